/*
 * Holds a response with a code, a message and a list of per-homework entries counting received
 * flowers, likes and comments, with a liked flag and teacher and user identities.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class DiyFlowerListBean {

    public int Code;
    public String Message;
    public List<DataBean> Data;

    public static class DataBean {
        public int HomeworkId;
        public int likeFlower;
        public int ReceiveFlowerCount;
        public int ReceiveLikeCount;
        public int ReceiveCommentCount;
        public boolean IsLiked;
        public int TeacherId;
        public String TeacherName;
        public int UserId;
        public String RealName;
        public String Status;
    }
}
