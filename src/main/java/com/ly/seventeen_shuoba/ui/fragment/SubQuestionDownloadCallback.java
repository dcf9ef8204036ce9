/*
 * Download callback for a sub-question's audio that stores the downloaded file's path on the
 * question bean and then starts sub-question playback in the fragment.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;

import java.io.File;

class SubQuestionDownloadCallback extends RequestCallBack<File> {
    final ExamDetailFragment fragment;
    final SubQuestionListBean question;

    SubQuestionDownloadCallback(ExamDetailFragment fragment, SubQuestionListBean question) {
        this.fragment = fragment;
        this.question = question;
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        String path = responseInfo.result.getPath();
        // Set before startSubPlay so the bean handed over already carries the local path.
        question.setQuestionAudio(path);
        fragment.startSubPlay(question);
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        System.out.println(msg);
        // In this case the bean's audio value is left as it was before playback starts.
        if (msg.equals("maybe the file has downloaded completely")) {
            fragment.startSubPlay(question);
        }
    }
}
