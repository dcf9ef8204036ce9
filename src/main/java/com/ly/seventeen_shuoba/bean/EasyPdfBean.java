/*
 * Holds a response code, a response time text and one result record of ids, a title, counts and
 * pdf, image and audio strings, all in public fields.
 */
package com.ly.seventeen_shuoba.bean;

public class EasyPdfBean {

    public int code;
    public String responseTime;
    public ResultBean result;

    public static class ResultBean {

        public int id;
        public String examTitle;
        public int examType;
        public int subjectId;
        public String pdfUrl;
        public int imageCount;
        public String imageUrl;
        public String audioUrl;
        public String subjectName;
        public int homeworkId;

    }
}
