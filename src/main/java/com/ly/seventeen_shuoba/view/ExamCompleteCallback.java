/*
 * Callback for loading the exam-complete list: the result bean or a failure.
 */
package com.ly.seventeen_shuoba.view;

import com.ly.seventeen_shuoba.bean.ExamCompleteListBean;

public interface ExamCompleteCallback {

    void onFaild(Throwable t);

    void onExamCompleteListLoaded(ExamCompleteListBean examCompleteListBeans);
}
