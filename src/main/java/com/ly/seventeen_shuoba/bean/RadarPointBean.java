/*
 * Stores where a radar chart item label sits, as a start point plus the Rect of its bounds. isIn
 * tests a touch against that area widened by a fixed padding.
 */
package com.ly.seventeen_shuoba.bean;

import android.graphics.Rect;

/**
 * Describe:雷达图项目点击Rect点
 */

public class RadarPointBean {
    /**
     * Extra margin in pixels added on each side of the label box, so touches slightly outside
     * still count.
     */
    private static final int DEF_PADDING = 25;
    Rect rect;
    float startX;
    float startY;

    public RadarPointBean(float startX, float startY, Rect rect) {
        this.startX = startX;
        this.startY = startY;
        this.rect = rect;
    }

    public Rect getRect() {
        return rect;
    }

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }

    /**
     * startY is taken as the bottom edge and startX as the left edge. Example: startX 100, startY
     * 200 and a rect 40 wide and 20 high accept x strictly between 75 and 165 and y strictly
     * between 155 and 225; points on the borders are outside.
     */
    public boolean isIn(float x, float y) {

        float endX = startX + Math.abs(rect.right - rect.left) + DEF_PADDING;
        // These locals shadow the fields of the same name; only the fields hold the stored point.
        float startY = this.startY - Math.abs(rect.bottom - rect.top) - DEF_PADDING;
        float startX = getStartX() - DEF_PADDING;
        float endY = getStartY() + DEF_PADDING;
        if (startX < x && x < endX && endY > y && y > startY) {
            return true;
        }
        return false;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }
}
