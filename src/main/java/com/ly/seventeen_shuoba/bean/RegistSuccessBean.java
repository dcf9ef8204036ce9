package com.ly.seventeen_shuoba.bean;

/**
 * 注册成功事件
 */

public class RegistSuccessBean {
}
