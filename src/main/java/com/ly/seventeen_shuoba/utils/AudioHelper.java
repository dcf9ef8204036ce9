package com.ly.seventeen_shuoba.utils;

import android.util.Log;

/**
 * Hooks the recording screens call at the steps of a scored answer: before the recorder starts,
 * when it has started, and before the preparation countdown's animation runs. They only log the
 * step, so the order of a recording can be followed in the log.
 */
public class AudioHelper {

    private static final String TAG = "AudioHelper";

    public static void beforeRecording() {
        Log.d(TAG, "before recording");
    }

    public static void onRecordStart() {
        Log.d(TAG, "recording started");
    }

    public static void prepareAnimation() {
        Log.d(TAG, "preparation countdown");
    }
}
