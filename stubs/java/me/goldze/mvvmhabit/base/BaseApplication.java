// Stand-in for MVVMHabit (me.goldze.mvvmhabit): a small replacement written from this app's calls.
package me.goldze.mvvmhabit.base;

import android.app.Application;

/** Holds the application for the library's helpers (ToastUtils). */
public class BaseApplication extends Application {

    private static Application sInstance;

    public static synchronized void setApplication(Application application) {
        sInstance = application;
    }

    public static Application getInstance() {
        return sInstance;
    }
}
