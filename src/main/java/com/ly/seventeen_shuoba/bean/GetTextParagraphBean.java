/*
 * Holds a parsed paragraph scoring response as an outer Code, Data and Message. DataBean carries
 * float scores, an audio path, two Object-typed fields and a list of WordListBean entries, each
 * holding an int score, a word and a flag. Every accessor reads or writes one field directly, with
 * no checks or copies.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class GetTextParagraphBean {

    /**
     * These field names start with capitals, unlike audioPath and the camel-case fields in
     * DataBean. Any mapping done by field name depends on these exact spellings.
     */
    private int Code;
    private DataBean Data;
    private String Message;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public static class DataBean {

        /**
         * Accuracy, AnswerScore, Fluency and Integrity are independent floats; AnswerScore is not
         * computed from the other three in this class.
         */
        private float Accuracy;
        private float AnswerScore;
        private float Fluency;
        private float Integrity;
        private String audioPath;
        /**
         * Typed as Object, so any assigned value is kept as is, and a reader has to check its
         * runtime type before casting.
         */
        private Object originalResult;
        /**
         * originalScore is a double here, while the sentence response keeps it as an int.
         */
        private double originalScore;
        private Object standardWord;
        private List<WordListBean> WordList;

        public float getAccuracy() {
            return Accuracy;
        }

        public void setAccuracy(float Accuracy) {
            this.Accuracy = Accuracy;
        }

        public float getAnswerScore() {
            return AnswerScore;
        }

        public void setAnswerScore(float AnswerScore) {
            this.AnswerScore = AnswerScore;
        }

        public float getFluency() {
            return Fluency;
        }

        public void setFluency(float Fluency) {
            this.Fluency = Fluency;
        }

        public float getIntegrity() {
            return Integrity;
        }

        public void setIntegrity(float Integrity) {
            this.Integrity = Integrity;
        }

        public String getAudioPath() {
            return audioPath;
        }

        public void setAudioPath(String audioPath) {
            this.audioPath = audioPath;
        }

        public Object getOriginalResult() {
            return originalResult;
        }

        public void setOriginalResult(Object originalResult) {
            this.originalResult = originalResult;
        }

        public double getOriginalScore() {
            return originalScore;
        }

        public void setOriginalScore(double originalScore) {
            this.originalScore = originalScore;
        }

        public Object getStandardWord() {
            return standardWord;
        }

        public void setStandardWord(Object standardWord) {
            this.standardWord = standardWord;
        }

        public List<WordListBean> getWordList() {
            return WordList;
        }

        public void setWordList(List<WordListBean> WordList) {
            this.WordList = WordList;
        }

        public static class WordListBean {

            /**
             * The per-word score is an int, unlike DataBean's float AnswerScore, so a fractional
             * per-word value cannot be held here.
             */
            private int AnswerScore;
            private String Word;
            /**
             * A bare boolean that defaults to false; what it marks is decided by callers, not by
             * this class.
             */
            private boolean flag;

            public int getAnswerScore() {
                return AnswerScore;
            }

            public void setAnswerScore(int AnswerScore) {
                this.AnswerScore = AnswerScore;
            }

            public String getWord() {
                return Word;
            }

            public void setWord(String Word) {
                this.Word = Word;
            }

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }
        }
    }
}
