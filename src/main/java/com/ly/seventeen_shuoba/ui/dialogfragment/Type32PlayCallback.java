package com.ly.seventeen_shuoba.ui.dialogfragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * Like the download callback, but passes the file to startPlay; the recovery path also reads
 * downloadPath.
 */
class Type32PlayCallback extends RequestCallBack<File> {
    final Type32DialogFragment fragment;

    Type32PlayCallback(Type32DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        String audioPath = responseInfo.result.getPath();

        this.fragment.startPlay(audioPath);
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        System.out.println(msg);
        // the file is already on disk, use the local copy
        if (msg.equals("maybe the file has downloaded completely")) {

            this.fragment.startPlay(this.fragment.downloadPath);
        }

    }
}
