/*
 * Gson fills this tree from the reply: Data holds SubQuestionList, and each entry carries its
 * scale rows in ScaleList.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * Reply of a composition question: Code 0 on success.
 */
public class CompositionQuestionBean {
    public int Code;
    public DataBean Data;

    public static class DataBean {
        public List<SubQuestionListBean> SubQuestionList;

        public static class SubQuestionListBean {
            public int Id;
            public int QuestionTypeId;
            public String QuestionContent;
            public String OptionalAnswer;
            public String RightAnswer;
            public String ContentDescription;
            public String EvaluationCriteria;
            public String GradeName;
            public String LiteraryForm;
            public float Score;
            public int ScaleType;
            /**
             * If the JSON has no ScaleList key, Gson leaves the field null rather than setting an
             * empty list. Check it before iterating.
             */
            public List<ScaleListBean> ScaleList;

            public static class ScaleListBean {
                public int DraftNo;
                public int ScaleId;
            }
        }
    }
}
