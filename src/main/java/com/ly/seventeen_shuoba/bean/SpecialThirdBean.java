/*
 * Holds a reply listing entries with DirectoryItemId, HomeworkId, Name, QuestionCount and Status,
 * all public fields used directly.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class SpecialThirdBean {

    public int Code;
    public String Message;
    public int ExecutionTime;
    public List<DataBean> Data;

    public static class DataBean {

        public int DirectoryItemId;
        public int HomeworkId;
        public String Name;
        public int QuestionCount;
        public int Status;
    }
}
