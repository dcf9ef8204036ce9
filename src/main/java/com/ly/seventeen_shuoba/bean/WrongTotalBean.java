package com.ly.seventeen_shuoba.bean;

/**
 * Reply of the wrong-book totals: Code 0 on success.
 */
public class WrongTotalBean {
    public int Code;
    public DataBean Data;

    public static class DataBean {
        public int ErrorQuestionCount;
        public int ReviewedQuestionCount;
        public String Title;
    }
}
