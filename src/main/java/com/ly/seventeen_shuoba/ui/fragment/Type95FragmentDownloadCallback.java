/*
 * Handles the xUtils download of Type95Fragment's audio and plays it only when the file has
 * content. An empty file, or any failure other than the already-downloaded message, calls stopAnim
 * so the fragment's animation stops when no sound will play.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class Type95FragmentDownloadCallback extends RequestCallBack<File> {
    final Type95Fragment fragment;

    Type95FragmentDownloadCallback(Type95Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        System.out.println(msg);
                if(msg.equals("maybe the file has downloaded completely")) {
                    // The earlier download is reused only if mTargetName names an existing,
                    // non-empty file. When no file exists there, neither startPlay nor stopAnim
                    // runs.
                    File file = new File(this.fragment.mTargetName);
                    if(file.exists()) {
                        if(file.length() != 0) {
                            this.fragment.startPlay(this.fragment.mTargetName);
                        }
                        else {
                            this.fragment.stopAnim();
                        }
                    }
                }
                else {
                    // Any other failure means no audio will play, so the animation is stopped.
                    this.fragment.stopAnim();
                }

    }

    @Override
    public void onSuccess(ResponseInfo<File> info) {
        String path = info.result.getPath();
        File file = new File(path);
        // A successful download with zero bytes has nothing to play and is treated like a failure.
        if(file.length() != 0) {
            this.fragment.startPlay(path);
        }
        else {
            this.fragment.stopAnim();
        }
    }
}
