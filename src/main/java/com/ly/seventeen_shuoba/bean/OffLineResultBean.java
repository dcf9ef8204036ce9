/*
 * Mirrors a nested scoring reply: top-level request metadata and error text, a result with overall
 * and partial scores, and the parameters echoed for the request. Each result detail nests its own
 * phone, stress and sentence lists. Gson binds fields by name, and the four charX fields get the
 * key "char" through the annotation because char is a Java keyword. Any key absent from the input
 * leaves its field at the default: null for objects and lists, zero for numbers.
 */
package com.ly.seventeen_shuoba.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OffLineResultBean {

    public ResultBean result;
    /**
     * An int, so an absent key reads as zero.
     */
    public int eof;
    public ParamsBean params;
    public String request_id;
    public String version;
    public String refText;
    /**
     * Null whenever the parsed text has no error key, as with any unset reference field.
     */
    public String error;

    public static class ResultBean {

        public int wavetime;
        public double precision;
        public int delaytime;
        public int rank;
        public int systime;
        /**
         * Overall, accuracy and integrity are float while pron and precision are double; Gson
         * converts a JSON number into either.
         */
        public float overall;
        public int pretime;
        public RhythmBean rhythm;
        public double pron;
        public InfoBean info;
        public List<DetailsBean> details;
        public String res;
        public String version;
        public int forceout;
        public float accuracy;
        public float integrity;
        /**
         * Typed Object, so Gson keeps whatever arrives: a number becomes a Double and an object
         * becomes a map.
         */
        public Object fluency;
        /**
         * One scored unit with start, end and duration timing. Its phone, stress and sentence
         * lists stay null, not empty, when absent.
         */
        public static class DetailsBean {

            public int start;
            public int end;
            public int dur;
            public float score;
            // serialized under the JSON key "char"
            @SerializedName("char")
            public String charX;
            public List<PhoneBean> phone;
            public List<StressBean> stress;
            public List<SntDetailsBean> snt_details;
            public static class PhoneBean {

                public int start;
                public int end;
                public float score;
                // serialized under the JSON key "char"
                @SerializedName("char")
                public String charX;
                public int pherr;
                public String phid;
            }
            public static class StressBean {

                public int ref;
                // serialized under the JSON key "char"
                @SerializedName("char")
                public String charX;
                public float score;
            }
            public static class SntDetailsBean {
                public int start;
                public int end;
                public int dur;
                public float score;
                // serialized under the JSON key "char"
                @SerializedName("char")
                public String charX;
                public String accent;

            }
        }
        public static class RhythmBean {

            public float tone;
            public float sense;
        }
        public static class InfoBean {

            public int tipId;
            public double snr;
            public double clip;
            public int volume;
        }
    }

    public static class ParamsBean {

        public RequestBean request;
        public int soundIntensityEnable;
        public AudioBean audio;
        public AppBean app;
        public String coreProvideType;
        public int enableRetry;
        public int enableContonative;

        public static class RequestBean {

            public double precision;
            public String request_id;
            public String coreType;
            public int rank;
            public String refText;
            public int symbol;
            public int attachAudioUrl;
        }

        public static class AudioBean {

            public int channel;
            public int sampleBytes;
            /**
             * A float, so an integer rate in the input is widened on parsing.
             */
            public float sampleRate;
            public String audioType;
            public int saveAudio;
        }

        public static class AppBean {

            public String userId;
            public String deviceId;
        }
    }
}
