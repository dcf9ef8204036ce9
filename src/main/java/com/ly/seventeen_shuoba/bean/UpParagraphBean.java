/*
 * Wraps an int code, a message and one DataBean scoring result for a spoken paragraph. The result
 * holds an overall score, the recognised text, an original score, an audio path, three public
 * sub-scores and a per-word list. Each WordListBean pairs a word with its integer score and a
 * local selection flag.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class UpParagraphBean {

    private int Code;
    /**
     * Data is null until setData is called, so callers should check getData() before reading
     * scores.
     */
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
         * AnswerScore is a float while originalScore is a double, so the two scores are held at
         * different precisions.
         */
        private float AnswerScore;
        private String AnswerText;
        private double originalScore;
        /**
         * WordList is null until it is set, and nothing here checks it for null or empty.
         */
        private List<WordListBean> WordList;
        private String audioPath;

        /**
         * These three sub-scores are public floats with no accessors; they read 0.0 until
         * assigned.
         */
        public float Fluency;
        public float Accuracy;
        public float Integrity;

        public float getAnswerScore() {
            return AnswerScore;
        }

        public void setAnswerScore(float AnswerScore) {
            this.AnswerScore = AnswerScore;
        }

        public String getAnswerText() {
            return AnswerText;
        }

        public void setAnswerText(String AnswerText) {
            this.AnswerText = AnswerText;
        }

        public double getOriginalScore() {
            return originalScore;
        }

        public void setOriginalScore(double originalScore) {
            this.originalScore = originalScore;
        }

        public List<WordListBean> getWordList() {
            return WordList;
        }

        public void setWordList(List<WordListBean> WordList) {
            this.WordList = WordList;
        }

        public String getAudioPath() {
            return audioPath;
        }

        public void setAudioPath(String audioPath) {
            this.audioPath = audioPath;
        }

        /**
         * Each entry's score is an int, unlike the float AnswerScore on DataBean, so a fractional
         * per-word score would not fit here.
         */
        public static class WordListBean {

            private int AnswerScore;
            private String Word;

            /**
             * The flag starts false on every new instance and changes only through setFlag.
             */
            private boolean flag; //是否选中当前条目

            /**
             * The boolean getter uses the is prefix, while the other accessors use get.
             */
            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }

            public int getAnswerScore() {
                return AnswerScore;
            }

            /**
             * The setter takes an int, so a fractional score must be rounded or truncated before
             * it is stored.
             */
            public void setAnswerScore(int AnswerScore) {
                this.AnswerScore = AnswerScore;
            }

            public String getWord() {
                return Word;
            }

            public void setWord(String Word) {
                this.Word = Word;
            }
        }
    }
}
