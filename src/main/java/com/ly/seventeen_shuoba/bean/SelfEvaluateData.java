package com.ly.seventeen_shuoba.bean;

// 控制开关  传数据
public class SelfEvaluateData {

    // 主要是控制自评的开关
    public boolean enabled;
    /**
     * scaleId stays 0 and settingKey stays null until set. enabled defaults to false.
     */
    public int scaleId;
    public String settingKey;  // 单元
}
