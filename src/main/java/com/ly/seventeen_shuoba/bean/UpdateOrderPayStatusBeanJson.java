/*
 * Builds a request from an order number, an int pay status and a pay time held in private fields
 * with no getters, so after construction only code using reflection can read them.
 */
package com.ly.seventeen_shuoba.bean;

/**
 * 描述:设置订单支付回调状态
 */
public class UpdateOrderPayStatusBeanJson {
    /**
     * orderNo : string
     * payStatus : 0
     * payTime : string
     */
    private String orderNo;
    private int payStatus;
    private String payTime;

    public UpdateOrderPayStatusBeanJson(String orderNo, int payStatus, String payTime) {
        this.orderNo = orderNo;
        this.payStatus = payStatus;
        this.payTime = payTime;
    }
}
