/*
 * Download callback that starts playback at offset 0 through startPlay, passing on the autoPlay
 * flag fixed at construction.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class ExamDetailPlayCallback extends RequestCallBack<File> {
    final ExamDetailFragment fragment;
    final boolean autoPlay;

    ExamDetailPlayCallback(ExamDetailFragment fragment, boolean autoPlay) {
        this.fragment = fragment;
        this.autoPlay = autoPlay;
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        String path = responseInfo.result.getPath();
        fragment.startPlay(0, path, autoPlay);
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        System.out.println(msg);
        // For the "already downloaded" failure, the fragment's mTargetName is played in place of a
        // result path; any other failure stops after printing.
        if (msg.equals("maybe the file has downloaded completely")) {
            fragment.startPlay(0, fragment.mTargetName, autoPlay);
        }
    }
}
