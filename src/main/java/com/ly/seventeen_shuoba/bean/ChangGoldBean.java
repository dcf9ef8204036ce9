/*
 * Carries a String code, a float goldNum and a message through plain getters and setters.
 */
package com.ly.seventeen_shuoba.bean;

public class ChangGoldBean {
    private String code;
    private float goldNum;

    public String getCode() {
        return code;
    }

    public float getGoldNum() {
        return goldNum;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Declared after its getter, which Java allows, since instance fields are visible to every
     * method of the class.
     */
    private String message;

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
