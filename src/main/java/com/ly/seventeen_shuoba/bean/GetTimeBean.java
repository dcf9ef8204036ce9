/*
 * Holds a parsed response carrying an int code and four strings: message, response time, result
 * and sign. Each is read or written directly, with no parsing or checks.
 */
package com.ly.seventeen_shuoba.bean;

public class GetTimeBean {

    private int code;
    private String message;
    private String responseTime;
    /**
     * result is kept as a plain String, so any structure inside it is left for callers to parse.
     */
    private String result;
    private String sign;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
