/*
 * Holds a response whose code is a string, whose data is a single int and which has a message.
 */
package com.ly.seventeen_shuoba.bean;

public class ReceiveGiftBean {
    /**
     * Code is a String here, so callers compare text rather than ints.
     */
    private String Code;
    private int Data;
    private String Message;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public int getData() {
        return Data;
    }

    public void setData(int Data) {
        this.Data = Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}
