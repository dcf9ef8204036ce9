package com.ly.seventeen_shuoba.bean;

/**
 * One comment item of a dialogue's score detail with the partner's and the teacher's star
 * counts (-1 = that side gave no scores).
 */
public class ConversationScoreDetailBean {
    public String content;
    public int stuStarCount;
    public int teaStarCount;

    public ConversationScoreDetailBean(String content, int stuStarCount, int teaStarCount) {
        this.content = content;
        this.stuStarCount = stuStarCount;
        this.teaStarCount = teaStarCount;
    }
}
