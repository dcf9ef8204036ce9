// Stand-in for the Tencent speech-recognition SDK (com.tencent.aai): a plain stand-in written from this app's calls; it records but recognises no text.
package com.tencent.aai.audio.data;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/** Reads 16 kHz mono 16-bit PCM from the microphone. */
public class AudioRecordDataSource {
    public static final int SAMPLE_RATE = 16000;

    private AudioRecord audioRecord;

    public AudioRecordDataSource(boolean isSaveAudioRecordFiles) {
    }

    /** Starts the microphone; false when it cannot be opened. */
    public boolean start() {
        try {
            int min = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(min, 3200) * 2);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                stop();
                return false;
            }
            audioRecord.startRecording();
            return true;
        } catch (RuntimeException e) {
            stop();
            return false;
        }
    }

    /** Reads up to buffer.length samples; the count read, or a negative value on error. */
    public int read(short[] buffer) {
        AudioRecord r = audioRecord;
        return r == null ? -1 : r.read(buffer, 0, buffer.length);
    }

    public void stop() {
        AudioRecord r = audioRecord;
        audioRecord = null;
        if (r != null) {
            try {
                r.stop();
            } catch (RuntimeException ignored) {
                // not started
            }
            r.release();
        }
    }
}
