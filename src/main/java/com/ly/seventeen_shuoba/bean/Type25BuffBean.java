/*
 * Holds a two-level mutable record: an envelope with a status code, message, response time and
 * sign, plus one ResultBean whose fields are all scalars. Each method only reads or writes a
 * single field, so a fresh instance has code 0, every boolean false, and every string and the
 * result null until setters run.
 */
package com.ly.seventeen_shuoba.bean;

/**
 * Same envelope shape as Type25AnswerBean, but its result is a single flat ResultBean instead of
 * one holding lists.
 */
public class Type25BuffBean {

    private int code;
    private String message;
    private String responseTime;
    /**
     * Null until setResult runs, so getResult().getWsId() on an unfilled envelope throws
     * NullPointerException.
     */
    private ResultBean result;
    private String sign;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getSign() {
        return sign;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Static nested, so it can be built with new Type25BuffBean.ResultBean() without an outer
     * instance; it carries one student row and no lists.
     */
    public static class ResultBean {

        /**
         * answerShow and studentCompleted are the two fields this row has beyond those of
         * Type25AnswerBean's WisdomScoreRelationBean.
         */
        private boolean answerShow;
        private int classId;
        private String className;
        /**
         * errCount is stored as given, and nothing here derives it from other fields.
         */
        private int errCount;
        private int errSubTeaId;
        private boolean errSubmit;
        private String errSubmitTime;
        private int gradeId;
        private String gradeName;
        private int id;
        /**
         * Its accessors isIsSubmit and setIsSubmit name the JavaBeans property isSubmit.
         */
        private boolean isSubmit;
        /**
         * markRead is an int rather than a boolean, so it can hold values other than 0 and 1.
         */
        private int markRead;
        private int schoolId;
        private String schoolName;
        /**
         * studentCompleted is an int with no range check, so 0 means both unset and a real zero.
         */
        private int studentCompleted;
        private int studentId;
        private String studentName;
        /**
         * submitTime and errSubmitTime are raw text that is not parsed here.
         */
        private String submitTime;
        private int teacherId;
        private String teacherName;
        private int wsId;
        private String wsPic;
        private String wsTitle;

        public boolean isAnswerShow() {
            return answerShow;
        }

        public int getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public int getErrCount() {
            return errCount;
        }

        public int getErrSubTeaId() {
            return errSubTeaId;
        }

        public String getErrSubmitTime() {
            return errSubmitTime;
        }

        public int getGradeId() {
            return gradeId;
        }

        public String getGradeName() {
            return gradeName;
        }

        public int getId() {
            return id;
        }

        public int getMarkRead() {
            return markRead;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public int getStudentCompleted() {
            return studentCompleted;
        }

        public int getStudentId() {
            return studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public int getWsId() {
            return wsId;
        }

        public String getWsPic() {
            return wsPic;
        }

        public String getWsTitle() {
            return wsTitle;
        }

        public boolean isErrSubmit() {
            return errSubmit;
        }

        public boolean isIsSubmit() {
            return isSubmit;
        }

        public void setAnswerShow(boolean answerShow) {
            this.answerShow = answerShow;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setErrCount(int errCount) {
            this.errCount = errCount;
        }

        public void setErrSubTeaId(int errSubTeaId) {
            this.errSubTeaId = errSubTeaId;
        }

        public void setErrSubmit(boolean errSubmit) {
            this.errSubmit = errSubmit;
        }

        public void setErrSubmitTime(String errSubmitTime) {
            this.errSubmitTime = errSubmitTime;
        }

        public void setGradeId(int gradeId) {
            this.gradeId = gradeId;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsSubmit(boolean isSubmit) {
            this.isSubmit = isSubmit;
        }

        public void setMarkRead(int markRead) {
            this.markRead = markRead;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public void setStudentCompleted(int studentCompleted) {
            this.studentCompleted = studentCompleted;
        }

        public void setStudentId(int studentId) {
            this.studentId = studentId;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        public void setTeacherId(int teacherId) {
            this.teacherId = teacherId;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public void setWsId(int wsId) {
            this.wsId = wsId;
        }

        public void setWsPic(String wsPic) {
            this.wsPic = wsPic;
        }

        public void setWsTitle(String wsTitle) {
            this.wsTitle = wsTitle;
        }
    }
}
