package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * Reply of a question's wrong-answer history: Code 0 on success, Data the entries.
 */
public class WrongListBean {
    public int Code;
    public List<DataBean> Data;

    public static class DataBean {
        public String Answer;
        public boolean IsCorrect;
        public int SeeCount;
        public int SummaryCount;
    }
}
