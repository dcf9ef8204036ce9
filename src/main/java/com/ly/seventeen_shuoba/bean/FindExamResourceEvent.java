/*
 * Event carrying one text value, content, set by its constructor.
 */
package com.ly.seventeen_shuoba.bean;

public class FindExamResourceEvent {
    public String content;

    public FindExamResourceEvent(String content) {
        this.content = content;
    }
}
