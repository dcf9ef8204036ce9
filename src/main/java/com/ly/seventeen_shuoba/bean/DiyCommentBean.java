/*
 * Holds a comment-list response: an int code, a message and a list of comment entries, each with
 * commenter and owner ids and names, a homework id, a delete marker, timestamps and a URL.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * desc   : 自定义作业评论列表
 */
public class DiyCommentBean {

    public int Code;
    public String Message;
    public List<DataBean> Data;

    public static class DataBean {
        public int CommentUserId;
        public String CommentUserName;
        public Object CreateBy;
        public String CreateTime;
        public Object DeleteBy;
        public Object DeleteTime;
        public int HomeworkId;
        public int Id;
        public int IsDelete;
        public Object Remark;
        public Object UpdateBy;
        public Object UpdateTime;
        public String Url;
        public int UserId;
        public String UserName;
        public boolean isPlay;
    }
}
