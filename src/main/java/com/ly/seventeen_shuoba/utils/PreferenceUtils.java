package com.ly.seventeen_shuoba.utils;

import android.content.Context;

/**
 * Reads values that the app keeps in its preferences file (the one SharedPreferencesUtil writes,
 * e.g. "classname" at login).
 */
public class PreferenceUtils {

    /** The stored string under key, or "" when none is stored. */
    public static String getString(Context context, String key) {
        return SharedPreferencesUtil.getString(context, key);
    }
}
