/*
 * Holds a String Code and a String Message behind getters and setters, both null until set.
 */
package com.ly.seventeen_shuoba.bean;

public class VipBean {

    /**
     * Code : string
     * Message : string
     */
    private String Code;
    private String Message;

    public String getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}
