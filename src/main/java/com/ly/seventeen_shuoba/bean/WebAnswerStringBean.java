/*
 * Holds the same source field as WebAnswerBean but a single answerContent String instead of a
 * list.
 */
package com.ly.seventeen_shuoba.bean;

/**
 * @描述 多答案生成一个
 */
public class WebAnswerStringBean {
    public String source;
    public String answerContent;
}
