/*
 * Request body that creates an order. The constructor fills every field at once, and with no
 * getters or setters the values are not read back through this class. The students the order
 * covers travel in a list of StudentContainer entries, each an id and a name.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * 生成订单
 *
 */

public class ResourceOrderBeanJson {


    /**
     * OrderNo : string
     * ResourceId : 0
     * BuyUserType : 0
     * BuyUserid : 0
     * Platform : 0
     * System : 0
     * Token : string
     * amount : 0
     * coin : 0
     * productType : 0
     * studentContainers : [{"studentId":0,"studentName":"string"}]
     */

    private String OrderNo;
    private int ResourceId;  //资源id
    private int BuyUserType;  //购买者类型
    private int BuyUserid;   // 购买人id
    private int Platform;   // 平台类型
    /**
     * Inside this class the name System refers to this int field, so calling java.lang.System here
     * needs the fully qualified name.
     */
    private int System;   // 系统类型
    private String Token;  //令牌
    /**
     * A float keeps about seven significant digits, so an amount of 12345678.9 is stored as
     * 12345679.0.
     */
    private float amount;  // 总金额
    private float coin;
    private int productType;
    private List<StudentContainer> studentContainers;

    public ResourceOrderBeanJson(String orderNo, int resourceId, int buyingUserType, int userid,
                                 int platform, int system, String token,
                                 float count, float coin, int productType, List<StudentContainer> studentContainers) {

        this.OrderNo = orderNo;
        this.ResourceId = resourceId;
        this.BuyUserType = buyingUserType;
        this.BuyUserid = userid;
        this.Platform = platform;
        this.System = system;
        this.Token = token;
        this.amount = count;
        this.coin = coin;
        this.productType = productType;
        this.studentContainers = studentContainers;
    }

    public static class StudentContainer {
        /**
         * studentId : 0
         * studentName : string
         */

        private int studentId;
        private String studentName;

        public StudentContainer(int userid, String text) {
            this.studentId = userid;
            this.studentName = text;
        }
    }
}
