/*
 * Holds a parsed single-word scoring response as an outer Code, Data and Message. DataBean holds a
 * float score, an int Confidence, standard and user word and phonogram strings, a flat syllable
 * list, and a list of word segments that each carry their own syllable list. The flat list uses
 * SyllableListBean and the segment lists use SyllableListBeanX; both have the same two fields but
 * are distinct types. Accessors only read or write their own field.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class GetTextWordBean {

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
        private Object audioPath;
        /**
         * Confidence is an int here while AnswerScore is a float; both are kept exactly as set.
         */
        private int Confidence;
        /**
         * msg, like audioPath, is typed as Object, so readers need a type check before treating
         * either one as text.
         */
        private Object msg;
        /**
         * standardPhonogram and standardWord at this level are stored apart from the same-named
         * fields in each WordSegmentListBean, and nothing keeps them in agreement.
         */
        private String standardPhonogram;
        private String standardWord;
        private String userPhonogram;
        private String userWord;
        /**
         * The flat syllable list for the whole DataBean, held apart from the per-segment lists
         * below; the class keeps no link between their entries.
         */
        private List<SyllableListBean> syllableList;
        private List<WordSegmentListBean> WordSegmentList;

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

        public int getConfidence() {
            return Confidence;
        }

        public void setConfidence(int Confidence) {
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

        public void setStandardPhonogram(String standardPhonogram) {
            this.standardPhonogram = standardPhonogram;
        }

        public String getStandardWord() {
            return standardWord;
        }

        public void setStandardWord(String standardWord) {
            this.standardWord = standardWord;
        }

        public String getUserPhonogram() {
            return userPhonogram;
        }

        public void setUserPhonogram(String userPhonogram) {
            this.userPhonogram = userPhonogram;
        }

        public String getUserWord() {
            return userWord;
        }

        public void setUserWord(String userWord) {
            this.userWord = userWord;
        }

        /**
         * Returns the stored list reference, so changes made through it alter this bean.
         */
        public List<SyllableListBean> getSyllableList() {
            return syllableList;
        }

        public void setSyllableList(List<SyllableListBean> syllableList) {
            this.syllableList = syllableList;
        }

        public List<WordSegmentListBean> getWordSegmentList() {
            return WordSegmentList;
        }

        public void setWordSegmentList(List<WordSegmentListBean> WordSegmentList) {
            this.WordSegmentList = WordSegmentList;
        }

        public static class SyllableListBean {

            private String syllable;
            private boolean flag;

            public String getSyllable() {
                return syllable;
            }

            public void setSyllable(String syllable) {
                this.syllable = syllable;
            }

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }
        }

        /**
         * One segment entry, with its own standard strings and its own syllable list of
         * SyllableListBeanX entries.
         */
        public static class WordSegmentListBean {

            private String standardPhonogram;
            private String standardWord;

            private List<SyllableListBeanX> syllableList;

            public String getStandardPhonogram() {
                return standardPhonogram;
            }

            public void setStandardPhonogram(String standardPhonogram) {
                this.standardPhonogram = standardPhonogram;
            }

            public String getStandardWord() {
                return standardWord;
            }

            public void setStandardWord(String standardWord) {
                this.standardWord = standardWord;
            }

            public List<SyllableListBeanX> getSyllableList() {
                return syllableList;
            }

            public void setSyllableList(List<SyllableListBeanX> syllableList) {
                this.syllableList = syllableList;
            }

            /**
             * Has the same syllable and flag fields as SyllableListBean but is a separate type. A
             * list of one therefore cannot be assigned to a list of the other without copying each
             * entry.
             */
            public static class SyllableListBeanX {

                private String syllable;
                private boolean flag;

                public String getSyllable() {
                    return syllable;
                }

                public void setSyllable(String syllable) {
                    this.syllable = syllable;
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
}
