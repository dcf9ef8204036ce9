/*
 * Holds a score response through getters and setters: a string code, a message, and a DataBean
 * with the answer score and an audio path.
 */
package com.ly.seventeen_shuoba.bean;

public class TestScoreBean {

    private String Code;
    private DataBean Data;
    private String Message;

    public String getCode() {
        return Code;
    }

    public DataBean getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public static class DataBean {
        /**
         * This is a boxed Float, so getAnswerScore returns null when no score was set, and
         * unboxing that null to a float throws NullPointerException.
         */
        private Float AnswerScore;
        private String audioPath;
        public Float getAnswerScore() {
            return AnswerScore;
        }
        public String getAudioPath() {
            return audioPath;
        }

        public void setAnswerScore(Float AnswerScore) {
            this.AnswerScore = AnswerScore;
        }

        public void setAudioPath(String audioPath) {
            this.audioPath = audioPath;
        }
    }
}
