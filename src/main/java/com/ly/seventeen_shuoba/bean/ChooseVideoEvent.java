package com.ly.seventeen_shuoba.bean;

/**
 * 选择视频
 */
public class ChooseVideoEvent {
}
