/*
 * Holds an int code, an int data value and a message as public fields.
 */
package com.ly.seventeen_shuoba.bean;

public class HwStateBean {
    public int Code;
    public int Data;
    public String Message;
}
