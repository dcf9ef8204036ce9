/*
 * Handles a file download the same way as the other Complex callback, but sends the local path to
 * ComplexDialogFragment.startPlay rather than playAudio. On success it passes the result file's
 * path, and when the failure message equals one fixed text it passes the fragment's
 * localAudioPath.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class ComplexPlayCallback extends RequestCallBack<File> {
    final ComplexDialogFragment fragment;

    ComplexPlayCallback(ComplexDialogFragment fragment) {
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

            this.fragment.startPlay(this.fragment.localAudioPath);
        }
    }
}
