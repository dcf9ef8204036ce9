/*
 * Callbacks for a task's start, integer percent progress and finish.
 */
package com.ly.seventeen_shuoba.utils;

public interface StatusCallback {
    void onStart();

    void onProgress(int percentDone);

    void onFinish();
}
