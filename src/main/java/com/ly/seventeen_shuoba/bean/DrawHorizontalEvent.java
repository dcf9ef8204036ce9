/*
 * Carries an image path and an audio path, both set by its constructor and held in public fields.
 */
package com.ly.seventeen_shuoba.bean;

public class DrawHorizontalEvent {
    public String imagePath;
    public String audioPath;
    public DrawHorizontalEvent(String imagePath, String audioPath) {
        this.imagePath= imagePath;
        this.audioPath = audioPath;
    }
}
