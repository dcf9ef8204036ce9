package com.ly.seventeen_shuoba.bean;

/**
 * A reply that the API names; no caller reads its fields.
 */
public class CloseExamBean {
}
