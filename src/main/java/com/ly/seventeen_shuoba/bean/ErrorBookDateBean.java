/*
 * Holds a status code, message and a list of school years with begin and end strings, an Active
 * flag and an isSelect flag.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class ErrorBookDateBean {

    public int Code;
    public String Message;
    public List<DataBean> Data;

    public static class DataBean {

        public int SchoolYearId;
        public String SchoolYearName;
        public String BeginTime;
        public String EndTime;
        public boolean Active;
        public boolean isSelect;
    }
}
