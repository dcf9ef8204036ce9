/*
 * Holds a pronunciation scoring result. It carries a success flag, a maximum score, an overall
 * score, a message, an audio path and a per-character breakdown in phonogramArray. Each breakdown
 * item pairs the expected character and phonogram with what the user said, gives its own score and
 * message, and lists syllables with a flag and an audio path each. Access is through getters and
 * setters that hand back the stored references directly.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class RecoderUpBean {


    /**
     * success : true
     * maxscore : 100
     * score : 0
     * message : 识别成功
     */

    private boolean success;
    private int maxscore;
    private String audioPath;
    private String message;
    /**
     * Boxed Float, so an unset score reads back as null and unboxing it fails; the sample shows
     * score 0 with success true, so a zero score alone does not mean failure.
     */
    private Float score;
    /**
     * Per-character results in response order; this stays null unless set, so callers check for
     * null before iterating.
     */
    private List<PhonogramArrayBean> phonogramArray;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getMaxscore() {
        return maxscore;
    }

    public void setMaxscore(int maxscore) {
        this.maxscore = maxscore;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    /**
     * Returns the stored list itself, so changes made through it change this result.
     */
    public List<PhonogramArrayBean> getPhonogramArray() {
        return phonogramArray;
    }

    public void setPhonogramArray(List<PhonogramArrayBean> phonogramArray) {
        this.phonogramArray = phonogramArray;
    }

    /**
     * One expected character with its phonogram, the user's recognized word and phonogram, a score
     * and a message; the sample's empty user fields show nothing was recognized for that
     * character.
     */
    public static class PhonogramArrayBean {
        /**
         * standardWord : 已
         * score : 0
         * standardPhonogram : yǐ
         * userWord :
         * userPhonogram :
         * msg :
         */

        private String standardWord;
        /**
         * Per-character score is a primitive double, unlike the overall boxed Float, so it reads 0
         * when absent instead of null.
         */
        private double score;
        private String standardPhonogram;
        private String userWord;
        private String userPhonogram;
        private String msg;
        /**
         * Syllables of this character; like phonogramArray it is returned by reference and may be
         * null.
         */
        private List<SyllableListBean> syllableList;

        public String getStandardWord() {
            return standardWord;
        }

        public void setStandardWord(String standardWord) {
            this.standardWord = standardWord;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getStandardPhonogram() {
            return standardPhonogram;
        }

        public void setStandardPhonogram(String standardPhonogram) {
            this.standardPhonogram = standardPhonogram;
        }

        public String getUserWord() {
            return userWord;
        }

        public void setUserWord(String userWord) {
            this.userWord = userWord;
        }

        public String getUserPhonogram() {
            return userPhonogram;
        }

        public void setUserPhonogram(String userPhonogram) {
            this.userPhonogram = userPhonogram;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<SyllableListBean> getSyllableList() {
            return syllableList;
        }

        public void setSyllableList(List<SyllableListBean> syllableList) {
            this.syllableList = syllableList;
        }

        /**
         * One syllable with a boolean flag and an audio path field kept under its name as written,
         * redioPath; the sample shows flag false for syllable "ai".
         */
        public static class SyllableListBean {
            /**
             * flag : false
             * syllable : ai
             */


            private boolean flag;
            private String syllable;
            private String redioPath;

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }

            public String getSyllable() {
                return syllable;
            }

            public void setSyllable(String syllable) {
                this.syllable = syllable;
            }

            public String getRedioPath() {
                return redioPath;
            }

            public void setRedioPath(String redioPath) {
                this.redioPath = redioPath;
            }
        }
    }
}
