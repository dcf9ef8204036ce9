/*
 * Holds the registration response as three strings: code, data and message, read and written
 * through getters and setters.
 */
package com.ly.seventeen_shuoba.bean;

/**
 * 注册成功返回数据
 */

public class RegistBean {

    /**
     * Code : 1
     * Data :
     * Message : OK
     */

    private String Code;
    /**
     * Data is a String; the sample shows it empty even when Message is OK, so success should be
     * judged from Code.
     */
    private String Data;
    private String Message;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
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
