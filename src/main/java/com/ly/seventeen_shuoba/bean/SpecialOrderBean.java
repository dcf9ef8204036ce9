package com.ly.seventeen_shuoba.bean;

//该bean用于对图片和音频文件的集合进行排序
public class SpecialOrderBean {
    public int type;//1图2音
    /**
     * Nothing here checks index for duplicates or gaps.
     */
    public int index;//排序索引
    public String content;//参数

}
