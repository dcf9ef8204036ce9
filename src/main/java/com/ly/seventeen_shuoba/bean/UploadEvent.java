/*
 * Carries one SubQuestionListBean reference, set by the constructor and left public for
 * reassignment.
 */
package com.ly.seventeen_shuoba.bean;

/**
 * @描述 点击了下一题
 */
public class UploadEvent {
    public SubQuestionListBean subBean;

    public UploadEvent(SubQuestionListBean subBean) {
        this.subBean = subBean;
    }


}
