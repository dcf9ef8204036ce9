package com.ly.seventeen_shuoba.bean;

/**
 * Reply of a homework submission: Code "0000" on success.
 */
public class UpEnterBean {
    private String Code;
    private String Message;

    public String getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }
}
