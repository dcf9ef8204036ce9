package com.ly.seventeen_shuoba.bean;

/**
 * Describe: Eventbus： 刷新错题列表事件
 */
public class RefreshWrongEvent {
}
