/*
 * Models a paged picture-book list response as plain public fields with no accessors or logic: an
 * outer status envelope, a ResultBean with paging counters, and a list of DataBean entries.
 * Callers read the fields directly, so any field never assigned stays null for objects and 0 or
 * false for primitives.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class PictureBookBean {

    public int code;
    public String message;
    public ResultBean result;
    public String responseTime;
    public String sign;

    public static class ResultBean {

        public ExtensionBean extension;
        public boolean hasNextPage;
        public boolean hasPreviousPage;
        public int pageIndex;
        public int pageSize;
        public int totalCount;
        public int totalPages;
        /**
         * Null until assigned. The paging counters beside it are separate fields and are not
         * derived from this list's size here.
         */
        public List<DataBean> data;

        /**
         * Declares no fields, so an instance carries no data.
         */
        public static class ExtensionBean {
        }

        public static class DataBean {

            public String author;
            public int bookLesson;
            public int bookPage;
            public String bookPlan;
            public String bookSource;
            public String bookTitle;
            public int bookUnit;
            public String code;
            public String cover;
            public String dra;
            public String englishGrade;
            public String functions;
            public int gradeId;
            public String gradeName;
            public String grl;
            public int id;
            public String keyinfo;
            public int lexile;
            public int markRead;
            public int recommendId;
            public String recommendTime;
            public int sequence;
            public String skill;
            public int sourceType;
            public String strategy;
            public String stratification;
            public String topic;
            public String videoFilePath;
            public int wordCount;
            public String genre;
        }
    }
}
