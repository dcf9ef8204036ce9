/*
 * Models a response whose result is a plain list of ResultBean entries. Each entry is one exam
 * record for a student, with grade, class, school and examination ids, two scores and a
 * reportswitch int. Unlike the paged beans there are no page counters, so the whole list arrives
 * in one object. Values are stored and returned unchanged with no checks.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public  class ExamListBean {

    private int code;
    private String responseTime;
    /**
     * A List rather than a paged wrapper; null until setResult is called, so loops over
     * getResult() need a null check.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String classNo;
        private int gradeInfoId;
        private int examinationId;
        /**
         * The field is spelled eaxmTime and its accessors getEaxmTime and setEaxmTime follow that
         * spelling, so any code that maps fields by name must use it exactly.
         */
        private String eaxmTime;
        private int examProcessId;
        private String studentLoginName;
        /**
         * finalScore and totalScore are separate floats; nothing here relates one to the other or
         * bounds either.
         */
        private float finalScore;
        private String gradeInfoName;
        private String examStudentName;
        private int examStudentId;
        private float totalScore;
        private int schoolId;
        private String schoolName;
        /**
         * reportswitch is an int, not a boolean, so any value is kept; the class does not restrict
         * it to 0 or 1.
         */
        private int reportswitch;
        /**
         * Accessors are getPName and setPName. java.beans introspection keeps two leading capitals
         * unchanged, so it reports the property as PName, not pName.
         */
        private String pName;

        public String getClassNo() {
            return classNo;
        }

        public String getEaxmTime() {
            return eaxmTime;
        }

        public int getExamProcessId() {
            return examProcessId;
        }

        public int getExamStudentId() {
            return examStudentId;
        }

        public String getExamStudentName() {
            return examStudentName;
        }

        public int getExaminationId() {
            return examinationId;
        }

        public float getFinalScore() {
            return finalScore;
        }

        public int getGradeInfoId() {
            return gradeInfoId;
        }

        public String getGradeInfoName() {
            return gradeInfoName;
        }

        public String getPName() {
            return pName;
        }

        public int getReportswitch() {
            return reportswitch;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getStudentLoginName() {
            return studentLoginName;
        }

        public float getTotalScore() {
            return totalScore;
        }

        public void setClassNo(String classNo) {
            this.classNo = classNo;
        }

        public void setEaxmTime(String eaxmTime) {
            this.eaxmTime = eaxmTime;
        }

        public void setExamProcessId(int examProcessId) {
            this.examProcessId = examProcessId;
        }

        public void setExamStudentId(int examStudentId) {
            this.examStudentId = examStudentId;
        }

        public void setExamStudentName(String examStudentName) {
            this.examStudentName = examStudentName;
        }

        public void setExaminationId(int examinationId) {
            this.examinationId = examinationId;
        }

        public void setFinalScore(float finalScore) {
            this.finalScore = finalScore;
        }

        public void setGradeInfoId(int gradeInfoId) {
            this.gradeInfoId = gradeInfoId;
        }

        public void setGradeInfoName(String gradeInfoName) {
            this.gradeInfoName = gradeInfoName;
        }

        public void setPName(String pName) {
            this.pName = pName;
        }

        public void setReportswitch(int reportswitch) {
            this.reportswitch = reportswitch;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public void setStudentLoginName(String studentLoginName) {
            this.studentLoginName = studentLoginName;
        }

        public void setTotalScore(float totalScore) {
            this.totalScore = totalScore;
        }
    }
}
