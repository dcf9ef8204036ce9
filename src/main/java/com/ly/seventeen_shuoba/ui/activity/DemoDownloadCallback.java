/*
 * Handles the download of question audio. A non-empty file is passed to
 * DemoActivity.playQuestionAudio with a start value of 0, while an empty or missing file, or any
 * other failure, makes the activity stop its animation. A failure saying the file is already
 * downloaded is checked against the file at mTargetName on disk.
 */
package com.ly.seventeen_shuoba.ui.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class DemoDownloadCallback extends RequestCallBack<File> {
    final DemoActivity activity;

    DemoDownloadCallback(DemoActivity demoActivity) {
        this.activity = demoActivity;
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onFailure(HttpException error, String msg) {
        System.out.println(msg);
        // Only this library message leads to a look at the existing file; other messages fall
        // through to stopAnim.
        if (msg.equals("maybe the file has downloaded completely")) {
            File file = new File(this.activity.mTargetName);
            if (file.exists()) {
                // An empty file stops the animation.
                if (file.length() != 0) {
                    DemoActivity demoActivity = this.activity;
                    DemoActivity.playQuestionAudio(demoActivity, demoActivity.mTargetName, 0);
                    return;
                }
                this.activity.stopAnim();
                return;
            }
        }
        // A missing file and every other failure stop the animation.
        this.activity.stopAnim();
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onSuccess(ResponseInfo<File> responseInfo) {
        String path = responseInfo.result.getPath();
        // A zero-length result counts as a failed download, matching the empty-file rule in
        // onFailure.
        if (new File(path).length() == 0) {
            this.activity.stopAnim();
        } else {
            DemoActivity.playQuestionAudio(this.activity, path, 0);
        }
    }
}
