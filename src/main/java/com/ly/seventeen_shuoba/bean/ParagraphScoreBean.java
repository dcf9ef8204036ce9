/*
 * Holds a scoring reply whose data gives an answer's session, text, overall score, accuracy,
 * integrity, fluency and a per-word list. Lowercase fields sit beside the capitalized reply
 * fields: audioPath, originalScore, standardWord, star and each word's flag. Everything is stored
 * as given, with no checks or derived values.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class ParagraphScoreBean {

    private int Code;
    private String Message;
    private DataBean Data;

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

        private String SessionId;
        private String AnswerText;
        /**
         * The scores are float and read 0.0 when unset, which looks the same as a real zero score.
         */
        private float AnswerScore;
        private float Accuracy;
        private float Integrity;
        private float Fluency;
        /**
         * Typed Object, so any shape is kept and readers must cast it.
         */
        private Object Sentences;
        /**
         * With a mapper that binds by field name, these lowercase names match lowercase keys only.
         */
        private String audioPath;
        private float originalScore;

        /**
         * Public with no accessors, unlike their private neighbours, so they are read and written
         * directly.
         */
        public String standardWord;
        public int star;
        /**
         * These three are typed Object, so their values arrive unconverted.
         */
        private Object AnswerId;
        private Object IsMatch;
        private Object CompareResult;
        private List<WordListBean> WordList;

        public float getAccuracy() {
            return Accuracy;
        }

        public float getIntegrity() {
            return Integrity;
        }

        public float getFluency() {
            return Fluency;
        }

        /**
         * The parameter differs from the field only in case, and Java names are case-sensitive, so
         * this assigns the field without this. The same holds for the two setters below.
         */
        public void setAccuracy(float accuracy) {
            Accuracy = accuracy;
        }

        public void setIntegrity(float integrity) {
            Integrity = integrity;
        }

        public void setFluency(float fluency) {
            Fluency = fluency;
        }

        public float getOriginalScore() {
            return originalScore;
        }

        public void setOriginalScore(float originalScore) {
            this.originalScore = originalScore;
        }

        public String getAudioPath() {
            return audioPath;
        }

        public void setAudioPath(String audioPath) {
            this.audioPath = audioPath;
        }

        public String getSessionId() {
            return SessionId;
        }

        public String getAnswerText() {
            return AnswerText;
        }

        public float getAnswerScore() {
            return AnswerScore;
        }

        public Object getSentences() {
            return Sentences;
        }

        public Object getAnswerId() {
            return AnswerId;
        }

        public Object getIsMatch() {
            return IsMatch;
        }

        public Object getCompareResult() {
            return CompareResult;
        }

        public List<WordListBean> getWordList() {
            return WordList;
        }

        public void setSessionId(String SessionId) {
            this.SessionId = SessionId;
        }

        public void setAnswerText(String AnswerText) {
            this.AnswerText = AnswerText;
        }

        public void setAnswerScore(float AnswerScore) {
            this.AnswerScore = AnswerScore;
        }

        public void setSentences(Object Sentences) {
            this.Sentences = Sentences;
        }

        public void setAnswerId(Object AnswerId) {
            this.AnswerId = AnswerId;
        }

        public void setIsMatch(Object IsMatch) {
            this.IsMatch = IsMatch;
        }

        public void setCompareResult(Object CompareResult) {
            this.CompareResult = CompareResult;
        }

        public void setWordList(List<WordListBean> WordList) {
            this.WordList = WordList;
        }

        /**
         * One word with its score; flag defaults to false and uses the boolean isFlag getter form.
         */
        public static class WordListBean {

            private String Word;
            private float AnswerScore;
            private boolean flag;

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }

            public String getWord() {
                return Word;
            }

            public float getAnswerScore() {
                return AnswerScore;
            }

            public void setWord(String Word) {
                this.Word = Word;
            }

            public void setAnswerScore(float AnswerScore) {
                this.AnswerScore = AnswerScore;
            }
        }
    }
}
