// Stand-in for the Tencent speech-recognition SDK (com.tencent.aai): a plain stand-in written from this app's calls; it records but recognises no text.
package com.tencent.aai.log;

/** Receives the SDK's log lines. */
public interface LoggerListener {
    void onLogInfo(String info);
}
