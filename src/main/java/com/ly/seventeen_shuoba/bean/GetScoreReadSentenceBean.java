/*
 * Holds a response with an int Code, a Message and a nested DataBean carrying a float AnswerScore,
 * a double originalScore, strings for the audio path, original result and standard word, and a
 * list of WordListBean entries. Each WordListBean pairs a Word with its own float AnswerScore and
 * a boolean flag.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class GetScoreReadSentenceBean {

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
         * AnswerScore is a float while originalScore is a double, so copying one into the other
         * converts the value; float to double keeps it exactly, double to float may round.
         */
        private float AnswerScore;
        /**
         * Null until set; the getter hands back the stored list itself rather than a copy.
         */
        private List<WordListBean> WordList;
        private String audioPath;
        private String originalResult;
        private double originalScore;
        private String standardWord;

        public double getOriginalScore() {
            return originalScore;
        }

        public void setOriginalScore(double originalScore) {
            this.originalScore = originalScore;
        }

        public String getOriginalResult() {
            return originalResult;
        }

        public void setOriginalResult(String originalResult) {
            this.originalResult = originalResult;
        }

        public String getStandardWord() {
            return standardWord;
        }

        public void setStandardWord(String standardWord) {
            this.standardWord = standardWord;
        }

        public float getAnswerScore() {
            return AnswerScore;
        }

        public void setAnswerScore(float AnswerScore) {
            this.AnswerScore = AnswerScore;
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
         * Per-word entry; its AnswerScore is separate from the DataBean one and nothing here keeps
         * the two consistent.
         */
        public static class WordListBean {

            private float AnswerScore;
            private String Word;
            /**
             * flag defaults to false until setFlag assigns it.
             */
            private boolean flag;

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }
            public float getAnswerScore() {
                return AnswerScore;
            }

            public void setAnswerScore(float AnswerScore) {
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
