package com.ly.seventeen_shuoba.interceptor;

import android.text.TextUtils;

import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import i.a0;
import i.b0;
import i.c0;
import i.t;
import i.u;
import i.v;

import j.e_2;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

/**
 * Adds common login and version headers before dispatching requests.
 */
public class CommonHeaderInterceptor implements u {

    /**
     * Fallback charset for reading request bodies that declare no content type.
     */
    private final Charset utf8Charset = Charset.forName("UTF-8");

    public CommonHeaderInterceptor() {

    }

    @Override
    public c0 intercept(a_2 chain) throws IOException {

        a0 originalRequest = chain.a();
        /**
         * header中加入公共参数，登录类型等Tag标记，可根据项目需要扩展
         */
        String systemTagStr = SharedPreferencesUtil.getStringOrDefault(MyApplication.getInstance(), "SystemTag", "tag0");
        t.a_2 headerBuilder = originalRequest.h().p();
        headerBuilder.s(originalRequest.h().E())
                .g(originalRequest.h().m());
        // LoginType is always sent as the literal 2, whatever the stored tag is.
        headerBuilder.b("LoginType", String.valueOf(2));
        headerBuilder.b("Version", CommonUtils.getAppVersionName(MyApplication.getInstance()));

        /**
         * 识别设备类型等标识
         */
        if (!TextUtils.isEmpty(systemTagStr)) {
            // An empty stored tag omits the header instead of sending it with an empty value.
            headerBuilder.b("systemtag", systemTagStr);
        }
        a0.a_2 newBuilder = originalRequest.g();
        newBuilder.i(originalRequest.f(), originalRequest.a());
        // 设置新的url
        newBuilder.m(headerBuilder.c());

        a0 compressedRequest = newBuilder.b();
        // 读取请求body
        b0 requestBody = compressedRequest.a();
        if (requestBody != null) {
            e_2 requestBuffer = new e_2();
            requestBody.writeTo(requestBuffer);
            // UTF-8 is used unless the body's content type names a charset.
            Charset charset = utf8Charset;
            v contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.b(utf8Charset);
            }
            requestBuffer.s(charset);
        }

        long start = System.nanoTime();
        // 获取响应
        c0 originalResponse = chain.f(compressedRequest);
        long end = System.nanoTime();
        long ms = TimeUnit.NANOSECONDS.toMillis(end - start);
        originalResponse.b();

        return originalResponse;
    }
}
