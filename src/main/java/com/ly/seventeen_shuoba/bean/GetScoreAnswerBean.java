/*
 * Holds a response of an int Code, a Message and a single float Data value, which is 0.0 until
 * set, so an unset Data reads as 0.0.
 */
package com.ly.seventeen_shuoba.bean;

public class GetScoreAnswerBean {

    private int Code;
    private float Data;
    private String Message;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public float getData() {
        return Data;
    }

    public void setData(float Data) {
        this.Data = Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}
