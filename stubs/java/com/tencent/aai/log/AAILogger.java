// Stand-in for the Tencent speech-recognition SDK (com.tencent.aai): a plain stand-in written from this app's calls; it records but recognises no text.
package com.tencent.aai.log;

import android.content.Context;
import android.util.Log;

/** The SDK's log settings; lines at or above the level go to logcat and the listener. */
public final class AAILogger {
    private static int level = 4;
    private static LoggerListener listener;

    private AAILogger() {
    }

    public static void setNeedLogFile(boolean needLogFile, Context context) {
    }

    public static void setLogLevel(int logLevel) {
        level = logLevel;
    }

    public static void setLoggerListener(LoggerListener loggerListener) {
        listener = loggerListener;
    }

    /** Used by the stand-in itself. */
    public static void info(String message) {
        if (level <= Log.INFO) {
            Log.i("AAI", message);
            LoggerListener l = listener;
            if (l != null) {
                l.onLogInfo(message);
            }
        }
    }
}
