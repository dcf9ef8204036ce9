package com.ly.seventeen_shuoba.bean;

/**
 * @描述 制定学习计划成功
 */
public class VocabuPlanSuccessEvent {
}
