package com.ly.seventeen_shuoba.bean;

/**
 * 刷新考试资源
 */

public class ExamRefreshEvent {
}
