package com.ly.seventeen_shuoba.bean;

/**
 * 切换角色
 */
public class ChangeRoleEvent {
}
