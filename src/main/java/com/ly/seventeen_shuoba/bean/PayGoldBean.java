/*
 * Holds a string code, a message and a gold count.
 */
package com.ly.seventeen_shuoba.bean;

public class PayGoldBean {

    private String code;
    private String message;
    /**
     * A float keeps about seven significant digits, so large or fractional counts may be rounded.
     */
    private float goldNum;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public float getGoldNum() {
        return goldNum;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setGoldNum(float goldNum) {
        this.goldNum = goldNum;
    }
}
