/*
 * Carries an integer type and a nested parameter set of ids and names for a book, maker, teaching
 * material, teaching content, easyId and grade semester. Both classes implement Serializable, so
 * an instance can pass through Java serialization. Neither declares a serialVersionUID, so the
 * runtime computes one from the class shape.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;

/**
 * Because the serial ID is computed from the fields, adding or removing a field makes earlier
 * serialized copies fail to read with InvalidClassException.
 */
public class ParametersBean implements Serializable {

    private int type;
    /**
     * Its type must stay Serializable. Otherwise, writing this object while param is set fails
     * with NotSerializableException.
     */
    private ParamBean param;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    /**
     * Field names mix lower camel case, as in bookId and easyId, with capitalized forms, as in
     * TeachingMaterialId. A name-based mapper binds each field to a key spelled exactly the same
     * way.
     */
    public static class ParamBean implements Serializable {
        private int bookId;
        private int makerId;
        /**
         * The ids are int and default to zero when unset, while the names default to null.
         */
        private int TeachingMaterialId;
        private String TeachContentName;
        private String TeachingMaterialName;
        private int easyId;
        private int GradeSemesterId;
        /**
         * A String, unlike the numeric ids around it.
         */
        private String TeachContentType;
        private String GradeSemesterName;

        public int getBookId() {
            return bookId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public int getMakerId() {
            return makerId;
        }

        public void setMakerId(int makerId) {
            this.makerId = makerId;
        }

        public int getTeachingMaterialId() {
            return TeachingMaterialId;
        }

        public void setTeachingMaterialId(int TeachingMaterialId) {
            this.TeachingMaterialId = TeachingMaterialId;
        }

        public String getTeachContentName() {
            return TeachContentName;
        }

        public void setTeachContentName(String TeachContentName) {
            this.TeachContentName = TeachContentName;
        }

        public String getTeachingMaterialName() {
            return TeachingMaterialName;
        }

        public void setTeachingMaterialName(String TeachingMaterialName) {
            this.TeachingMaterialName = TeachingMaterialName;
        }

        public int getEasyId() {
            return easyId;
        }

        public void setEasyId(int easyId) {
            this.easyId = easyId;
        }

        public int getGradeSemesterId() {
            return GradeSemesterId;
        }

        public void setGradeSemesterId(int GradeSemesterId) {
            this.GradeSemesterId = GradeSemesterId;
        }

        public String getTeachContentType() {
            return TeachContentType;
        }

        public void setTeachContentType(String TeachContentType) {
            this.TeachContentType = TeachContentType;
        }

        public String getGradeSemesterName() {
            return GradeSemesterName;
        }

        public void setGradeSemesterName(String GradeSemesterName) {
            this.GradeSemesterName = GradeSemesterName;
        }
    }

}
