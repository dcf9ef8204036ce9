package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;

/**
 * Reply of a conversation's score: Code 0 on success.
 */
public class ConversationScoreBean {
    public int Code;
    public DataBean Data;

    public static class DataBean implements Serializable {
        public String totalScore;
        public String systemScore;
        public String studentScore;
        public String teacherScore;
    }
}
