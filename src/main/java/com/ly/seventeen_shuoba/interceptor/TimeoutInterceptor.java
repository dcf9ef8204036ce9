/*
 * Lets a request set its own connect, write and read timeouts through three headers before it
 * proceeds. A header of digits only is taken as seconds. Any other non-empty value is used as a
 * preferences key, and the int stored there (5 if absent) gives the seconds. Failures while
 * applying overrides are swallowed and the request goes on regardless.
 */
package com.ly.seventeen_shuoba.interceptor;

import android.text.TextUtils;

import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * 超时处理
 */
public class TimeoutInterceptor implements Interceptor{
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        // A digit string too large for an int makes parseInt throw, and the catch then skips the
        // remaining overrides. Overrides applied before that stay in effect because chain was
        // already reassigned.
        try {

            String connectStr = request.header("OVERRIDE_CONNECT_TIMEOUT");
            if(!TextUtils.isEmpty(connectStr)){
                // For example "12" gives 12 seconds, while "slowNet" looks up that key in
                // preferences.
                if(TextUtils.isDigitsOnly(connectStr)) {
                    chain = chain.withConnectTimeout(Integer.parseInt(connectStr),TimeUnit.SECONDS);
                }else{
                    chain = chain.withConnectTimeout(SharedPreferencesUtil.getInt2(MyApplication.getInstance(),connectStr,5),TimeUnit.SECONDS);
                }
            }
            String writeStr = request.header("OVERRIDE_WRITE_TIMEOUT");
            if(!TextUtils.isEmpty(writeStr)){
                if(TextUtils.isDigitsOnly(writeStr)) {
                    chain = chain.withWriteTimeout(Integer.parseInt(writeStr),TimeUnit.SECONDS);
                }else{
                    chain = chain.withWriteTimeout(SharedPreferencesUtil.getInt2(MyApplication.getInstance(),writeStr,5),TimeUnit.SECONDS);
                }
            }

            String readStr = request.header("OVERRIDE_READ_TIMEOUT");
            if(!TextUtils.isEmpty(readStr)){
                if(TextUtils.isDigitsOnly(readStr)) {
                    chain = chain.withReadTimeout(Integer.parseInt(readStr),TimeUnit.SECONDS);
                }else{
                    chain = chain.withReadTimeout(SharedPreferencesUtil.getInt2(MyApplication.getInstance(),readStr,5),TimeUnit.SECONDS);
                }
            }
        }catch (Throwable ignore){

        }

        // The request itself is not altered, so the override headers are still sent.
        return chain.proceed(request);
    }

}
