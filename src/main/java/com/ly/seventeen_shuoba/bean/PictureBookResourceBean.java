/*
 * Models another paged book response as public fields: an envelope with code, message and
 * responseTime, a PageResult with paging counters, and a list of Book entries.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class PictureBookResourceBean {

    public int code;
    public String message;
    public PageResult result;
    public String responseTime;


    public static class PageResult{

        public boolean hasNextPage;
        public boolean hasPreviousPage;
        public int pageIndex;
        public int pageSize;
        public int totalCount;
        public int totalPages;
        public List<Book> data;
    }

    /**
     * Nested directly in the outer class rather than inside PageResult, so other code refers to it
     * as PictureBookResourceBean.Book.
     */
    public static class Book{
        public int bookLesson;
        public int bookPage;
        public String bookPlanHtmlUrl;
        public int bookPlanPage;
        public String bookTitle;
        public String bookSource;
        public String bookSourceHtmlUrl;
        public int bookUnit;
        public String code;
        public String cover;
        public String englishGrade;
        public int exerciseCount;
        public String genre;
        public int id;
        public int lexile;
        public String skill;
        public String strategy;
        public String stratification;
        public int wordCount;
        public int gradeId;
    }


}
