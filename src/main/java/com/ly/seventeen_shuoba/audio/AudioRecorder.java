package com.ly.seventeen_shuoba.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Microphone capture for the classroom answer screens: 16 kHz mono 16-bit PCM from
 * android.media.AudioRecord, read in a loop by the caller until stop(). close() releases the
 * recorder, so it fits a try-with-resources around the loop.
 */
public class AudioRecorder implements AutoCloseable {
    public static final int SAMPLE_RATE = 16000;

    private AudioRecord audioRecord;
    private volatile boolean stopped;

    /**
     * Starts recording with a buffer of at least bufferSize bytes. Returns false when the
     * microphone cannot be opened (no permission, busy) or stop() came first.
     */
    public synchronized boolean start(int bufferSize) {
        if (stopped) {
            return false;
        }
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, minSize));
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                release();
                return false;
            }
            audioRecord.startRecording();
            return true;
        } catch (RuntimeException e) {
            release();
            return false;
        }
    }

    /** Reads recorded PCM into buffer; returns the number of bytes read, or a value <= 0. */
    public int read(byte[] buffer) {
        AudioRecord record = audioRecord;
        if (record == null || stopped) {
            return -1;
        }
        return record.read(buffer, 0, buffer.length);
    }

    /** Asks the reading loop to end; the recorder is released by close(). */
    public void stop() {
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }

    @Override
    public synchronized void close() {
        stopped = true;
        release();
    }

    private void release() {
        if (audioRecord != null) {
            try {
                if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord.stop();
                }
            } catch (IllegalStateException ignored) {
            }
            audioRecord.release();
            audioRecord = null;
        }
    }
}
