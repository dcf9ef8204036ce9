/*
 * Carries a response's code, data, message, request id and success flag as public fields with no
 * accessors.
 */
package com.ly.seventeen_shuoba.bean;

public class ALiKefuBean {

    public String code;
    public String data;
    public String message;
    public String requestId;
    public boolean success;
}
