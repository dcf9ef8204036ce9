package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * Reply of the easy wrong-book reasons: code 200 on success.
 */
public class WrongEasyCausalAnalysisBean {
    public int code;
    public List<ResultBean> result;

    public static class ResultBean {
        public int id;
        public String name;
    }
}
