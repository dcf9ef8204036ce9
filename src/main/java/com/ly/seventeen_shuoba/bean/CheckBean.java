package com.ly.seventeen_shuoba.bean;

/**
 * Reply of checkScore: Code is a String ("0000" on success) and Message the server's text.
 */
public class CheckBean {

    private String Code;
    private String Message;

    public String getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }
}
