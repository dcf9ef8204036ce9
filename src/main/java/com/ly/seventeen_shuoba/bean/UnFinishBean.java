/*
 * Holds one page of homework records. A code and message describe the response, totalpageNum gives
 * the page count, and homeWorkList carries a HomeWorkListBean per homework. The outer bean uses
 * private fields with getters and setters. The nested bean mixes private accessor-backed fields
 * with public fields that are read and written directly.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class UnFinishBean {
    /**
     * The code here is a String, while the other response beans in this package hold their code as
     * an int.
     */
    private String code;
    private String message;
    /**
     * This is kept apart from the list, so an empty list on a given page says nothing about how
     * many pages exist.
     */
    private int totalpageNum;

    /**
     * This stays null until setHomeWorkList is called, so callers should check for null before
     * they iterate.
     */
    private List<HomeWorkListBean> homeWorkList;

    public String getCode() {
        return code;
    }

    public List<HomeWorkListBean> getHomeWorkList() {
        return homeWorkList;
    }

    public String getMessage() {
        return message;
    }

    public int getTotalpageNum() {
        return totalpageNum;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHomeWorkList(List<HomeWorkListBean> homeWorkList) {
        this.homeWorkList = homeWorkList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTotalpageNum(int totalpageNum) {
        this.totalpageNum = totalpageNum;
    }

    /**
     * Each entry describes one homework assignment for one student. The two ids, homeworkId and
     * homeworkStudentId, are kept side by side.
     */
    public static class HomeWorkListBean {
        private String booktitle;           //教材书名
        private int classesId;
        /**
         * Both times are stored as raw long values and are never converted here, so any formatting
         * happens in the caller.
         */
        private long createTime;            //布置时间
        private long endTime;               //结束时间
        private int finishNum;
        /**
         * flagTime and surplusTime are kept as strings, unlike the two long time fields above, and
         * are never parsed here.
         */
        private String flagTime;
        private int homeworkId;
        private int homeworkStudentId;
        private String homeworkTitle;
        private String homeworkType;
        private String imgurl;
        /**
         * The status is a String rather than a number, so comparisons must use string equality.
         */
        private String status;              //作业完成度
        private int studentId;
        private String surplusTime;

        /**
         * The fields from here down are public and have no getters or setters, so code reads and
         * writes them directly.
         */
        public int homeworkReadType;    //作业类型
        public int subHomeworkType;     //子作业类型
        public String fromId;
        public String returnFlag;
        /**
         * The capitalised name is kept as written; renaming it changes the field name that
         * reflection sees.
         */
        public int IsPublishAnswer;
        /**
         * Both bounds are stored as plain strings with no parsing or ordering check.
         */
        public String easyBeginTime;
        public String easyExpireTime;
        /**
         * The int defaults to 0 when it is never assigned.
         */
        public int subjectId;

        public String getBooktitle() {
            return booktitle;
        }

        public int getClassesId() {
            return classesId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getFinishNum() {
            return finishNum;
        }

        public String getFlagTime() {
            return flagTime;
        }

        public int getHomeworkId() {
            return homeworkId;
        }

        public int getHomeworkStudentId() {
            return homeworkStudentId;
        }

        public String getHomeworkTitle() {
            return homeworkTitle;
        }

        public String getHomeworkType() {
            return homeworkType;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getStatus() {
            return status;
        }

        public int getStudentId() {
            return studentId;
        }

        public String getSurplusTime() {
            return surplusTime;
        }

        public void setBooktitle(String booktitle) {
            this.booktitle = booktitle;
        }

        public void setClassesId(int classesId) {
            this.classesId = classesId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setFinishNum(int finishNum) {
            this.finishNum = finishNum;
        }

        public void setFlagTime(String flagTime) {
            this.flagTime = flagTime;
        }

        public void setHomeworkId(int homeworkId) {
            this.homeworkId = homeworkId;
        }

        public void setHomeworkStudentId(int homeworkStudentId) {
            this.homeworkStudentId = homeworkStudentId;
        }

        public void setHomeworkTitle(String homeworkTitle) {
            this.homeworkTitle = homeworkTitle;
        }

        public void setHomeworkType(String homeworkType) {
            this.homeworkType = homeworkType;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStudentId(int studentId) {
            this.studentId = studentId;
        }

        public void setSurplusTime(String surplusTime) {
            this.surplusTime = surplusTime;
        }
    }

}
