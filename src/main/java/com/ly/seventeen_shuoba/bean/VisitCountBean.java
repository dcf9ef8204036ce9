/*
 * Holds an int code and a String responseTime behind getters and setters; code defaults to 0 and
 * responseTime to null until set.
 */
package com.ly.seventeen_shuoba.bean;

public class VisitCountBean {

    /**
     * code : 1
     * responseTime : string
     */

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
