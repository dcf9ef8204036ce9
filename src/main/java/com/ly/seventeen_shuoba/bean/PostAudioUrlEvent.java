/*
 * Wraps one recording URL string in an event object; the constructor stores it unchecked.
 */
package com.ly.seventeen_shuoba.bean;

/**
 *返回录音url
 */
public class PostAudioUrlEvent {
    public String url;

    public PostAudioUrlEvent(String url) {
        this.url = url;
    }
}
