/*
 * Response envelope whose result is a single int, shown as 1 in the sample, next to an int code, a
 * message and a response time kept as text.
 */
package com.ly.seventeen_shuoba.bean;

public class RestartBean {

    /**
     * code : 0
     * message : 成功
     * responseTime : string
     * result : 1
     */

    private int code;
    private String message;
    private String responseTime;
    private int result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getResponseTime() {
        return responseTime;
    }

    /**
     * Returns 0 when no result was set, which cannot be told apart from a received 0.
     */
    public int getResult() {
        return result;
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

    public void setResult(int result) {
        this.result = result;
    }
}
