// Stand-in for the Tencent speech-recognition SDK (com.tencent.aai): a plain stand-in written from this app's calls; it records but recognises no text.
package com.tencent.aai.model;

import com.tencent.aai.audio.data.AudioRecordDataSource;

/** What to recognise: the audio source and the engine options. */
public class AudioRecognizeRequest {
    public final AudioRecordDataSource dataSource;
    public final String engineModelType;

    private AudioRecognizeRequest(Builder b) {
        this.dataSource = b.dataSource;
        this.engineModelType = b.engineModelType;
    }

    public static class Builder {
        private AudioRecordDataSource dataSource;
        private String engineModelType = "16k_zh";
        private int filterDirty;
        private int filterModal;
        private int filterPunc;
        private int convertNumMode;
        private int needvad;

        public Builder pcmAudioDataSource(AudioRecordDataSource source) {
            this.dataSource = source;
            return this;
        }

        public Builder setEngineModelType(String type) {
            this.engineModelType = type;
            return this;
        }

        public Builder setFilterDirty(int value) {
            this.filterDirty = value;
            return this;
        }

        public Builder setFilterModal(int value) {
            this.filterModal = value;
            return this;
        }

        public Builder setFilterPunc(int value) {
            this.filterPunc = value;
            return this;
        }

        public Builder setConvert_num_mode(int value) {
            this.convertNumMode = value;
            return this;
        }

        public Builder setNeedvad(int value) {
            this.needvad = value;
            return this;
        }

        /**
         * build() copies only the data source and engine model type; the filter, number-conversion
         * and VAD values given to the builder are kept nowhere afterwards, while the real SDK
         * sends them with the recognition request.
         */
        public AudioRecognizeRequest build() {
            return new AudioRecognizeRequest(this);
        }
    }
}
