package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * Reply of the sign-in calendar: Code 0 on success, Data one entry per studied date.
 */
public class WordSignBean {
    public int Code;
    public List<DataBean> Data;

    public static class DataBean {
        public String StudyDate;
        public int Status;

        public DataBean(String studyDate, int status) {
            StudyDate = studyDate;
            Status = status;
        }
    }
}
