package com.ly.seventeen_shuoba.bean;

/**
 * The base of DetailBean; DetailBean's callers read nothing of it.
 */
public class Mybean {
}
