/*
 * Uses a lifecycle-callback singleton. enableKeepScreenOn registers the callbacks on the
 * application once and records the caller as owner. disableKeepScreenOn undoes everything, but
 * only when called with that owner. Flagged activities are tracked in a weak-keyed map so that
 * detach can clear the flag on each one still held.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Process-wide singleton that sets FLAG_KEEP_SCREEN_ON on the attaching activity. It does
 * the same for every activity created, started or resumed afterwards, until that same activity
 * detaches.
 */
final class KeepScreenOnHelper implements Application.ActivityLifecycleCallbacks {
    /**
     * Both static entry points route through this instance, so all callers share one owner and one
     * tracked set.
     */
    private static final KeepScreenOnHelper INSTANCE = new KeepScreenOnHelper();
    private Application application;
    /**
     * Weak keys let collected activities drop out. Each call is synchronized, but iterating still
     * needs the explicit lock in detachActivity.
     */
    private final Map<Activity, Boolean> keptScreenOnActivities = Collections.synchronizedMap(new WeakHashMap<>());
    /**
     * The owner is the activity most recently passed to enableKeepScreenOn, so a second enable
     * replaces it.
     */
    private WeakReference<Activity> currentActivity;

    private KeepScreenOnHelper() {
    }

    static void enableKeepScreenOn(Activity activity) {
        INSTANCE.attachActivity(activity);
    }

    static void disableKeepScreenOn(Activity activity) {
        INSTANCE.detachActivity(activity);
    }

    private void attachActivity(Activity activity) {
        // Callbacks are registered only the first time; later enables just change the owner and
        // flag the caller.
        if (application == null) {
            application = activity.getApplication();
            application.registerActivityLifecycleCallbacks(this);
        }
        currentActivity = new WeakReference<>(activity);
        applyKeepScreenOn(activity);
    }

    private void detachActivity(Activity activity) {
        WeakReference<Activity> weakReference = currentActivity;
        Activity currentActivityValue = weakReference == null ? null : weakReference.get();
        // A detach from a non-owner, or after the owner was collected, does nothing; e.g.
        // enable(A), enable(B), disable(A) leaves the flag on.
        if (currentActivityValue != activity) {
            return;
        }

        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
            application = null;
        }

        // Iterating a synchronized map's key set requires holding its lock, or concurrent puts
        // from callbacks could throw ConcurrentModificationException.
        synchronized (keptScreenOnActivities) {
            for (Activity keptScreenOnActivity : keptScreenOnActivities.keySet()) {
                keptScreenOnActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            keptScreenOnActivities.clear();
        }
        currentActivity = null;
    }

    private void applyKeepScreenOn(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        keptScreenOnActivities.put(activity, Boolean.TRUE);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        applyKeepScreenOn(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        applyKeepScreenOn(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        applyKeepScreenOn(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        // This only drops tracking; the window flag itself is not cleared.
        keptScreenOnActivities.remove(activity);
    }
}
