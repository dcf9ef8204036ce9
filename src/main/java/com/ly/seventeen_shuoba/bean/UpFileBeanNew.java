/*
 * Holds an int code, a response time string and a result string in lower-case fields, a different
 * naming scheme from UpFileBean's Code, Data and Message.
 */
package com.ly.seventeen_shuoba.bean;

public class UpFileBeanNew {

    private int code;
    private String responseTime;
    /**
     * result is a plain String, and it is null until setResult is called.
     */
    private String result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
