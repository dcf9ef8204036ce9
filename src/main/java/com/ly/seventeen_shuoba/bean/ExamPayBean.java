/*
 * Holds an int Code, a String Message and an untyped Data object, each returned as stored; callers
 * must check and cast Data before use.
 */
package com.ly.seventeen_shuoba.bean;

public class ExamPayBean {

    private int Code;
    private String Message;
    private Object Data;

    public int getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public Object getData() {
        return Data;
    }

    public void setCode(int code) {
        Code = code;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setData(Object data) {
        Data = data;
    }
}
