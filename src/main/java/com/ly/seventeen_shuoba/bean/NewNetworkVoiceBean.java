package com.ly.seventeen_shuoba.bean;

/**
 * Reply of a text's network voice: Code 0 on success, Data the voice URLs.
 */
public class NewNetworkVoiceBean {
    private int Code;
    private DataBean Data;

    public int getCode() {
        return Code;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private String VoiceUrlNormal;

        public String getVoiceUrlNormal() {
            return VoiceUrlNormal;
        }
    }
}
