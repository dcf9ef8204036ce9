/*
 * Receives the xUtils result of downloading one answer record's audio, stores the local file path
 * in that record's AnswerAudio field and asks DemoActivity.startPlay to play it through the given
 * adapter. If a failure's message says the file was already fully downloaded, the activity's
 * mTargetName is used as the path instead.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ly.seventeen_shuoba.bean.ClickGroupBean;
import com.ly.seventeen_shuoba.ui.adapter.AnswerRecordAdapter;

import java.io.File;

class AnswerAudioDownloadCallback extends RequestCallBack<File> {
    final DemoActivity activity;
    final ClickGroupBean.DataBean.AnswerRecordsBean answerRecord;
    final AnswerRecordAdapter adapter;

    AnswerAudioDownloadCallback(DemoActivity demoActivity, ClickGroupBean.DataBean.AnswerRecordsBean answerRecordsBean, AnswerRecordAdapter answerRecordAdapter) {
        this.activity = demoActivity;
        this.answerRecord = answerRecordsBean;
        this.adapter = answerRecordAdapter;
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onFailure(HttpException error, String msg) {
        // Only this exact library message leads to playback; any other failure leaves the record
        // unchanged and plays nothing.
        if (TextUtils.equals("maybe the file has downloaded completely", msg)) {
            this.answerRecord.AnswerAudio = this.activity.mTargetName;
            this.activity.startPlay(this.answerRecord, this.adapter);
        }
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onSuccess(ResponseInfo<File> responseInfo) {
        // AnswerAudio is overwritten with the local path before startPlay runs, so playback reads
        // the downloaded file.
        this.answerRecord.AnswerAudio = responseInfo.result.getPath();
        this.activity.startPlay(this.answerRecord, this.adapter);
    }
}
