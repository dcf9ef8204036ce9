package com.ly.seventeen_shuoba.bean;

/**
 * @描述 看上一题
 */
public class VocaLastEvent {
}
