/*
 * Holds a paged list of finished homework entries: an envelope with code, message, total page
 * count and a list of ListBean items. Each item mixes private fields reached through getters and
 * setters with public fields read directly, and neither kind does any conversion.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class FinishBean {

    /**
     * code : 200
     * list : [{"classId":0,"homeworkId":0,"homeworkTitle":"consumeTime","homeworkType":"consumeTime","imgurl":"consumeTime","score":"consumeTime"}]
     * message : consumeTime
     * totalpageNum : 0
     */

    private String code;
    private String message;
    /**
     * totalpageNum is an int while code is a String; nothing here checks the list size against the
     * page count.
     */
    private int totalpageNum;
    private List<ListBean> list;

    public String getCode() {
        return code;
    }

    public List<ListBean> getList() {
        return list;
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

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTotalpageNum(int totalpageNum) {
        this.totalpageNum = totalpageNum;
    }

    /**
     * The sample keys above cover only the private fields; public fields such as fromId, subjectId
     * and easyBeginTime have no accessors and are read and written directly.
     */
    public static class ListBean {
        /**
         * classId : 0
         * homeworkId : 0
         * homeworkTitle : consumeTime
         * homeworkType : consumeTime
         * imgurl : consumeTime
         * score : consumeTime
         */

        public String fromId;
        public int homeworkStudentId;
        public int subHomeworkType;
        private int classId;
        private int homeworkId;
        private String homeworkTitle;
        private String homeworkType;
        private String imgurl;
        /**
         * score is a String, so numeric use must parse it, and text that is not a number will fail
         * to parse.
         */
        private String score;
        public int subjectId;
        public String finishTime;

        /**
         * Times are plain strings; no parsing, and no order among the begin, expire and finish
         * times, is enforced.
         */
        public String easyBeginTime;//对话开始
        public String easyExpireTime;//对话截止
        /**
         * scoreStatus, ReviewState and IsPublishAnswer are int codes with no meaning fixed in this
         * class.
         */
        public int scoreStatus;
        public int ReviewState;
        public int IsPublishAnswer;

        public int getClassId() {
            return classId;
        }

        public int getHomeworkId() {
            return homeworkId;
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

        public String getScore() {
            return score;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public void setHomeworkId(int homeworkId) {
            this.homeworkId = homeworkId;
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

        public void setScore(String score) {
            this.score = score;
        }
    }
}
