package com.ly.seventeen_shuoba.bean;

/**
 * All fields are public. Unset values default to 0, null or false.
 */
public class ErrorAnalysisBean {

    public int ErrorCount;//错误个数
    public String EasyMixSyllable;//错误最多的音节
    public String ErrorSyllable;//错误的音节
    public String ErrorSyllableType;//错误类型，清音，浊音
    public boolean IsError;//是否出错
}
