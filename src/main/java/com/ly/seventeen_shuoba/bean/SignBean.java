/*
 * Holds a reply whose Code is a String, unlike the int Code in ShareBean. Its Data is a single int
 * that reads 0 until set.
 */
package com.ly.seventeen_shuoba.bean;

public class SignBean {

    private String Code;
    private int Data;
    private String Message;

    public String getCode() {
        return Code;
    }

    public int getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setData(int data) {
        Data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
