/*
 * Stores a reply with an integer code, a response time kept as raw text and an integer result,
 * through plain getters and setters.
 */
package com.ly.seventeen_shuoba.bean;

public class OpenExamBean {

    private int code;
    private String responseTime;
    private int result;

    public int getCode() {
        return code;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public int getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
