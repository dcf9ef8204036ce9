/*
 * Holds a summary reply: Code and Message on the outside, and Data carrying one question and the
 * list of student results for it. The Question's and Students' fields are plain values with no
 * logic.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class AnswerSummaryBean {

    public int Code;
    public DataBean Data;
    public String Message;

    public static class QuestionBean {

        public String questionContent;
        public String errorAnalysis;
        public int type;
    }

    public static class StudentBean {

        public String StudentName;
        public String StudentNo;
        /**
         * Accuracy, Fluency, Integrity and Score are floats that default to 0.0, while Stars is an
         * int, so scores can hold fractions but star counts cannot.
         */
        public float Accuracy;
        public String AnswerAudio;
        public String AnswerText;
        /**
         * Kept as a plain String; this class does no parsing of its contents.
         */
        public String AnswerWordsJson;
        public int StudentId;
        public float Fluency;
        public float Integrity;
        public float Score;
        public int Stars;
    }

    public static class DataBean {

        public QuestionBean Question;
        public List<StudentBean> Students;
    }
}
