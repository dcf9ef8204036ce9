package com.ly.seventeen_shuoba.bean;

/**
 * Reply of a DIY homework answer upload: Code "0000" on success.
 */
public class UpDiyHomeworkBean {
    private String Code;
    private String Message;

    public String getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }
}
