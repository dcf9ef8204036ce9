/*
 * Has no fields or methods, so an instance holds no data.
 */
package com.ly.seventeen_shuoba.bean;

public class PayBookQuestionBean {
}
