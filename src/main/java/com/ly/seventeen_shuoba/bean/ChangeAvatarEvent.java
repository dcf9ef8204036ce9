package com.ly.seventeen_shuoba.bean;

/**
 * 修改头像
 */
public class ChangeAvatarEvent {
}
