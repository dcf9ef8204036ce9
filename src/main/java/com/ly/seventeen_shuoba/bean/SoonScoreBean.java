/*
 * Holds a scoring reply: an int Code, a String Message, and a DataBean that mixes private fields
 * behind accessors with the public star and standardWord. Number types differ by field:
 * AnswerScore is a float, originalScore a double, and Accuracy, Fluency and Integrity are ints, so
 * a value moved between them may be widened or need a cast.
 */
package com.ly.seventeen_shuoba.bean;

public class SoonScoreBean {

    private int Code;
    private DataBean Data;
    private String Message;

    public int getCode() {
        return Code;
    }

    public DataBean getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setCode(int code) {
        Code = code;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public static class DataBean {
        /**
         * star and standardWord are public and have no accessors, so they are read and set
         * directly, unlike every other field in DataBean.
         */
        public int star;
        public String standardWord;

        private int Accuracy;
        private Object AnswerId;
        /**
         * Storing a double such as 87.5 here needs an explicit (float) cast, while assigning this
         * float to originalScore widens without one.
         */
        private float AnswerScore;
        private String AnswerText;
        private Object CompareResult;
        private int Fluency;
        private int Integrity;
        private Object IsMatch;
        /**
         * Sentences, WordList and the other Object fields must be tested with instanceof before
         * casting.
         */
        private Object Sentences;
        private String SessionId;
        private Object WordList;
        private String audioPath;
        private double originalScore;


        public int getAccuracy() {
            return Accuracy;
        }

        public Object getAnswerId() {
            return AnswerId;
        }

        public float getAnswerScore() {
            return AnswerScore;
        }

        public String getAnswerText() {
            return AnswerText;
        }

        public String getAudioPath() {
            return audioPath;
        }

        public Object getCompareResult() {
            return CompareResult;
        }

        public int getFluency() {
            return Fluency;
        }

        public int getIntegrity() {
            return Integrity;
        }

        public Object getIsMatch() {
            return IsMatch;
        }


        public double getOriginalScore() {
            return originalScore;
        }

        public Object getSentences() {
            return Sentences;
        }

        public String getSessionId() {
            return SessionId;
        }

        public Object getWordList() {
            return WordList;
        }

        public void setAccuracy(int accuracy) {
            Accuracy = accuracy;
        }

        public void setAnswerId(Object answerId) {
            AnswerId = answerId;
        }

        public void setAnswerScore(float answerScore) {
            AnswerScore = answerScore;
        }

        public void setAnswerText(String answerText) {
            AnswerText = answerText;
        }

        public void setAudioPath(String audioPath) {
            // this. is needed here because the parameter has the field's exact name. The
            // capitalised fields elsewhere are assigned without it only because their names differ
            // in case.
            this.audioPath = audioPath;
        }

        public void setCompareResult(Object compareResult) {
            CompareResult = compareResult;
        }

        public void setFluency(int fluency) {
            Fluency = fluency;
        }

        public void setIntegrity(int integrity) {
            Integrity = integrity;
        }

        public void setIsMatch(Object isMatch) {
            IsMatch = isMatch;
        }

        public void setOriginalScore(double originalScore) {
            this.originalScore = originalScore;
        }

        public void setSentences(Object sentences) {
            Sentences = sentences;
        }

        public void setSessionId(String sessionId) {
            SessionId = sessionId;
        }

        public void setWordList(Object wordList) {
            WordList = wordList;
        }
    }
}
