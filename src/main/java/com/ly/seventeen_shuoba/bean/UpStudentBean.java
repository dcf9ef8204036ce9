package com.ly.seventeen_shuoba.bean;

/**
 * Reply of a student's answer upload: Code "0000" on success.
 */
public class UpStudentBean {
    private String Code;

    public String getCode() {
        return Code;
    }
}
