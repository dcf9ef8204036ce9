/*
 * Holds a reply listing entries of CatalogId, Id, Name, QuestionCount, RightRate and
 * UserQuestionCount, all public int or String fields.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class SpecialUpIndexBean {

    public int Code;
    public String Message;
    public int ExecutionTime;
    public List<DataBean> Data;


    public static class DataBean {

        public int CatalogId;
        public int Id;
        public String Name;
        public int QuestionCount;
        public int RightRate;
        public int UserQuestionCount;
    }
}
