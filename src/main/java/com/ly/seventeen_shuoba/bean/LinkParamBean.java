/*
 * Pairs an int type with a MessageLinkData value in two public fields, 0 and null until assigned.
 */
package com.ly.seventeen_shuoba.bean;

public class LinkParamBean {
    public int type;
    public MessageLinkData data;

}
