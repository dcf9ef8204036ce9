/*
 * Handles the xUtils download of Type1Fragment's answer audio and plays it only when the file has
 * content. An empty file, or any failure other than the already-downloaded message, calls stopAnim
 * so the fragment's animation does not keep running without sound.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class Type1FragmentDownloadCallback extends RequestCallBack<File> {
    final Type1Fragment fragment;

    Type1FragmentDownloadCallback(Type1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        System.out.println(msg);
                if(msg.equals("maybe the file has downloaded completely")) {
                    // The earlier download is trusted only if answerText names an existing,
                    // non-empty file. If no file exists there, neither startPlay nor stopAnim is
                    // called.
                    File file = new File(this.fragment.answerText);
                    if(file.exists()) {
                        if(file.length() != 0) {
                            this.fragment.startPlay(this.fragment.answerText);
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
        // A download that succeeded but wrote zero bytes has nothing to play and is treated like a
        // failure.
        if(file.length() != 0) {
            this.fragment.startPlay(path);
        }
        else {
            this.fragment.stopAnim();
        }
    }

}
