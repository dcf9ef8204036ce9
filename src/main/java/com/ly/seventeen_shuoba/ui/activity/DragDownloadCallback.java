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
        // This message is treated as the file already being on disk. The else below belongs to the
        // length check, so if the file is absent neither startPlay nor stopAnim runs.
        if (msg.equals("maybe the file has downloaded completely")) {
            File file = new File(this.activity.audioFilePath);

            if (file.exists())
                if (file.length() != 0L)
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
        // A zero-length download counts as a failure and only stops the animation.
        if (new File(path).length() != 0L)
            this.activity.startPlay(path, 0);
        else
            this.activity.stopAnim();
    }

}
