/*
 * Takes six ids and names through its constructor into private fields that this class never
 * exposes; AnswerContent is public and not set by the constructor, so it stays null until
 * assigned.
 */
package com.ly.seventeen_shuoba.bean;

public class LogBean {

    private int ClickerTraceTypeId;
    private int LessonId;
    private int LessonDetailId;
    private String StudentId;
    private String StudentName;
    private int QuestionId;
    public String AnswerContent;

    public LogBean(int ClickerTraceTypeId, int LessonId, int LessonDetailId, String StudentId, String StudentName, int QuestionId) {
        this.ClickerTraceTypeId = ClickerTraceTypeId;
        this.LessonId = LessonId;
        this.LessonDetailId = LessonDetailId;
        this.StudentId = StudentId;
        this.StudentName = StudentName;
        this.QuestionId = QuestionId;
    }
}
