/*
 * Holds four private values, two strings, a float amount and an int type, each reached only
 * through its getter and setter, with defaults of null or zero.
 */
package com.ly.seventeen_shuoba.bean;

public class FlyRouteBean {

    private String UId;
    private float Amount;
    private int type;
    private String GName;

    public String getUId() {
        return UId;
    }

    public void setUId(String UId) {
        this.UId = UId;
    }

    public float getAmount() {
        return Amount;
    }

    public void setAmount(float Amount) {
        this.Amount = Amount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGName() {
        return GName;
    }

    public void setGName(String GName) {
        this.GName = GName;
    }
}
