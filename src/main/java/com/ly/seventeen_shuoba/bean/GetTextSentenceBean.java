/*
 * Holds a parsed sentence scoring response with the same outer Code, Data and Message shape as the
 * paragraph response, but a smaller DataBean. That DataBean has one float AnswerScore, an int
 * originalScore, three Object-typed fields and a list of WordListBean entries. Accessors only read
 * or write their own field.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class GetTextSentenceBean {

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

        private float AnswerScore;
        /**
         * audioPath is an Object here but a String in the paragraph response, so code shared
         * between the two cannot read it the same way without a cast or type check.
         */
        private Object audioPath;
        private Object originalResult;
        /**
         * An int here, so a fractional original score cannot be held, unlike the double in the
         * paragraph response.
         */
        private int originalScore;
        private Object standardWord;
        private List<WordListBean> WordList;

        public float getAnswerScore() {
            return AnswerScore;
        }

        public void setAnswerScore(float AnswerScore) {
            this.AnswerScore = AnswerScore;
        }

        public Object getAudioPath() {
            return audioPath;
        }

        public void setAudioPath(Object audioPath) {
            this.audioPath = audioPath;
        }

        public Object getOriginalResult() {
            return originalResult;
        }

        public void setOriginalResult(Object originalResult) {
            this.originalResult = originalResult;
        }

        public int getOriginalScore() {
            return originalScore;
        }

        public void setOriginalScore(int originalScore) {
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

        /**
         * Has the same three fields as the paragraph WordListBean yet is a separate class, so an
         * instance of one cannot be passed where the other is expected.
         */
        public static class WordListBean {

            private int AnswerScore;
            private String Word;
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
