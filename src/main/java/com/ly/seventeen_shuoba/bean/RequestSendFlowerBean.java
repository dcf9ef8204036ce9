package com.ly.seventeen_shuoba.bean;

public class RequestSendFlowerBean {
    /**
     * LessonDetailId (integer, optional): 课程详情id ,
     * QuestionId (integer, optional): 题目id ,
     * ReceiveUserId (integer, optional): 接收点赞用户业务标识 ,
     * ReceiveUserName (string, optional): 接收点赞用户名称 ,
     * SendUserId (string, optional): 发送点赞用户业务标识 ,
     * SendUserName (string, optional): 发送点赞用户名称
     */

    public int LessonDetailId;
    public int QuestionId;

    /**
     * ReceiveUserId is an int but SendUserId is a String, so the two user ids cannot be swapped
     * without conversion.
     */
    public int ReceiveUserId;
    public String ReceiveUserName;
    public String SendUserId;
    public String SendUserName;


    public RequestSendFlowerBean(int LessonDetailId, int QuestionId, int ReceiveUserId, String ReceiveUserName, String SendUserId, String SendUserName) {
        this.LessonDetailId = LessonDetailId;
        this.QuestionId = QuestionId;
        this.ReceiveUserId = ReceiveUserId;
        this.ReceiveUserName = ReceiveUserName;
        this.SendUserId = SendUserId;
        this.SendUserName = SendUserName;
    }
}
