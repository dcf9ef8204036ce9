// Stand-in for the Tencent speech-recognition SDK (com.tencent.aai): a plain stand-in written from this app's calls; it records but recognises no text.
package com.tencent.aai.listener;

import com.tencent.aai.model.AudioRecognizeRequest;

/** Recording state and the recorded audio. */
public interface AudioRecognizeStateListener {
    void onStartRecord(AudioRecognizeRequest request);

    void onStopRecord(AudioRecognizeRequest request);

    void onVoiceVolume(AudioRecognizeRequest request, int volume);

    void onVoiceDb(float db);

    void onNextAudioData(short[] audioDatas, int readBufferLength);

    void onSilentDetectTimeOut();
}
