package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * Reply of the wrong-book categories: Code 0 on success, Data the categories.
 */
public class WrongCategoriesBean {
    public int Code;
    public List<DataBean> Data;

    public static class DataBean {
        public int Id;
        public boolean IsChoose;
        public String Name;
    }
}
