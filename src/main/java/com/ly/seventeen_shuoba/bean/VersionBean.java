/*
 * Holds four public fields, three Strings and one boolean that defaults to false.
 */
package com.ly.seventeen_shuoba.bean;

public class VersionBean {

    public String downloadUrl;//APK的下载地址
    public String updateContent;//更新的内容
    public String newVersion;//APK的新版本
    public boolean forcedUpdate;//是否强制更新

}
