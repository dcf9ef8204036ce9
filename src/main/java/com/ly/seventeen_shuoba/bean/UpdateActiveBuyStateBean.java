/*
 * Holds a response of an int Code, an int Data and a String Message, reached only through getters
 * and setters; until set, both ints are 0 and Message is null.
 */
package com.ly.seventeen_shuoba.bean;

/**
 * 描述: 活动跟新成功后的Bean
 */
public class UpdateActiveBuyStateBean {
    /**
     * Code : 0
     * Data : 0
     * Message : string
     */

    private int Code;
    private int Data;
    private String Message;

    public int getCode() {
        return Code;
    }

    public int getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public void setData(int Data) {
        this.Data = Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}
