/*
 * Holds a source String and a list of answer Strings, both null until set.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * @描述 接受web传递过来的答案
 */
public class WebAnswerBean {
    public String source;
    public List<String> answerContent;
}
