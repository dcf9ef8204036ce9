package com.ly.seventeen_shuoba.bean;

/**
 * One comment item of a dialogue homework being rated by the partner: the item's text, the
 * comment the chosen star gives, and the star count (0 = not rated yet).
 */
public class ConversationCommitBean {
    public String content;
    public String comment;
    public int starCount;

    public ConversationCommitBean(String content, String comment, int starCount) {
        this.content = content;
        this.comment = comment;
        this.starCount = starCount;
    }
}
