/*
 * Holds a reply with an int code, a message, a response time, a sign and a single result string,
 * each through a plain getter and setter.
 */
package com.ly.seventeen_shuoba.bean;

public class PicBean {

    /**
     * Defaults to 0 until set; none of the setters check their value.
     */
    private int code;
    private String message;
    private String responseTime;
    /**
     * result is one String rather than a nested object, so any structure in it has to be parsed by
     * the caller.
     */
    private String result;
    private String sign;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public String getResult() {
        return result;
    }

    public String getSign() {
        return sign;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
