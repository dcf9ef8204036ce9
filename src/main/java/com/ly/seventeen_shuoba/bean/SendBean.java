/*
 * Holds the reply to sending a message: an int code, a message, a response time and a sign, all
 * kept as given, plus a result typed as MsgDetailBean.ResultBean.DataBean instead of a type of its
 * own.
 */
package com.ly.seventeen_shuoba.bean;

/**
 * 发送消息
 */

public class SendBean {

    /**
     * code : 0
     * message :
     * responseTime : 2018-12-08 16:34:16
     * result : {"coPlatform":0,"content":"","fileArg":"","id":0,"msgid":"","msgtype":0,"packageid":"","photoid":"","requestTime":0,"resultTime":0,"speechLen":0,"userToken":"","voiceid":""}
     * sign :
     */

    private int code;
    private String message;
    private String responseTime;
    /**
     * Null until setResult is called, so check it before reading message fields from getResult().
     */
    private MsgDetailBean.ResultBean.DataBean result;
    /**
     * Kept as raw text; nothing here checks it.
     */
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

    public MsgDetailBean.ResultBean.DataBean  getResult() {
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

    public void setResult(MsgDetailBean.ResultBean.DataBean result) {
        this.result = result;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

}
