/*
 * Same pairing as TableBean, plus a public answerContent string that has no accessor.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class TableBean2 {
    // 题目内容
    private String questionContent;
    // 我的答案
    private List<String> myAnswerList;

    public String answerContent;

    /**
     * Keeps the caller's list reference without copying. answerContent is set here or by a direct
     * field write, since it has no setter.
     */
    public TableBean2(String questionContent, List<String> myAnswerList,String answerContent) {
        this.myAnswerList = myAnswerList;
        this.questionContent = questionContent;
        this.answerContent = answerContent;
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
