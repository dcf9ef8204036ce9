/*
 * Carries a single public content string, set once through the constructor.
 */
package com.ly.seventeen_shuoba.bean;

public class ActionEvent {
    public String  content;

    public ActionEvent(String content) {
        this.content = content;
    }
}
