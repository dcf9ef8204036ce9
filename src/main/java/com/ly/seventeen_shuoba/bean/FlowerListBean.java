/*
 * Holds a response with a response time, an int code, a message, a sign string and a nested
 * ResultBean. ResultBean pairs a user flower count with a list of StuExamFlowLikesBean entries.
 * Only the innermost entry type implements Serializable; the outer two do not. Fields start as
 * null or zero until set.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;
import java.util.List;

public class FlowerListBean {

    private String responseTime;
    private ResultBean result;
    /**
     * code is an int here, unlike the String Code in FlowerBean.
     */
    private int code;
    private String message;
    private String sign;

    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public static class ResultBean {

        private int userFlowerCount;
        /**
         * Null until set; the getter returns the same list instance, so edits through it change
         * this object.
         */
        private List<StuExamFlowLikesBean> stuExamFlowLikes;

        public int getUserFlowerCount() {
            return userFlowerCount;
        }

        public void setUserFlowerCount(int userFlowerCount) {
            this.userFlowerCount = userFlowerCount;
        }

        public List<StuExamFlowLikesBean> getStuExamFlowLikes() {
            return stuExamFlowLikes;
        }

        public void setStuExamFlowLikes(List<StuExamFlowLikesBean> stuExamFlowLikes) {
            this.stuExamFlowLikes = stuExamFlowLikes;
        }

        /**
         * Serializable on its own, since every field is a String or an int; with no
         * serialVersionUID declared, the runtime derives one from the class structure, so adding
         * or renaming fields changes it.
         */
        public static class StuExamFlowLikesBean implements Serializable{

            private String studentName;
            private int studentId;
            /**
             * sencentceCount and userSencentceCount keep this spelling in their accessor names
             * too, so renaming one means renaming its getter and setter.
             */
            private int sencentceCount;
            private int userSencentceCount;
            private int likeUser;
            private int likeCount;
            private int flowerCount;
            /**
             * The five fields from teacherId to recommendState are public and have no accessors,
             * unlike the private fields above them.
             */
            public String teacherId;
            public String teacherName;
            public int videoWatched;
            public int likeFlower;
            public int recommendState;
            public String getStudentName() {
                return studentName;
            }

            public void setStudentName(String studentName) {
                this.studentName = studentName;
            }

            public int getStudentId() {
                return studentId;
            }

            public void setStudentId(int studentId) {
                this.studentId = studentId;
            }

            public int getSencentceCount() {
                return sencentceCount;
            }

            public void setSencentceCount(int sencentceCount) {
                this.sencentceCount = sencentceCount;
            }

            public int getUserSencentceCount() {
                return userSencentceCount;
            }

            public void setUserSencentceCount(int userSencentceCount) {
                this.userSencentceCount = userSencentceCount;
            }

            public int getLikeUser() {
                return likeUser;
            }

            public void setLikeUser(int likeUser) {
                this.likeUser = likeUser;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public int getFlowerCount() {
                return flowerCount;
            }

            public void setFlowerCount(int flowerCount) {
                this.flowerCount = flowerCount;
            }
        }
    }
}
