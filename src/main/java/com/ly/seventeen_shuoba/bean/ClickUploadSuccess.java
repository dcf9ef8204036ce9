package com.ly.seventeen_shuoba.bean;

/*
 * 阅读上传本地音频成功
 * */
public class ClickUploadSuccess {
}
