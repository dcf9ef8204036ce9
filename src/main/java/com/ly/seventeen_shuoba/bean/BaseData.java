/*
 * Carries a single int code, which is 0 until set.
 */
package com.ly.seventeen_shuoba.bean;

public class BaseData {
    public int code;
}
