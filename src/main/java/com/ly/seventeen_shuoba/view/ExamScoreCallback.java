/*
 * Callback for scoring calls: uploading a student score, uploading an answer, fetching sign score
 * history, or a failure with or without a cause.
 */
package com.ly.seventeen_shuoba.view;

import com.ly.seventeen_shuoba.bean.ExamHistroyBean;
import com.ly.seventeen_shuoba.bean.UpAnswerBean;
import com.ly.seventeen_shuoba.bean.UpStudentScoreBean;

public interface ExamScoreCallback {
    void onSuccessUpStudentScore(UpStudentScoreBean bean);

    void onUpAnswerSuccess(UpAnswerBean upAnswerBean);

    void onSuccessGetStudentHistroySignScore(ExamHistroyBean bean);

    void onFaild(Throwable t);

    void getScoreOnError();
}
