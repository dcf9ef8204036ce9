package com.ly.seventeen_shuoba.audio;

/**
 * Stand-in for a WebRTC noise suppressor (native code that no registry here serves for Android):
 * a pass-through that leaves each PCM frame as it is. The level (0-3) is kept only so callers can
 * construct it as before.
 */
public class WebRtcNoiseSuppressor implements AutoCloseable {
    private final int level;

    public WebRtcNoiseSuppressor(int level) {
        this.level = level;
    }

    /** Leaves frame unchanged. */
    public void process(byte[] frame) {
    }

    @Override
    public void close() {
    }
}
