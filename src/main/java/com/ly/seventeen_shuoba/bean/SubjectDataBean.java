/*
 * Models an error-book summary: a Code and Message around a DataBean. The DataBean holds wrong and
 * reviewed question counts, a title, and cause entries, each with a name, a rate and its percent
 * text.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;
import java.util.List;

public class SubjectDataBean {

    /**
     * Code : 0
     * Data : {"ErrorBookCausalAnalysis":[{"CausalName":"对作业任务要求把握不清","CausalRate":0,"CausalRateText":"0%"},{"CausalName":"知识点掌握不牢","CausalRate":0,"CausalRateText":"0%"},{"CausalName":"口语表达不准确","CausalRate":100,"CausalRateText":"100%"},{"CausalName":"前后衔接不连贯","CausalRate":0,"CausalRateText":"0%"},{"CausalName":"用词不准确造成答案意义不相符","CausalRate":0,"CausalRateText":"0%"},{"CausalName":"审题不够仔细","CausalRate":0,"CausalRateText":"0%"}],"ErrorQuestionCount":1,"ReviewedQuestionCount":1,"Title":"共有1道错题,1道已复习"}
     * Message :
     */

    public int Code;
    public DataBean Data;
    public String Message;

    public static class DataBean {
        public List<ErrorBookCausalAnalysisBean> ErrorBookCausalAnalysis;
        public int ErrorQuestionCount;
        public int ReviewedQuestionCount;
        public String Title;

        public static class ErrorBookCausalAnalysisBean implements Serializable {
            /**
             * CausalName : 对作业任务要求把握不清
             * CausalRate : 0.0
             * CausalRateText : 0%
             */

            public String CausalName;
            /**
             * CausalRate is a float and CausalRateText is a separate string, so text such as
             * "100%" is not derived from the number here.
             */
            public float CausalRate;
            public String CausalRateText;
        }
    }
}
