/*
 * Holds a class-list response: a Code and Message string pair plus a DataBean with the school id,
 * teacher name, school name and a list of ClassesBean entries, each with an id, a name and a
 * selection flag. All state sits in private fields behind plain getters and setters with no
 * checks, so any value, including null, is stored exactly as given.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class ClassListBean {

    private String Code;
    private String Message;
    private DataBean Data;

    public String getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public DataBean getData() {
        return Data;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * SchoolId is a primitive int, so it reads 0 until set, while the String fields read null.
         */
        private int SchoolId;
        private String TeacherName;
        private String SchoolName;
        /**
         * Classes stays null until setClasses is called; getClasses returns the stored list
         * reference itself, so a caller that changes that list changes this bean's list.
         */
        private List<ClassesBean> Classes;

        public int getSchoolId() {
            return SchoolId;
        }

        public String getTeacherName() {
            return TeacherName;
        }

        public String getSchoolName() {
            return SchoolName;
        }

        public List<ClassesBean> getClasses() {
            return Classes;
        }

        public void setSchoolId(int SchoolId) {
            this.SchoolId = SchoolId;
        }

        public void setTeacherName(String TeacherName) {
            this.TeacherName = TeacherName;
        }

        public void setSchoolName(String SchoolName) {
            this.SchoolName = SchoolName;
        }

        public void setClasses(List<ClassesBean> Classes) {
            this.Classes = Classes;
        }

        public static class ClassesBean {

            private int ClassId;
            private String ClassName;
            /**
             * isSelect is never set at construction and starts false; it is read through
             * isSelect() and written through setSelect().
             */
            private boolean isSelect;

            public int getClassId() {
                return ClassId;
            }

            public String getClassName() {
                return ClassName;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setClassId(int ClassId) {
                this.ClassId = ClassId;
            }

            public void setClassName(String ClassName) {
                this.ClassName = ClassName;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }
        }
    }
}
