package com.ly.seventeen_shuoba.bean;

/**
 * Reply of saving a wrong answer: Code 0 on success.
 */
public class SaveErrorBean {
    public int Code;
}
