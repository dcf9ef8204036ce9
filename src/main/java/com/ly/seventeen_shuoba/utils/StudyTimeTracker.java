package com.ly.seventeen_shuoba.utils;

import android.content.Context;
import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Measures the time a study screen is open, from start() to stop(), and adds it to the day's
 * total, stored in milliseconds under "studyTime" + yyyy-MM-dd.
 */
public class StudyTimeTracker {

    private final Context context;
    private long startedAt = -1;

    public StudyTimeTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startedAt < 0) {
            return;
        }
        long spent = SystemClock.elapsedRealtime() - startedAt;
        startedAt = -1;
        String key = "studyTime" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        SharedPreferencesUtil.putLong(context, key, SharedPreferencesUtil.getLong2(context, key, 0L) + spent);
    }
}
