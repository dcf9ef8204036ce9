package com.ly.seventeen_shuoba.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Wraps a raw recording (16 kHz, mono, 16-bit PCM, as the app records) in a WAV header so that
 * MediaPlayer can play it.
 */
public class PcmToWavConverter {
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNELS = 1;
    private static final int BITS = 16;

    public void convert(String pcmPath, String wavPath) {
        try (FileInputStream in = new FileInputStream(pcmPath);
             FileOutputStream out = new FileOutputStream(wavPath)) {
            long pcmSize = in.getChannel().size();
            out.write(header(pcmSize));
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static byte[] header(long pcmSize) {
        long byteRate = SAMPLE_RATE * CHANNELS * BITS / 8;
        long riffSize = pcmSize + 36;
        byte[] h = new byte[44];
        put(h, 0, "RIFF");
        putInt(h, 4, riffSize);
        put(h, 8, "WAVE");
        put(h, 12, "fmt ");
        putInt(h, 16, 16);
        h[20] = 1; // PCM
        h[22] = (byte) CHANNELS;
        putInt(h, 24, SAMPLE_RATE);
        putInt(h, 28, byteRate);
        h[32] = (byte) (CHANNELS * BITS / 8);
        h[34] = (byte) BITS;
        put(h, 36, "data");
        putInt(h, 40, pcmSize);
        return h;
    }

    private static void put(byte[] h, int at, String s) {
        for (int i = 0; i < 4; i++) {
            h[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] h, int at, long v) {
        for (int i = 0; i < 4; i++) {
            h[at + i] = (byte) ((v >> (8 * i)) & 0xff);
        }
    }
}
