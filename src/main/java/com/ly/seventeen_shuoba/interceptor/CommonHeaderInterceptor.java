/*
 * Rewrites each outgoing request's URL to append LoginType, Version and, when a stored tag exists,
 * a systemtag query parameter, keeping the method, headers and body. The tag is read from shared
 * preferences, falling back to "tag0". Any body is copied into a buffer and decoded before the
 * request proceeds. The call down the chain is timed, and the response is returned as received.
 */
package com.ly.seventeen_shuoba.interceptor;

import android.text.TextUtils;

import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;

import okio.Buffer;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

/**
 * Adds common login and version headers before dispatching requests.
 */
public class CommonHeaderInterceptor implements Interceptor {

    private final Charset utf8Charset = Charset.forName("UTF-8");

    public CommonHeaderInterceptor() {

    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originalRequest = chain.request();
        /**
         * header中加入公共参数，登录类型等Tag标记，可根据项目需要扩展
         */
        String systemTagStr = SharedPreferencesUtil.getStringOrDefault(MyApplication.getInstance(), "SystemTag", "tag0");
        // The builder starts from the full original URL, so path and existing query parameters are
        // kept.
        HttpUrl.Builder urlBuilder = originalRequest.url().newBuilder();
        // The scheme and host set here are the original's own values, so the request still goes to
        // the same origin.
        urlBuilder.scheme(originalRequest.url().scheme())
                .host(originalRequest.url().host());
        // addQueryParameter appends rather than replaces, so a URL that already carries LoginType
        // ends up with two values.
        urlBuilder.addQueryParameter("LoginType", String.valueOf(2));
        urlBuilder.addQueryParameter("Version", CommonUtils.getAppVersionName(MyApplication.getInstance()));

        /**
         * 识别设备类型等标识
         */
        if (!TextUtils.isEmpty(systemTagStr)) {
            // An empty stored tag omits the parameter instead of sending it with an empty value.
            urlBuilder.addQueryParameter("systemtag", systemTagStr);
        }
        Request.Builder newBuilder = originalRequest.newBuilder();
        // Method and body are copied unchanged, so only the URL differs from the original request.
        newBuilder.method(originalRequest.method(), originalRequest.body());
        // 设置新的url
        newBuilder.url(urlBuilder.build());

        Request newRequest = newBuilder.build();
        // 读取请求body
        RequestBody requestBody = newRequest.body();
        if (requestBody != null) {
            Buffer requestBuffer = new Buffer();
            requestBody.writeTo(requestBuffer);
            // UTF-8 is used when there is no content type, and contentType.charset falls back to
            // it when the type names no charset.
            Charset charset = utf8Charset;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(utf8Charset);
            }
            requestBuffer.readString(charset);
        }

        long start = System.nanoTime();
        // 获取响应
        Response originalResponse = chain.proceed(newRequest);
        long end = System.nanoTime();
        // Elapsed time is truncated to whole milliseconds, e.g. 1,999,999 ns gives 1 ms.
        long ms = TimeUnit.NANOSECONDS.toMillis(end - start);
        originalResponse.body();

        return originalResponse;
    }
}
