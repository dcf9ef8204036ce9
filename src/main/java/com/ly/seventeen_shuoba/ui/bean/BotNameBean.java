/*
 * Plain response holder with a status code, a message and a single string payload in data.
 */
package com.ly.seventeen_shuoba.ui.bean;

public class BotNameBean {


    public String data;


    public int code;

    public String message;

}
