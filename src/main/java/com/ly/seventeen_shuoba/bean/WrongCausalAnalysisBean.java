package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * Reply of the wrong-book causes: Code 0 on success, Data the causes, each with the ids it stands
 * for.
 */
public class WrongCausalAnalysisBean {
    public int Code;
    public List<DataBean> Data;

    public static class DataBean {
        public String Name;
        public List<Integer> IdList;
        public boolean IsChoose;
    }
}
