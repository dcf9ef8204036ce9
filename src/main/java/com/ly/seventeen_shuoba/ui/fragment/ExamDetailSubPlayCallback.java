package com.ly.seventeen_shuoba.ui.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;

import java.io.File;

/**
 * Plays a sub-question's audio once it is downloaded: the bean's audio is pointed at the local
 * file and played again, as ExamDetailPlayCallback does for the question audio.
 */
class ExamDetailSubPlayCallback extends RequestCallBack<File> {
    final ExamDetailFragment fragment;
    final SubQuestionListBean bean;

    ExamDetailSubPlayCallback(ExamDetailFragment fragment, SubQuestionListBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        bean.setQuestionAudio(responseInfo.result.getPath());
        fragment.startSubPlay(bean);
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        System.out.println(msg);
        if (msg.equals("maybe the file has downloaded completely")) {
            bean.setQuestionAudio(fragment.mTargetName);
            fragment.startSubPlay(bean);
        }
    }
}
