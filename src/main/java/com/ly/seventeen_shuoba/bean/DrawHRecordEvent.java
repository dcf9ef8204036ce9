/*
 * Carries a single start flag, set by the constructor, in a public field.
 */
package com.ly.seventeen_shuoba.bean;

public class DrawHRecordEvent {
    public boolean isStart;
    public DrawHRecordEvent(boolean isStart) {
        this.isStart = isStart;
    }
}
