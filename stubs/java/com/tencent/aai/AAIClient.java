// Stand-in for the Tencent speech-recognition SDK (com.tencent.aai): a plain stand-in written from this app's calls; it records but recognises no text.
package com.tencent.aai;

import android.content.Context;

import com.tencent.aai.audio.data.AudioRecordDataSource;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.log.AAILogger;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;

/**
 * Speech recognition client. The stand-in records from the request's data source and hands the
 * audio and volume to the state listener, but sends nothing to a server: when recording stops,
 * the result listener gets onSuccess with an empty text (nothing recognised). Callbacks run on
 * the recording thread.
 */
public class AAIClient {

    private volatile boolean recording;
    private Thread worker;

    /**
     * The app id, project id, keys and token are ignored here, while the real client uses them to
     * authenticate its requests to the recognition service.
     */
    public AAIClient(Context context, int appid, int projectId, String secreteId, String secretKey, String token) {
    }

    /**
     * Gives a fixed string here rather than the SDK's version number.
     */
    public static String getVersion() {
        return "stand-in";
    }

    public void startAudioRecognize(final AudioRecognizeRequest request,
                                    final AudioRecognizeResultListener resultListener,
                                    final AudioRecognizeStateListener stateListener,
                                    final AudioRecognizeConfiguration configuration) {
        if (recording) {
            return;
        }
        recording = true;
        final AudioRecordDataSource source = request == null ? null : request.dataSource;
        final long volumeEvery = configuration == null ? 80 : Math.max(20, configuration.minVolumeCallbackTime);
        worker = new Thread(() -> {
            if (source == null || !source.start()) {
                recording = false;
                AAILogger.info("recording could not start");
                if (resultListener != null) {
                    String msg = "the microphone could not be opened";
                    resultListener.onFailure(request, new ClientException(msg), null, msg);
                }
                return;
            }
            if (stateListener != null) {
                stateListener.onStartRecord(request);
            }
            short[] buffer = new short[AudioRecordDataSource.SAMPLE_RATE / 25];
            long lastVolume = 0;
            while (recording) {
                int n = source.read(buffer);
                if (n < 0) {
                    break;
                }
                if (n == 0 || stateListener == null) {
                    continue;
                }
                stateListener.onNextAudioData(buffer, n);
                long now = System.currentTimeMillis();
                if (now - lastVolume >= volumeEvery) {
                    lastVolume = now;
                    double sum = 0;
                    for (int i = 0; i < n; i++) {
                        sum += (double) buffer[i] * buffer[i];
                    }
                    double rms = Math.sqrt(sum / n);
                    float db = rms > 0 ? (float) (20 * Math.log10(rms)) : 0f;
                    stateListener.onVoiceDb(db);
                    stateListener.onVoiceVolume(request, (int) Math.min(100, Math.max(0, db)));
                }
            }
            source.stop();
            recording = false;
            if (stateListener != null) {
                stateListener.onStopRecord(request);
            }
            if (resultListener != null) {
                resultListener.onSuccess(request, "");
            }
        }, "aai-record");
        worker.start();
    }

    public void stopAudioRecognize() {
        recording = false;
        Thread t = worker;
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public void release() {
        stopAudioRecognize();
    }
}
