/*
 * Carries one image path, set by the constructor, in a public field.
 */
package com.ly.seventeen_shuoba.bean;

public class DragHorizontalEvent {
    public String imagePath;
    public DragHorizontalEvent(String imagePath) {
        this.imagePath = imagePath;
    }
}
