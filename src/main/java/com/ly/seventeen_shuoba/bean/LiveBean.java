/*
 * An immutable pair of a live flag and an int position, both final and set only by the
 * constructor.
 */
package com.ly.seventeen_shuoba.bean;

public class LiveBean {
    private final boolean isLive;
    private final int position;

    public LiveBean(boolean isLive, int position) {
        this.isLive = isLive;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public boolean isLive() {
        return isLive;
    }
}
