/*
 * Gson fills this ranking reply: each Data entry is one dialogue match with its users' counts and
 * scores.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * Reply of the conversation flower ranking: Code 0 on success.
 */
public class ConversationFlowerBean {
    public int Code;
    public List<DataBean> Data;

    public static class DataBean {
        public int DialogueMatchId;
        public int IsTop;
        public List<UsersBean> Users;

        public static class UsersBean {
            public int UserId;
            public String RealName;
            public int MsgCount;
            public int ReceiveLikeCount;
            /**
             * IsLiked stays false when the key is absent, the same as an explicit false.
             */
            public boolean IsLiked;
            public int TotalScore;
        }
    }
}
