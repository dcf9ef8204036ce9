/*
 * Pairs an int id with a String answer, both set by the constructor.
 */
package com.ly.seventeen_shuoba.bean;

public class ClickLinkBean {
    public int id;
    public String answer;

    public ClickLinkBean(int id, String answer) {
        this.id = id;
        this.answer = answer;
    }
}
