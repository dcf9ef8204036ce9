/*
 * Holds an int code and a String responseTime behind getters and setters; VisitCountBean has the
 * same shape but is a separate type, so values must be copied between them.
 */
package com.ly.seventeen_shuoba.bean;

/**
 * 描述:设置订单支付回调状态Bean
 */
public class UpdateOrderPayStatusBean {

    /**
     * code : 100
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
