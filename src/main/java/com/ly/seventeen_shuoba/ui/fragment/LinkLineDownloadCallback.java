/*
 * Plays LinkLineFragment's audio once an xUtils file download ends. On success it plays the path
 * of the returned file. On failure it prints the message and plays the fragment's voiceFilePath
 * only when the message says the file was already fully downloaded.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class LinkLineDownloadCallback extends RequestCallBack<File> {
    final LinkLineFragment fragment;

    LinkLineDownloadCallback(LinkLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        System.out.println(msg);
        // The message is matched as an exact string, so any other failure text is only printed and
        // nothing is played.
        if(msg.equals("maybe the file has downloaded completely")) {
            this.fragment.startPlay(this.fragment.voiceFilePath);
        }
    }

    @Override
    public void onSuccess(ResponseInfo<File> info) {
        String path = info.result.getPath();
        this.fragment.startPlay(path);
    }

}
