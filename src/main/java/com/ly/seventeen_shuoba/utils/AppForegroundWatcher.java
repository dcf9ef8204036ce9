/*
 * Counts activities between onActivityStarted and onActivityStopped across the whole application.
 * The listener hears onForeground when the count leaves 0 and onBackground when it returns to 0.
 * register is called with the application, and the other lifecycle callbacks do nothing.
 */
package com.ly.seventeen_shuoba.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app comes to the foreground (its first started activity) and goes to the
 * background (its last started activity stops).
 */
public class AppForegroundWatcher implements Application.ActivityLifecycleCallbacks {

    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }

    private ForegroundListener listener;
    /**
     * Example: A starts (0→1, foreground), B starts (1→2), A stops (2→1, nothing), B stops (1→0,
     * background).
     */
    private int started;

    public void register(Application application, ForegroundListener listener) {
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old value, so only the step from 0 to 1 fires.
        if (started++ == 0 && listener != null) {
            listener.onForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The started > 0 guard keeps the count from going negative when a stop arrives for an
        // activity started before register.
        if (started > 0 && --started == 0 && listener != null) {
            listener.onBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
