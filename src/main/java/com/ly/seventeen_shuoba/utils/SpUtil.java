package com.ly.seventeen_shuoba.utils;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

/** The same preferences file as SharedPreferencesUtil ("SpUtil"), under the name the Kotlin screens use. */
public class SpUtil {

    public static String getString(Context context, String key) {
        return SharedPreferencesUtil.getString2(context, key);
    }

    public static int getInt(Context context, String key, int defValue) {
        return SharedPreferencesUtil.getInt2(context, key, defValue);
    }

    @SuppressWarnings("unchecked")
    public static <E> List<E> getList(Context context, String key) {
        return (List<E>) (List<?>) SharedPreferencesUtil.getSerializableList(context, key);
    }

    public static void putSerializableList(Context context, String key, List<? extends Serializable> list) {
        SharedPreferencesUtil.putSerializableList(context, key, list);
    }
}
