/*
 * Holds one page of wrong-question records: a status code and message, then totals and the
 * records, each with question text, analyses, summaries and history. All fields are public and
 * nothing here computes or checks them.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;
import java.util.List;

public class ErrorBookListBean {

    public int Code;
    public String Message;
    public DataBean Data;

    public static class DataBean {

        public int TotalRecords;
        /**
         * Neither count is checked against the size of ResultData.
         */
        public int DisplayRecords;
        public List<ResultDataBean> ResultData;

        public static class ResultDataBean {

            public int Id;
            public int Source;
            public int QuestionId;
            public int HomeworkId;
            public String CreateTime;
            public String wrongContent;
            public boolean IsMissing;
            public int QuestionType;
            public String abstractContent;
            public String BigTitle;
            public String TypeName;
            public String SubQuestionNum;
            public String Unit;
            public boolean IsShow;
            public int Master;
            public int position;
            public String QuestionContent;
            /**
             * Typed Object, so callers must check its runtime type before casting.
             */
            public Object OptionAnswer;
            public List<WrongListBean.DataBean> HistoryList;
            public List<AnalysesBean> Analyses;
            public List<SummaryListBean> SummaryList;

            public static class AnalysesBean {

                public int CausalAnalysisId;
                public String CausalAnalysisName;
            }

            /**
             * Its only constructor takes the text, so there is no no-argument constructor; Id
             * stays 0 and isSelect false until set.
             */
            public static class SummaryListBean implements Serializable {

                public int Id;
                public String ContentText;
                public boolean isSelect;

                public SummaryListBean(String content) {
                    ContentText = content;
                }
            }
        }
    }
}
