/*
 * Carries an int code, a data string and a message, each read and written through a plain accessor
 * pair.
 */
package com.ly.seventeen_shuoba.bean;

public class PayInfoBean {

    private int Code;
    private String Data;
    private String Message;

    public int getCode() {
        return Code;
    }

    public String getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * The parameter differs from the field only in case, so the bare assignment reaches the field
     * without this.
     */
    public void setCode(int code) {
        Code = code;
    }

    public void setData(String data) {
        Data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
