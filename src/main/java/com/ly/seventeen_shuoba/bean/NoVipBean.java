package com.ly.seventeen_shuoba.bean;

/**
 * Reply of an upload or a plain request: Code 0 on success, Data the uploaded file's URL (or the
 * server's text), Message the server's message.
 */
public class NoVipBean {

    private int Code;
    private String Message;
    private String Data;

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public String getData() {
        return Data;
    }
}
