package com.ly.seventeen_shuoba.bean;

/**
 * 这里用于设置考试一共有多次的用到了这个bean
 */
public class ExamCountEvent {
}
