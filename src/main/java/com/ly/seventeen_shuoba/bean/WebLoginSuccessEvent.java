package com.ly.seventeen_shuoba.bean;

/**
 * @描述 重新登陆了
 */
public class WebLoginSuccessEvent {
}
