/*
 * Receives the result of a file download and passes the local file path to the fragment's
 * playAudio, together with the position given at construction.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class AutoDownloadCallback extends RequestCallBack<File> {
    final ExamDetailAutoFragment fragment;
    final int position;

    AutoDownloadCallback(ExamDetailAutoFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        String path = responseInfo.result.getPath();
        fragment.playAudio(path, position);
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        // Only the exact message below leads to playback; for any other failure nothing happens
        // after the message is printed.
        System.out.println(msg);
        // A file that is already fully downloaded is reported as a failure
        if (msg.equals("maybe the file has downloaded completely")) {
            // No result file exists in this case, so the fragment's own downloadPath is played
            // instead.
            fragment.playAudio(fragment.downloadPath, position);
        }
    }
}
