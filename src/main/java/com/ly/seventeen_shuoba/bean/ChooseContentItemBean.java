package com.ly.seventeen_shuoba.bean;

/**
 * An entry of ChooseContentBean's list; no caller reads its members.
 */
public class ChooseContentItemBean {
}
