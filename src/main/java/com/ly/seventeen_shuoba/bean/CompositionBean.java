package com.ly.seventeen_shuoba.bean;

/**
 * Reply of submitComposition: code 0 on success, message shown to the user.
 */
public class CompositionBean {
    public int code;
    public String message;
}
