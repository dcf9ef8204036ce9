/*
 * Plays Type43Fragment's audio once an xUtils file download ends. On success it plays the returned
 * file's path. On failure it prints the message and plays mTargetName only when the message
 * reports the file as already fully downloaded.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class Type43FragmentDownloadCallback extends RequestCallBack<File> {
    final Type43Fragment fragment;

    Type43FragmentDownloadCallback(Type43Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        System.out.println(msg);
        // Any other failure message leaves playback unstarted.
        if(msg.equals("maybe the file has downloaded completely")) {
            this.fragment.startPlay(this.fragment.mTargetName);
        }
    }

    @Override
    public void onSuccess(ResponseInfo<File> info) {
        String path = info.result.getPath();
        this.fragment.startPlay(path);
    }
}
