/*
 * Holds a string code, a float gold amount and a message, set and read unchanged through
 * accessors.
 */
package com.ly.seventeen_shuoba.bean;

public class PaySuccessBean {

    private String code;
    /**
     * Defaults to 0.0 until set; as a float it holds large or fractional amounts only
     * approximately.
     */
    private float goldNum;
    private String message;

    public String getCode() {
        return code;
    }

    public float getGoldNum() {
        return goldNum;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGoldNum(float goldNum) {
        this.goldNum = goldNum;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
