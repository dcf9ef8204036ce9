package com.ly.seventeen_shuoba.bean;

/**
 * 提交考试试卷失败时使用的事件
 */
public class ExamCommitErrorEvent {
}
