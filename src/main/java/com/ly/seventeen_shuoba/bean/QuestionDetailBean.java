/*
 * Holds a single question's completion statistics under a code and message wrapper.
 */
package com.ly.seventeen_shuoba.bean;

public class QuestionDetailBean {

    /**
     * Code : 1
     * Data : {"CompleteCount":2,"AvgScoreRate":29,"AvgScoreRateText":"29%"}
     * Message :
     */

    public int Code;
    public DataBean Data;
    public String Message;

    public static class DataBean {
        /**
         * CompleteCount : 2
         * AvgScoreRate : 29
         * AvgScoreRateText : 29%
         */

        public int CompleteCount;
        public int AvgScoreRate;
        /**
         * Ready-to-show text of the rate; in the sample, AvgScoreRate 29 comes as "29%", so the
         * int and this text describe the same value.
         */
        public String AvgScoreRateText;
    }
}
