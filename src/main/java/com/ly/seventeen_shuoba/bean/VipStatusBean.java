package com.ly.seventeen_shuoba.bean;

public class VipStatusBean {
    //{"Code": 1, "Data": 0, "Message": "string"}
    /**
     * 0 非vip
     * 1 vip
     * 2 vip到期
     */
    public int Code;
    /**
     * Data reads 0 when absent, the same as a returned 0.
     */
    public int Data;

    /**
     * success 成功
     * error 失败
     */
    public String Message;
}
