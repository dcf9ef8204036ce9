// Stand-in for MVVMHabit (me.goldze.mvvmhabit): a small replacement written from this app's calls.
package me.goldze.mvvmhabit.utils;

import android.util.Log;

/** The library's logger switch. */
public final class KLog {
    private static boolean enabled;

    private KLog() {
    }

    public static void init(boolean isShowLog) {
        enabled = isShowLog;
        if (enabled) {
            Log.d("KLog", "logging on");
        }
    }
}
