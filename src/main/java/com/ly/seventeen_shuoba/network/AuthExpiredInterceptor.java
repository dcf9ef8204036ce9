/*
 * Checks each response after it returns. On 401 or 403 it posts a short toast on the main thread.
 * Unless the top activity is already the login screen or the activity stack is empty, it then
 * blanks the stored credentials and starts the login screen in a fresh task. The response is
 * always returned unchanged, so callers still see the error status.
 */
package com.ly.seventeen_shuoba.network;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.ui.activity.LoginActivity;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.ActivityStack;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

/**
 * 验证用户信息，如果用户信息过期，则重新登录
 */
public class AuthExpiredInterceptor implements Interceptor {

    public static final String TAG = "j";
    private MyApplication app;


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        int statusCode = response.code();
        if (statusCode == 401 || statusCode == 403) {
            Log.e(TAG, "intercept: authentication expired, HTTP status=" + statusCode);
            // The application is fetched only on an auth failure and is used both by the toast and
            // by the credential clearing.
            app = MyApplication.getInstance();
            // intercept runs on an OkHttp worker thread, and a Toast needs a Looper, so it is
            // posted to the main looper.
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    Toast.makeText(app, "认证已过期，请重新登录", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // 当前页面不是登录界面且activity栈不为空时，清空登录信息并跳转到登录界面
            if (!(ActivityStack.getInstance().peek() instanceof LoginActivity) &&
                    ActivityStack.getInstance().getStack() != null &&
                    ActivityStack.getInstance().getStack().size() != 0) {
                //清空登录信息
                SharedPreferencesUtil.putString(app, "username", "");
                // Credentials are overwritten with empty strings rather than removed.
                SharedPreferencesUtil.putString(app, "password", "");
                SharedPreferencesUtil.putString(app, "phone", "");
                SharedPreferencesUtil.putString(app, "student", "");
                // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK;
                // CLEAR_TASK also clears the existing task, so Back cannot return to the earlier
                // screens.
                app.startActivity(new Intent(app, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }

        return response;
    }
}
