/*
 * Holds two public String fields, detail and tagDetail, null until assigned, with no methods.
 */
package com.ly.seventeen_shuoba.bean;

public class LatexReturnBean {

    public String detail;
    public String tagDetail;

}
