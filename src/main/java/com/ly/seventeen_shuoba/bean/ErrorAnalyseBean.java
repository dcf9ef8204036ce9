/*
 * Holds a status code, message and a list of skill categories, each a number and name.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class ErrorAnalyseBean {

    public int Code;
    public String Message;
    public List<DataBean> Data;

    public static class DataBean {

        public int SkillCategory;
        public String SkillCategoryName;
    }
}
