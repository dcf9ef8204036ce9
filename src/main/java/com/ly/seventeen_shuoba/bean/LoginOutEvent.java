package com.ly.seventeen_shuoba.bean;

/**
 * Posted on EventBus when the user logs out.
 */
public class LoginOutEvent {
}
