package com.ly.seventeen_shuoba.bean;

/**
 * The user's information: code ("0000" on success), gold balance, finished tasks, region and
 * practice time.
 */
public class NewUserInfoBean {

    private String code;
    private float goldNum;
    private int finishTask;
    private String addr;
    private long practiceTime;

    public String getCode() {
        return code;
    }

    public float getGoldNum() {
        return goldNum;
    }

    public int getFinishTask() {
        return finishTask;
    }

    public String getAddr() {
        return addr;
    }

    public long getPracticeTime() {
        return practiceTime;
    }
}
