/*
 * Holds the reply naming the current school, grade, class and teacher, wrapped in a Code and
 * Message envelope. Fields are private, and each has a getter and setter that store and return
 * values unchanged.
 */
package com.ly.seventeen_shuoba.bean;

public class SchoolBean {

    /**
     * Code : 2000
     * Message : 获取学校年级班级成功
     * Data : {"SchoolName":"string","GradeName":"中班","ClassName":"中(1)班","TeacherName":"string"}
     */

    private String Code;
    private String Message;
    private DataBean Data;

    /**
     * Code is a String even though the sample shows 2000, so compare with "2000".equals(getCode())
     * rather than with a numeric test.
     */
    public String getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public DataBean getData() {
        return Data;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public static class DataBean {
        /**
         * SchoolName : string
         * GradeName : 中班
         * ClassName : 中(1)班
         * TeacherName : string
         */

        private String SchoolName;
        private String GradeName;
        private String ClassName;
        private String TeacherName;

        public String getSchoolName() {
            return SchoolName;
        }

        public String getGradeName() {
            return GradeName;
        }

        public String getClassName() {
            return ClassName;
        }

        public String getTeacherName() {
            return TeacherName;
        }

        public void setSchoolName(String SchoolName) {
            // The parameter shares the field's name, so the this. prefix is what makes the value
            // reach the field; without it the parameter would be assigned to itself.
            this.SchoolName = SchoolName;
        }

        public void setGradeName(String GradeName) {
            this.GradeName = GradeName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public void setTeacherName(String TeacherName) {
            this.TeacherName = TeacherName;
        }
    }
}
