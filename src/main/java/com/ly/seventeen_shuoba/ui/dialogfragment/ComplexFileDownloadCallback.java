/*
 * Receives the result of an xUtils file download for a ComplexDialogFragment and hands a playable
 * local path to its playAudio method. On success that path is the downloaded file's path; on one
 * specific failure message it is the fragment's localAudioPath field instead.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class ComplexFileDownloadCallback extends RequestCallBack<File> {
    final ComplexDialogFragment fragment;

    ComplexFileDownloadCallback(ComplexDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        String audioPath = responseInfo.result.getPath();

        this.fragment.playAudio(audioPath);
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        System.out.println(msg);
        // the file is already on disk, use the local copy
        if (msg.equals("maybe the file has downloaded completely")) {

            this.fragment.playAudio(this.fragment.localAudioPath);
        }

    }
}
