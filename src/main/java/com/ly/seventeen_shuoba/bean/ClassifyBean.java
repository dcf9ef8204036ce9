/*
 * Groups one classify question: an id, a title, its option list and an answerContent string
 * recording option order, all set once by the constructor.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class ClassifyBean {
    public int id;
    public String title;
    public List<ClassifyOptionBean> contentList;//题目
    public String answerContent;//用于记录选项顺序 ac,bd

    public ClassifyBean(int id, String title, List<ClassifyOptionBean> contentList, String answerContent) {
        this.id = id;
        this.title = title;
        this.contentList = contentList;
        this.answerContent = answerContent;
    }
}
