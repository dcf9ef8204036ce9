/*
 * Caches one private preferences file in a static field on first use and lets callers wipe every
 * key in it synchronously with commit.
 */
package com.ly.seventeen_shuoba.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHelper {
    private static SharedPreferences prefs;

    private static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            // Only the first caller's context opens the file; later contexts passed in are ignored
            // once the field is set.
            prefs = context.getSharedPreferences("SpUtil2", Context.MODE_PRIVATE);
        }
        return prefs;
    }


    /**
     * 清空所有数据
     */
    public static void clearAll(Context context) {
        getPrefs(context).edit().clear().commit();
    }
}
