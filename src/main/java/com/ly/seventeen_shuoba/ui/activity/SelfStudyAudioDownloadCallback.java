/*
 * Receives the xUtils result of downloading one self-study question's audio. It stores the local
 * path in the question's AudioUrl and starts playback through DemoActivity.startPlaySelf with the
 * given adapter. A failure reporting the file as already downloaded uses mTargetName; other
 * failures play nothing.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ly.seventeen_shuoba.bean.SelfStudyBean;
import com.ly.seventeen_shuoba.ui.adapter.SelfStudyAdapter;

import java.io.File;

class SelfStudyAudioDownloadCallback extends RequestCallBack<File> {
    final DemoActivity activity;
    final SelfStudyAdapter adapter;
    final SelfStudyBean.QuestionListBean question;

    SelfStudyAudioDownloadCallback(DemoActivity demoActivity, SelfStudyBean.QuestionListBean questionListBean, SelfStudyAdapter selfStudyAdapter) {
        this.activity = demoActivity;
        this.question = questionListBean;
        this.adapter = selfStudyAdapter;
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onFailure(HttpException error, String msg) {
        if (TextUtils.equals("maybe the file has downloaded completely", msg)) {
            this.question.AudioUrl = this.activity.mTargetName;
            this.activity.startPlaySelf(this.question, this.adapter);
        }
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onSuccess(ResponseInfo<File> responseInfo) {
        // AudioUrl is overwritten with the local file path, so later reads of that field see the
        // file, not the earlier value.
        this.question.AudioUrl = responseInfo.result.getPath();
        this.activity.startPlaySelf(this.question, this.adapter);
    }
}
