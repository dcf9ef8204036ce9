/*
 * Request body for a self-evaluation, naming the lesson, lesson detail and student and carrying
 * the answer text.
 */
package com.ly.seventeen_shuoba.bean;

/**
 * 自我评价的请求Bean
 */

public class RequestSelfCommentBean {
    /**
     * "LessonDetailId":0, "LessonId":0, "StudentId":"string", "StudentName":"string", "StudentNo":"string", "AnswerText":"string"
     */

    public int LessonId;
    public int LessonDetailId;
    public String StudentId;
    public String StudentName;
    public String StudentNo;

 
    public String AnswerText;


    /**
     * Copies every argument straight into the field of the same name; nothing is checked, so null
     * strings are kept as null.
     */
    public RequestSelfCommentBean(int LessonId, int LessonDetailId, String StudentId, String StudentName, String StudentNo, String AnswerText) {
        this.LessonId = LessonId;
        this.LessonDetailId = LessonDetailId;
        this.StudentId = StudentId;
        this.StudentName = StudentName;
        this.StudentNo = StudentNo;

        this.AnswerText = AnswerText;
 
    }
}
