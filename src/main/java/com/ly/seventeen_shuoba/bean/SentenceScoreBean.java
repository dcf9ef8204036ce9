/*
 * Holds the scoring reply for a spoken sentence: a Code and Message envelope around a DataBean.
 * The DataBean carries the sentence score, session id, audio path, raw result, original score and
 * expected text, plus one WordListBean entry per word. Word entries add a flag that is not among
 * the sample keys. Every field is private, with getters and setters that pass values through
 * unchanged.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * 评测数据
 */
public class SentenceScoreBean {

    /**
     * Code : 2000
     * Message :
     * Data : {"AnswerScore":1,"SessionId":"re","audioPath":"ds","originalResult":"dfs","originalScore":4.0,"standardWord":"hello world",
     * "WordList":[{"Word":"hello","AnswerScore":1},{"Word":"world","AnswerScore":2}]}
     */

    private int Code;
    private String Message;
    private DataBean Data;

    /**
     * An int, so checking it against 2000, as in the sample, is a plain numeric comparison.
     */
    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public DataBean getData() {
        return Data;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {
        /**
         * AnswerScore : 1
         * SessionId : re
         * audioPath : ds
         * originalResult : dfs
         * originalScore : 4.0
         * standardWord : hello world
         * WordList : [{"Word":"hello","AnswerScore":1},{"Word":"world","AnswerScore":2}]
         */

        private float AnswerScore;
        private String SessionId;
        private String audioPath;
        private String originalResult;
        /**
         * originalScore is a double while the sentence AnswerScore is a float, so copying this
         * value into AnswerScore narrows it.
         */
        private double originalScore;
        /**
         * In the sample, the standardWord "hello world" pairs with WordList entries for hello and
         * world, scored 1 and 2; nothing here checks that the words match.
         */
        private String standardWord;
        /**
         * Null until set. getWordList returns the stored list itself, so changes a caller makes to
         * it reach this bean.
         */
        private List<WordListBean> WordList;

        public float getAnswerScore() {
            return AnswerScore;
        }

        public String getSessionId() {
            return SessionId;
        }

        public String getAudioPath() {
            return audioPath;
        }

        public String getOriginalResult() {
            return originalResult;
        }

        public double getOriginalScore() {
            return originalScore;
        }

        public String getStandardWord() {
            return standardWord;
        }

        public List<WordListBean> getWordList() {
            return WordList;
        }

        public void setAnswerScore(float AnswerScore) {
            this.AnswerScore = AnswerScore;
        }

        public void setSessionId(String SessionId) {
            this.SessionId = SessionId;
        }

        public void setAudioPath(String audioPath) {
            this.audioPath = audioPath;
        }

        public void setOriginalResult(String originalResult) {
            this.originalResult = originalResult;
        }

        public void setOriginalScore(double originalScore) {
            this.originalScore = originalScore;
        }

        public void setStandardWord(String standardWord) {
            this.standardWord = standardWord;
        }

        public void setWordList(List<WordListBean> WordList) {
            this.WordList = WordList;
        }

        public static class WordListBean {
            /**
             * Word : hello
             * AnswerScore : 1
             */

            private String Word;
            /**
             * A double per word, while the sentence score above is a float.
             */
            private double AnswerScore;

            /**
             * Not among the sample keys, so it starts false and stays false until setFlag is
             * called.
             */
            private boolean flag; // 控制当前单词是否正确

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }

            public String getWord() {
                return Word;
            }

            public double getAnswerScore() {
                return AnswerScore;
            }

            public void setWord(String Word) {
                this.Word = Word;
            }

            public void setAnswerScore(double AnswerScore) {
                this.AnswerScore = AnswerScore;
            }
        }
    }
}
