/*
 * Holds the reply to one submitted answer score: a status code, a response time and one ResultBean
 * with ids, question details, timing and an isLast flag. Both classes are mutable holders whose
 * getters and setters read or write only their own field.
 */
package com.ly.seventeen_shuoba.bean;

public class UpStudentScoreBean {

    private int code;
    private String responseTime;
    /**
     * Null until setResult runs, so chained calls need a check first.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private int id;
        private int studentExamId;
        /**
         * An int here, while both upload payloads carry studentId as a String; converting between
         * the two is left to the caller.
         */
        private int studentId;
        private String studentName;
        private int questionId;
        private int questionType;
        /**
         * Read through isIsLast and written through setIsLast; under JavaBeans naming both map to
         * the property isLast, so renaming either accessor changes the property name seen by
         * bean-based tools.
         */
        private boolean isLast;
        private int questionNum;
        /**
         * A float keeps about seven significant digits, so a score such as 0.1 is stored as the
         * nearest float, not exactly 0.1.
         */
        private float questionScore;
        private String answerAudio;
        private String answerContent;
        /**
         * beginTime and endTime are plain strings, and duration is a separate int; nothing here
         * computes one from the others.
         */
        private String beginTime;
        private String endTime;
        private int bigQuestionId;
        private int duration;

        public int getId() {
            return id;
        }

        public int getStudentExamId() {
            return studentExamId;
        }

        public int getStudentId() {
            return studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public int getQuestionId() {
            return questionId;
        }

        public int getQuestionType() {
            return questionType;
        }

        public boolean isIsLast() {
            return isLast;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public float getQuestionScore() {
            return questionScore;
        }

        public String getAnswerAudio() {
            return answerAudio;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getBigQuestionId() {
            return bigQuestionId;
        }

        public int getDuration() {
            return duration;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStudentExamId(int studentExamId) {
            this.studentExamId = studentExamId;
        }

        public void setStudentId(int studentId) {
            this.studentId = studentId;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public void setQuestionType(int questionType) {
            this.questionType = questionType;
        }

        public void setIsLast(boolean isLast) {
            this.isLast = isLast;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }

        public void setQuestionScore(float questionScore) {
            this.questionScore = questionScore;
        }

        public void setAnswerAudio(String answerAudio) {
            this.answerAudio = answerAudio;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setBigQuestionId(int bigQuestionId) {
            this.bigQuestionId = bigQuestionId;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
