/*
 * Completes a voice download for one comment shown in LookCommentDialogFragment. It overwrites the
 * comment bean's Url with a local file path and passes the bean to playVoice. The bean is changed
 * in place, so afterwards its Url names a file on disk rather than the value it held before.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.text.TextUtils;
import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ly.seventeen_shuoba.bean.DiyCommentBean;

import java.io.File;

class LookCommentDownloadCallback extends RequestCallBack<File> {

    final LookCommentDialogFragment fragment;
    final DiyCommentBean.DataBean bean;

    LookCommentDownloadCallback(LookCommentDialogFragment fragment, DiyCommentBean.DataBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        String audioPath = responseInfo.result.getPath();

        bean.Url = audioPath;

        this.fragment.playVoice(bean);
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        // the file is already on disk, use the local copy
        if (TextUtils.equals("maybe the file has downloaded completely", msg)) {
            bean.Url = this.fragment.voicePath;

            this.fragment.playVoice(bean);
        } else {
            Log.e("LookCommentDownload", "voice download failed: " + msg, e);
        }

    }
}
