/*
 * Plays Type1Fragment's audio once an xUtils file download ends. On success it plays the returned
 * file's path. On failure it prints the message and plays answerText only when the message reports
 * the file as already downloaded.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class Type1FragmentPlayCallback extends RequestCallBack<File> {
    final Type1Fragment fragment;

    Type1FragmentPlayCallback(Type1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        System.out.println(msg);
                // Unlike Type1FragmentDownloadCallback, neither the file's existence nor its
                // length is checked here, and stopAnim is never called.
                if(msg.equals("maybe the file has downloaded completely")) {
                    this.fragment.startPlay(this.fragment.answerText);
                }
    }

    @Override
    public void onSuccess(ResponseInfo<File> info) {
        String path = info.result.getPath();
        this.fragment.startPlay(path);
    }
}
