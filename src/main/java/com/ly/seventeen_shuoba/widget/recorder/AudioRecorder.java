package com.ly.seventeen_shuoba.widget.recorder;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone into one file with android.media.MediaRecorder (AAC in an MPEG-4
 * container, whatever the file's extension says). stop() and release() end the recording and close
 * the file; the finish and stop listeners then run on the main looper after stop() has returned,
 * as a phone's recorder ends its file after its stop call.
 */
public class AudioRecorder {

    public interface OnFinishListener {
        void onFinish();
    }

    private static final String TAG = "AudioRecorder";

    private final File file;
    private MediaRecorder mediaRecorder;
    private OnFinishListener onFinishListener;
    private OnFinishListener onStopListener;

    public AudioRecorder(File file) {
        this.file = file;
    }

    /** Throws when the recorder can't be prepared (no microphone, unwritable file). */
    public synchronized void start() throws IOException {
        if (mediaRecorder != null) {
            return;
        }
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioSamplingRate(16000);
            recorder.setAudioChannels(1);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            mediaRecorder = recorder;
        } catch (IOException | RuntimeException e) {
            recorder.release();
            throw e;
        }
    }

    public void startRecord() {
        try {
            start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "start failed", e);
        }
    }

    public void stop() {
        if (!finish()) {
            return;
        }
        OnFinishListener finish = onFinishListener;
        OnFinishListener stop = onStopListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (finish != null) {
                finish.onFinish();
            }
            if (stop != null) {
                stop.onFinish();
            }
        });
    }

    public void stopRecord() {
        stop();
    }

    public void release() {
        stop();
    }

    /** Stops and frees the recorder; false if it was not recording. */
    private synchronized boolean finish() {
        if (mediaRecorder == null) {
            return false;
        }
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() right after start() throws: the file then holds no usable audio.
            Log.e(TAG, "stop failed", e);
        }
        mediaRecorder.release();
        mediaRecorder = null;
        return true;
    }

    /** The loudness since the last call, about 0 (silence) to 90 (dB of the peak amplitude). */
    public synchronized int getVolume() {
        if (mediaRecorder == null) {
            return 0;
        }
        int amplitude = mediaRecorder.getMaxAmplitude();
        return amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.onFinishListener = listener;
    }

    public void setOnStopListener(OnFinishListener listener) {
        this.onStopListener = listener;
    }
}
