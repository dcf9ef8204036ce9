package com.ly.seventeen_shuoba.widget.recorder;

import java.io.File;

/**
 * The recorder the scored questions use for their ".mp3" answers. No MP3 encoder is served, so
 * the file holds AAC audio as AudioRecorder writes it.
 */
public class Mp3Recorder extends AudioRecorder {

    public Mp3Recorder(File file) {
        super(file);
    }

    public void startRecording() {
        startRecord();
    }

    public void stopRecording() {
        stop();
    }

    public void setListener(OnFinishListener listener) {
        setOnFinishListener(listener);
    }

    public void setOnRecordCompleteListener(OnFinishListener listener) {
        setOnFinishListener(listener);
    }
}
