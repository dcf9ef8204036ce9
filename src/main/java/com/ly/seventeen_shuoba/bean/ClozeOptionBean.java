package com.ly.seventeen_shuoba.bean;

/**
 * Sent by the cloze web page: the blank that was answered, its answer, and the blank whose
 * answer is to be cleared (-1 for none).
 */
public class ClozeOptionBean {
    public int index;
    public String answer;
    public int cancelIndex;
}
