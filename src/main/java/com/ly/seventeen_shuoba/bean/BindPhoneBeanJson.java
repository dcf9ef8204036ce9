/*
 * Holds four String values for a phone binding (UserId, Token, Phone, Verify) behind plain
 * accessors, with no format checks on any of them.
 */
package com.ly.seventeen_shuoba.bean;

public class BindPhoneBeanJson {

    private String UserId;
    private String Token;
    private String Phone;
    private String Verify;


    public String getUserId() {
        return UserId;
    }

    /**
     * Each setter here relies on the lowercase parameter differing from the capitalised field.
     * Giving a parameter the field's exact name would turn the assignment into a self-assignment
     * and leave the field unchanged.
     */
    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getVerify() {
        return Verify;
    }

    public void setVerify(String verify) {
        Verify = verify;
    }
}
