package com.ly.seventeen_shuoba.bean;

/**
 * Reply of the wrong-book's next question: Code 0 on success, Data the question set in the
 * homework shape.
 */
public class WrongBookDetailBean {
    public int Code;
    public NewHwBean.TypeListBean Data;
    public String Message;
}
