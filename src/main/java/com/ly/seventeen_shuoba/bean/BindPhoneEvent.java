package com.ly.seventeen_shuoba.bean;

/**
 * Has no fields or methods, so an instance carries no data and only its type can tell a receiver
 * anything.
 */
public class BindPhoneEvent {
}
