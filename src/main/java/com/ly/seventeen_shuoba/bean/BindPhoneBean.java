/*
 * Holds a reply with a String Code, an Object Data and a String Message behind plain accessors.
 */
package com.ly.seventeen_shuoba.bean;

public class BindPhoneBean {

    private String Code;
    private Object Data;
    private String Message;

    public String getCode() {
        return Code;
    }

    /**
     * Works without this. only because the parameter code differs in case from the field Code. If
     * the parameter were renamed to Code, the line would assign the parameter to itself and leave
     * the field unchanged.
     */
    public void setCode(String code) {
        Code = code;
    }

    public Object getData() {
        return Data;
    }

    public void setData(Object data) {
        Data = data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
