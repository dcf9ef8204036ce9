package com.ly.seventeen_shuoba.audio;

/**
 * Prepares one 16-bit little-endian PCM frame before noise suppression: removes the DC offset with
 * a one-pole high-pass filter, in place. The filter state runs on from frame to frame.
 */
public class AudioFrameProcessor {
    private static final float POLE = 0.995f;
    private float lastInput;
    private float lastOutput;

    public void process(byte[] frame) {
        for (int i = 0; i + 1 < frame.length; i += 2) {
            float x = (short) ((frame[i] & 0xff) | (frame[i + 1] << 8));
            float y = x - lastInput + POLE * lastOutput;
            lastInput = x;
            lastOutput = y;
            int s = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(y)));
            frame[i] = (byte) s;
            frame[i + 1] = (byte) (s >> 8);
        }
    }
}
