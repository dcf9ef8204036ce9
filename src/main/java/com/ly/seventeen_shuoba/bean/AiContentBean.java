/*
 * Holds seven public int fields, each 0 until assigned.
 */
package com.ly.seventeen_shuoba.bean;

public class AiContentBean {

    public int lessonDetailId;
    public int subType;
    public int questionId;
    public int answerMode;
    public int lessonId;
    public int questionType;
    public int EvaluateType;
}
