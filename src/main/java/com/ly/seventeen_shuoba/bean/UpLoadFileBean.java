/*
 * Has the same three fields and types as UpFileBean: an int Code, a String Data and a String
 * Message, each behind a getter and setter.
 */
package com.ly.seventeen_shuoba.bean;

public class UpLoadFileBean {

    private int Code;
    private String Data;
    private String Message;

    /**
     * Code defaults to 0 when it is never set, so a zero code alone does not show that a value was
     * received.
     */
    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}
