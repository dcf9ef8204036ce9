/*
 * Pairs a content string with an int position, both set by the constructor and publicly mutable.
 */
package com.ly.seventeen_shuoba.bean;

public class LatexEvent {

    public String content;
    public int position;

    public LatexEvent(String content, int position) {
        this.content = content;
        this.position = position;
    }
}
