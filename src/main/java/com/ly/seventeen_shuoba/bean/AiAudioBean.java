/*
 * Pairs an audio path with its playback duration, set by the constructor but publicly
 * reassignable.
 */
package com.ly.seventeen_shuoba.bean;

public class AiAudioBean {
    public AiAudioBean(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public String path;
    //播放时长
    public long duration;
}
