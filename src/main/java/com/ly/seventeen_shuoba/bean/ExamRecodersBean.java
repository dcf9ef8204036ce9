/*
 * Holds a response listing exam records: an int code, a response-time string and a list of
 * ResultBean entries. Each entry is a flat set of fields for one exam attempt, read and written
 * only through plain getters and setters. No method computes anything, so every value is whatever
 * was last set, or 0, false or null before that.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class ExamRecodersBean {

    private int code;
    private String responseTime;
    /**
     * Null until setResult is called, so code that iterates must check for null as well as for an
     * empty list.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String examEndTime;

        public String getExamEndTime() {
            return examEndTime;
        }

        public void setExamEndTime(String examEndTime) {
            this.examEndTime = examEndTime;
        }

        public int getExamQuestionCount() {
            return examQuestionCount;
        }

        public void setExamQuestionCount(int examQuestionCount) {
            this.examQuestionCount = examQuestionCount;
        }

        public String getScoreState() {
            return scoreState;
        }

        public void setScoreState(String scoreState) {
            this.scoreState = scoreState;
        }

        public String getRankScoreType() {
            return rankScoreType;
        }

        public void setRankScoreType(String rankScoreType) {
            this.rankScoreType = rankScoreType;
        }

        /**
         * The getter is named isIsSubmit, so bean introspection reports the property as isSubmit;
         * the same holds for isIsScored below.
         */
        public boolean isIsSubmit() {
            return isSubmit;
        }

        public void setIsSubmit(boolean isSubmit) {
            this.isSubmit = isSubmit;
        }

        public int getExamIndex() {
            return examIndex;
        }

        public void setExamIndex(int examIndex) {
            this.examIndex = examIndex;
        }

        /**
         * Score is a double, unlike the int counts beside it, so fractional scores are kept as
         * given.
         */
        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public boolean isIsScored() {
            return isScored;
        }

        public void setIsScored(boolean isScored) {
            this.isScored = isScored;
        }

        /**
         * The remaining fields are declared after the first group of accessors; declaration order
         * has no effect on behaviour.
         */
        private String scoreState;
        private String rankScoreType;
        private boolean isSubmit;
        private int examIndex;
        private double score;
        private boolean isScored;
        /**
         * Public with no getter or setter, so it is read and written directly and does not follow
         * the private-field pattern of its neighbours.
         */
        public int isScoreType;
        private int questionCount;
        private int examQuestionCount;
        private int wrongAnswerCount;
        private int examType;
        private int studentExamId;


        public int getStudentExamId() {
            return studentExamId;
        }

        public void setStudentExamId(int studentExamId) {
            this.studentExamId = studentExamId;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        public int getWrongAnswerCount() {
            return wrongAnswerCount;
        }

        public void setWrongAnswerCount(int wrongAnswerCount) {
            this.wrongAnswerCount = wrongAnswerCount;
        }

        public int getExamType() {
            return examType;
        }

        public void setExamType(int examType) {
            this.examType = examType;
        }
    }
}
