package com.ly.seventeen_shuoba.bean;

/**
 * 开始匹配
 */
public class StartMatchEvent {
}
