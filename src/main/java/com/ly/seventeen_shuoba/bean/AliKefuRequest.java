/*
 * Request holder made of four String fields that stay null until set, with no checks or logic.
 */
package com.ly.seventeen_shuoba.bean;

public class AliKefuRequest {


    public String telephone;

    public String extraInfo;

    public String nick;

    public String foreignId;
}
