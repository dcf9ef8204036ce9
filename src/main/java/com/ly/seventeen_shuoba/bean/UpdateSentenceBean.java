package com.ly.seventeen_shuoba.bean;

/**
 * Reply of an answer upload: Code is a String, "0000" on success.
 */
public class UpdateSentenceBean {

    private String Code;

    public String getCode() {
        return Code;
    }
}
