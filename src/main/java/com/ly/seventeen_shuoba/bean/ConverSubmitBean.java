package com.ly.seventeen_shuoba.bean;

/**
 * Reply of conversationSubmit: Code 0 on success.
 */
public class ConverSubmitBean {
    public int Code;
}
