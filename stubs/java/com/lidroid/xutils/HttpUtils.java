// Stand-in for xUtils 2 (com.lidroid.xutils): a small replacement written from this app's calls.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** Downloads files over OkHttp. */
public class HttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Downloads url into the file target. autoResume continues a partial file with a Range
     * request; autoRename renames the file to the name the server gives in Content-Disposition.
     */
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
                                      RequestCallBack<File> callBack) {
        HttpHandler<File> handler = new HttpHandler<>(CLIENT, url, target, autoResume, autoRename, callBack);
        handler.start();
        return handler;
    }
}
