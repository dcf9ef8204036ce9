/*
 * Holds a three-part response of an integer data value, a message and an integer code, read and
 * written only through plain getters and setters.
 */
package com.ly.seventeen_shuoba.bean;

public class DeleteExamBean {
    private int Data;
    private String Message;
    private int Code;

    public int getData() {
        return Data;
    }

    public void setData(int data) {
        Data = data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }
}
