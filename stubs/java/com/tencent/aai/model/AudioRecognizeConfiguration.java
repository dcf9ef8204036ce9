// Stand-in for the Tencent speech-recognition SDK (com.tencent.aai): a plain stand-in written from this app's calls; it records but recognises no text.
package com.tencent.aai.model;

/** How recognition listens: silence time-outs and how often the volume is reported. */
public class AudioRecognizeConfiguration {
    public final boolean silentDetectTimeOut;
    public final int audioFlowSilenceTimeOut;
    public final int minVolumeCallbackTime;

    private AudioRecognizeConfiguration(Builder b) {
        this.silentDetectTimeOut = b.silentDetectTimeOut;
        this.audioFlowSilenceTimeOut = b.audioFlowSilenceTimeOut;
        this.minVolumeCallbackTime = b.minVolumeCallbackTime;
    }

    public static class Builder {
        private boolean silentDetectTimeOut = true;
        private int audioFlowSilenceTimeOut = 5000;
        private int minVolumeCallbackTime = 80;

        public Builder setSilentDetectTimeOut(boolean enabled) {
            this.silentDetectTimeOut = enabled;
            return this;
        }

        public Builder audioFlowSilenceTimeOut(int ms) {
            this.audioFlowSilenceTimeOut = ms;
            return this;
        }

        public Builder minVolumeCallbackTime(int ms) {
            this.minVolumeCallbackTime = ms;
            return this;
        }

        public AudioRecognizeConfiguration build() {
            return new AudioRecognizeConfiguration(this);
        }
    }
}
