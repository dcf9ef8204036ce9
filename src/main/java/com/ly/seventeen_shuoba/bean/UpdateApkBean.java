package com.ly.seventeen_shuoba.bean;

/**
 * 描述: 更新的Bean
 */
public class UpdateApkBean {

    /**
     * Code : 0
     * Data : string
     * Message : string
     */

    public int Code;
    /**
     * Data is a String here, unlike the int Data in sibling response beans.
     */
    public String Data;
    public String Message;
}
