/*
 * Holds a user profile response in private fields, each with one getter and one setter; the
 * accessors only read and write their own field, with no checks or conversion.
 */
package com.ly.seventeen_shuoba.bean;

/**
 * 描述: 获取用户信息Bean
 */
public class UserInfoBean {
    /**
     * goldNum : 0
     * practiceTime : 0
     * finishTask : 0
     * code : string
     * message : string
     */

    private float goldNum;
    private int practiceTime;
    private int finishTask;
    /**
     * code is a String here, unlike the int code of VisitCountBean and UpdateOrderPayStatusBean,
     * so checks on it are text comparisons with equals, not ==.
     */
    private String code;
    private String message;

    /**
     * userRealName, schoolName, gender and addr do not appear in the sample above and stay null
     * unless set.
     */
    private String userRealName;
    private String schoolName;

    private String gender;
    private String addr;

    public String getAddr() {
        return addr;
    }

    public String getCode() {
        return code;
    }

    public int getFinishTask() {
        return finishTask;
    }

    public String getGender() {
        return gender;
    }

    public float getGoldNum() {
        return goldNum;
    }

    public String getMessage() {
        return message;
    }

    public int getPracticeTime() {
        return practiceTime;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFinishTask(int finishTask) {
        this.finishTask = finishTask;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGoldNum(float goldNum) {
        this.goldNum = goldNum;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPracticeTime(int practiceTime) {
        this.practiceTime = practiceTime;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }
}
