package com.ly.seventeen_shuoba.ui.dialogfragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;


    /**
     * Download callback that plays the fetched audio. On the already-downloaded message, it falls
     * back to the fragment's downloadPath.
     */
    class Type32FileDownloadCallback extends RequestCallBack<File> {
        final Type32DialogFragment fragment;

        Type32FileDownloadCallback(Type32DialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(ResponseInfo<File> responseInfo) {
            String audioPath = responseInfo.result.getPath();

            this.fragment.playAudio(audioPath);
        }

        @Override
        public void onFailure(HttpException e, String msg) {
            System.out.println(msg);
            // the file is already on disk, use the local copy
            if (msg.equals("maybe the file has downloaded completely")) {

                this.fragment.playAudio(this.fragment.downloadPath);
            }

        }
    }
