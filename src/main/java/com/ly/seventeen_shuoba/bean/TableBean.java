/*
 * Pairs a question's text with the learner's answer list; getMyAnswer and setMyAnswer act on
 * myAnswerList.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class TableBean {
    // 题目内容
    private String questionContent;
    // 我的答案
    private List<String> myAnswerList;

    /**
     * Keeps the caller's list reference, not a copy, so later edits to that list show through
     * getMyAnswer.
     */
    public TableBean(String questionContent, List<String> myAnswerList) {
        this.myAnswerList = myAnswerList;
        this.questionContent = questionContent;
    }

    public List<String> getMyAnswer() {
        return myAnswerList;
    }

    public void setMyAnswer(List<String> myAnswerList) {
        this.myAnswerList = myAnswerList;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }
}
