/*
 * Holds just a status code and a response time string, read and written through plain accessors
 * with no checks.
 */
package com.ly.seventeen_shuoba.bean;

public class EndExamBean {

    private int code;
    private String responseTime;

    public int getCode() {
        return code;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }
}
