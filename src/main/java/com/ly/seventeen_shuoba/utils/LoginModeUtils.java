/*
 * Keeps one login-mode flag through SharedPreferencesUtil under a single key, holding "free" or
 * "account". The setters write the flag, and getLoginMode reads it with free as the fallback. The
 * two predicates compare the constants against that read.
 */
package com.ly.seventeen_shuoba.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 登录模式工具类
 * 管理登录模式：自由模式(free) / 账号模式(account)
 */
public class LoginModeUtils {

    private static final String KEY_SMALL_LOGIN_MODE = "small_login_mode";

    private static final String MODE_FREE = "free";
    private static final String MODE_ACCOUNT = "account";

    public static String getLoginMode(Context context) {
        String mode = SharedPreferencesUtil.getString2(context, KEY_SMALL_LOGIN_MODE);
        // A null or empty stored value counts as free mode, so isFreeMode holds until an account
        // mode is stored.
        if (TextUtils.isEmpty(mode)) {
            return MODE_FREE;
        }
        return mode;
    }

    public static void setFreeMode(Context context) {
        SharedPreferencesUtil.putString(context, KEY_SMALL_LOGIN_MODE, MODE_FREE);
    }

    public static void setAccountMode(Context context) {
        SharedPreferencesUtil.putString(context, KEY_SMALL_LOGIN_MODE, MODE_ACCOUNT);
    }

    public static boolean isFreeMode(Context context) {
        // A stored value other than the two constants makes both isFreeMode and isAccountMode
        // return false.
        return TextUtils.equals(MODE_FREE, getLoginMode(context));
    }

    public static boolean isAccountMode(Context context) {
        return TextUtils.equals(MODE_ACCOUNT, getLoginMode(context));
    }

    /** A login from the small-screen login page puts the device in account mode. */
    public static void markSmallLogin(Context context) {
        setAccountMode(context);
    }
}
