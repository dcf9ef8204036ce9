/*
 * Carries a question as public fields: lesson ids, content strings, answer settings, and nested
 * subQuestion and aiModel objects. All of them are written directly, with no accessors.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;

/**
 * Java serialization of an instance succeeds only when any non-null subQuestion and aiModel are
 * Serializable too. With no serialVersionUID declared, adding or removing fields changes the
 * computed one.
 */
public class SocketStartQuestionData implements Serializable {

    public int id;
    public int lessonId;
    public int lessonDetailId;
    public String topContent;
    public String centerContent;
    public String bottomContent;
    //答题类型
    public int answerType;
    public int questionId;
    //作文相关
    public int maxLetter;
    //    槽位图片
    public String pic;
    //    是否为弹幕
    public boolean isBarrage;
    //答题规则
    public String answerRule;
    //答题选项
    public String answerOption;
    //学生编号
    public String studentNo;
    //要跟读学生名称
    public String toStudentName;
    //要跟读学生id
    public String toStudentId;


    //要跟读学生计算使用,真正的答题类型
    public int realQuestionType;
    //要跟读学生计算使用,真正的题目Json
    public String questionJson;

    public ClickSubQuestionBean subQuestion;

    //答题音频
    public String questionAudio;

    public AiModel aiModel;

    public String webData;
}
