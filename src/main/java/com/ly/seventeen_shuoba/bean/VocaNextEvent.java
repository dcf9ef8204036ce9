package com.ly.seventeen_shuoba.bean;

/**
 * @描述 看下一题事件
 */
public class VocaNextEvent {
}
