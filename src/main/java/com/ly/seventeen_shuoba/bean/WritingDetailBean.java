package com.ly.seventeen_shuoba.bean;

/**
 * Reply of the writing summary: Code 0 on success, Data the counts, Message the server's text.
 */
public class WritingDetailBean {
    public int Code;
    public DataBean Data;
    public String Message;

    public static class DataBean {
        public int WritingCount;
        public int DraftCount;
    }
}
