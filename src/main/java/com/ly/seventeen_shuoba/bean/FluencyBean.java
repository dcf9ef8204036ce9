/*
 * Holds a single public float, zero until assigned, with no accessors.
 */
package com.ly.seventeen_shuoba.bean;

/**
 * 流利度
 */
public class FluencyBean {
    public float overall;
}
