/*
 * Holds one classify option as a single-char label with its text; isDelete is not set by the
 * constructor and starts false.
 */
package com.ly.seventeen_shuoba.bean;

/*
 * 分类单个选项
 * */
public class ClassifyOptionBean {
    public char option;
    public String content;
    public boolean isDelete;

    public ClassifyOptionBean(char option, String content) {
        this.option = option;
        this.content = content;
    }
}
