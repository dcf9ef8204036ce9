/*
 * Holds an Activity by weak reference; getActivity returns null if none is stored or it has been
 * collected.
 */
package com.ly.seventeen_shuoba.widget;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityHolder {

    private static WeakReference<Activity> activityRef;

    public static Activity getActivity() {
        if (activityRef == null) {
            return null;
        }
        return activityRef.get();
    }

}
