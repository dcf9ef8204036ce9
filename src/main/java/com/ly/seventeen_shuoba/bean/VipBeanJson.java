/*
 * Builds a request from six constructor arguments stored in private fields with no getters, so the
 * values are fixed after construction except through reflection.
 */
package com.ly.seventeen_shuoba.bean;

/**
 * 描述: 支付完成回调的Json
 */
public class VipBeanJson {
    /**
     * UserId : string
     * VipId : 0
     * TradeNo : string
     * ChangeCoin : 0
     * Type : 0
     * Identification : string
     */

    private String UserId;
    private int VipId;
    private String TradeNo;
    /**
     * ChangeCoin is a float, so fractional amounts are kept with float rounding; for example 0.1f
     * is stored as the nearest float, not exactly 0.1.
     */
    private float ChangeCoin;
    private int Type;
    private String Identification;

    public VipBeanJson(String UserId, int VipId, String TradeNo, float ChangeCoin, int Type,
                       String Identification) {
        this.UserId = UserId;
        this.VipId = VipId;
        this.TradeNo = TradeNo;
        this.ChangeCoin = ChangeCoin;
        this.Type = Type;
        this.Identification = Identification;
    }
}
