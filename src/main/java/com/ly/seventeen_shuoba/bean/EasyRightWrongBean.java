/*
 * Holds a code, a response time text and a list of result records. Each record has ints, a
 * corrected flag, answer strings and a list of per-part answer entries.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class EasyRightWrongBean {

    public int code;
    public String responseTime;
    public List<ResultBean> result;

    public static class ResultBean {

        public int subjectId;
        public int questionType;
        public boolean corrected;
        public int subNum;
        public int scored;
        public String rightAnswer;
        public String answer;
        /**
         * Null until assigned, so check it before looping.
         */
        public List<SubAnswerScoreListBean> subAnswerScoreList;

        public static class SubAnswerScoreListBean {

            public int order;
            public String answer;
            public String rightAnswer;
            public boolean isRight;
        }
    }
}
