/*
 * Holds the reply to sending a flower: a String code, a message and an int Data value, 2 in the
 * sample. Each value passes through its getter and setter unchanged.
 */
package com.ly.seventeen_shuoba.bean;

/**
 * 送花
 */

public class SendFlowerBean {

    /**
     * Code : 0
     * Message :
     * Data : 2
     */

    private String Code;
    private String Message;
    private int Data;

    public String getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public int getData() {
        return Data;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setData(int Data) {
        this.Data = Data;
    }
}
