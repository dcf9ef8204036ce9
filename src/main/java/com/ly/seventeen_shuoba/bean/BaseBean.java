/*
 * Holds an int Code, a String Data and a String Message as public fields with no logic.
 */
package com.ly.seventeen_shuoba.bean;

public class BaseBean {
    public int Code;
    public String Data;
    public String Message;
}
