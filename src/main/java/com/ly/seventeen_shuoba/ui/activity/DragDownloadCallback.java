/*
 * Download callback for DragHorizontalActivity's audio. Every path ends in either startPlay from
 * position 0 on a non-empty file or stopAnim, so the activity's animation is stopped whenever
 * nothing will play.
 */
package com.ly.seventeen_shuoba.ui.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class DragDownloadCallback extends RequestCallBack<File> {
    final DragHorizontalActivity activity;

    DragDownloadCallback(DragHorizontalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        System.out.println(msg);
        // This message is treated as the file already being on disk. A missing or empty file
        // only stops the animation.
        if (msg.equals("maybe the file has downloaded completely")) {
            File file = new File(this.activity.audioFilePath);

            if (file.exists() && file.length() != 0L)
                this.activity.startPlay(this.activity.audioFilePath, 0);
            else
                this.activity.stopAnim();
        } else {
            this.activity.stopAnim();
        }
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        String path = responseInfo.result.getPath();
        // A zero-length downloaded file counts as a failed download and is not played.
        if (new File(path).length() != 0L)
            this.activity.startPlay(path, 0);
        else
            this.activity.stopAnim();
    }

}
