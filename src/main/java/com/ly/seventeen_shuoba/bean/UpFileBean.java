/*
 * Holds an int code, a string Data and a message, each private and set or read through its own
 * accessor.
 */
package com.ly.seventeen_shuoba.bean;

public class UpFileBean {

    private int Code;
    /**
     * Data is a single String, so any structured payload must be parsed by the caller.
     */
    private String Data;
    private String Message;

    public void setCode(int code) {
        Code = code;
    }

    public void setData(String data) {
        Data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }


    public int getCode() {
        return Code;
    }

    public String getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }
}
