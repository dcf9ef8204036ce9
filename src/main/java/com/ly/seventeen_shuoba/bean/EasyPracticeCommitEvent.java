/*
 * Carries a list of sub-question objects; the constructor stores the caller's list reference, not
 * a copy.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class EasyPracticeCommitEvent {

    public List<EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean> list;

    public EasyPracticeCommitEvent(List<EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean> list) {
        this.list = list;
    }
}
