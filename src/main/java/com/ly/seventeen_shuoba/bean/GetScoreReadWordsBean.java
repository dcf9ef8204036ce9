/*
 * Holds a response with an int Code, a Message and a nested DataBean about one word: its score,
 * confidence, user and standard words, phonograms, an audio path and two syllable lists. The
 * syllables appear both directly on DataBean as SyllableListBean items and inside each
 * WordSegmentListBean as SyllableListBeanX items. Several setter parameters are capitalized while
 * the fields they assign start lowercase, so parameter and field names differ in case.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class GetScoreReadWordsBean {

    private int Code;
    /**
     * Written with the outer class name, yet it is the same nested DataBean type.
     */
    private GetScoreReadWordsBean.DataBean Data;
    private String Message;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public GetScoreReadWordsBean.DataBean getData() {
        return Data;
    }

    public void setData(GetScoreReadWordsBean.DataBean Data) {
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
         * AnswerScore is a boxed Float that can be null; assigning getAnswerScore() to a float
         * unboxes it and throws NullPointerException when it is null, while Confidence is a
         * primitive float that defaults to 0.0.
         */
        private Float AnswerScore;
        private String userWord;
        private String standardWord;
        private float Confidence;
        /**
         * msg and userPhonogram are typed Object, so callers must check the runtime type before
         * casting.
         */
        private Object msg;
        private String standardPhonogram;

        public Float getAnswerScore() {
            return AnswerScore;
        }

        public void setAnswerScore(Float AnswerScore) {
            this.AnswerScore = AnswerScore;
        }

        public String getUserWord() {
            return userWord;
        }

        public void setUserWord(String UserWord) {
            this.userWord = UserWord;
        }

        public String getStandardWord() {
            return standardWord;
        }

        public void setStandardWord(String StandardWord) {
            this.standardWord = StandardWord;
        }


        public float getConfidence() {
            return Confidence;
        }

        public void setConfidence(float Confidence) {
            this.Confidence = Confidence;
        }

        public Object getMsg() {
            return msg;
        }

        public void setMsg(Object msg) {
            this.msg = msg;
        }
        public String getStandardPhonogram() {
            return standardPhonogram;
        }

        public void setStandardPhonogram(String StandardPhonogram) {
            this.standardPhonogram = StandardPhonogram;
        }

        /**
         * These fields are declared after the methods above but are ordinary instance fields,
         * starting null like the others.
         */
        private Object userPhonogram;

        private String DisplayPhonogram;
        private List<WordSegmentListBean> WordSegmentList;
        private List<SyllableListBean> syllableList;
        private String audioPath;

        public Object getUserPhonogram() {
            return userPhonogram;
        }

        public void setUserPhonogram(Object UserPhonogram) {
            this.userPhonogram = UserPhonogram;
        }

        public String getDisplayPhonogram() {
            return DisplayPhonogram;
        }

        public void setDisplayPhonogram(String DisplayPhonogram) {
            this.DisplayPhonogram = DisplayPhonogram;
        }

        /**
         * Null until set; each segment's syllable list is filled separately from the top-level
         * one.
         */
        public List<WordSegmentListBean> getWordSegmentList() {
            return WordSegmentList;
        }

        public void setWordSegmentList(List<WordSegmentListBean> WordSegmentList) {
            this.WordSegmentList = WordSegmentList;
        }

        /**
         * Returns the stored list reference, null until setSyllableList runs.
         */
        public List<SyllableListBean> getSyllableList() {
            return syllableList;
        }

        public void setSyllableList(List<SyllableListBean> SyllableList) {
            this.syllableList = SyllableList;
        }
        public String getAudioPath() {
            return audioPath;
        }

        public void setAudioPath(String audioPath) {
            this.audioPath = audioPath;
        }

        /**
         * One segment with its own standard word, phonogram and list of SyllableListBeanX items.
         */
        public static class WordSegmentListBean {

            private String standardWord;
            private String standardPhonogram;
            private List<SyllableListBeanX> syllableList;


            public String getStandardWord() {
                return standardWord;
            }

            public void setStandardWord(String StandardWord) {
                this.standardWord = StandardWord;
            }

            public String getStandardPhonogram() {
                return standardPhonogram;
            }

            public void setStandardPhonogram(String StandardPhonogram) {
                this.standardPhonogram = StandardPhonogram;
            }

            public List<SyllableListBeanX> getSyllableList() {
                return syllableList;
            }

            public void setSyllableList(List<SyllableListBeanX> SyllableList) {
                this.syllableList = SyllableList;
            }

            /**
             * Same shape as SyllableListBean, a syllable string and a flag, but a distinct type,
             * so a list of one cannot be assigned to a field holding the other.
             */
            public static class SyllableListBeanX {

                private String syllable;
                private boolean flag;

                public String getSyllable() {
                    return syllable;
                }

                public void setSyllable(String Syllable) {
                    this.syllable = Syllable;
                }

                public boolean isFlag() {
                    return flag;
                }

                public void setFlag(boolean flag) {
                    this.flag = flag;
                }
            }
        }

        /**
         * Syllable entries held directly on DataBean; flag starts false until setFlag is called.
         */
        public static class SyllableListBean {

            private String syllable;
            private boolean flag;

            public String getSyllable() {
                return syllable;
            }

            public void setSyllable(String Syllable) {
                this.syllable = Syllable;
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
