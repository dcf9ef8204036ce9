/*
 * Holds a result made of a code, a message and a list of per-type summaries, each with a type
 * name, a float score, a count and a unit number plus several Object-typed identifiers and times.
 * Access is only through plain getters and setters, with no checks or conversions.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class HomeworkTypesBean {

    private String code;
    private String message;
    /**
     * As in the other result holders, the field is named List; in type position List still means
     * java.util.List.
     */
    private List<ListBean> List;

    public String getCode() {
        return code;
    }

    public void setCode(String Code) {
        this.code = Code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String Message) {
        this.message = Message;
    }

    /**
     * Returns the stored list reference, not a copy; it is null until setList is called.
     */
    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    public static class ListBean {

        private Object classesId;
        /**
         * count and unitNum are ints that read 0 when unset, so zero and missing look the same.
         */
        private int count;
        private Object createTime;
        private Object endTime;
        private Object homeworkId;
        private Object homeworkStudentid;
        /**
         * status is an Object here, unlike the int status in HomeworkInfoBean records, so it
         * cannot be unboxed directly without a cast.
         */
        private Object status;
        private Object studentId;
        private Object typeMaxscore;
        private String typeName;
        /**
         * typeScore is a float but typeMaxscore is an Object, so comparing a score to its maximum
         * needs typeMaxscore converted first.
         */
        private float typeScore;
        private int unitNum;
        private Object updateTime;

        public Object getClassesId() {
            return classesId;
        }

        public void setClassesId(Object classesId) {
            this.classesId = classesId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public Object getHomeworkId() {
            return homeworkId;
        }

        public void setHomeworkId(Object homeworkId) {
            this.homeworkId = homeworkId;
        }

        public Object getHomeworkStudentid() {
            return homeworkStudentid;
        }

        public void setHomeworkStudentid(Object homeworkStudentid) {
            this.homeworkStudentid = homeworkStudentid;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getStudentId() {
            return studentId;
        }

        public void setStudentId(Object studentId) {
            this.studentId = studentId;
        }

        public Object getTypeMaxscore() {
            return typeMaxscore;
        }

        public void setTypeMaxscore(Object typeMaxscore) {
            this.typeMaxscore = typeMaxscore;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public float getTypeScore() {
            return typeScore;
        }

        public void setTypeScore(float typeScore) {
            this.typeScore = typeScore;
        }

        public int getUnitNum() {
            return unitNum;
        }

        public void setUnitNum(int unitNum) {
            this.unitNum = unitNum;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }
    }
}
