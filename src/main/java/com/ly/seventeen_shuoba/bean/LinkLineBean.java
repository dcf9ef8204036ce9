package com.ly.seventeen_shuoba.bean;

/**
 * A line drawn between a left item and a right item of a matching question: its end points,
 * the indexes of the two items and its colour.
 */
public class LinkLineBean {
    private float startX;
    private float startY;
    private float endX;
    private float endY;
    private int leftIndex;
    private int rightIndex;
    private String colorString;

    public LinkLineBean(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }

    public float getEndX() {
        return endX;
    }

    public float getEndY() {
        return endY;
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public void setLeftIndex(int leftIndex) {
        this.leftIndex = leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    public void setRightIndex(int rightIndex) {
        this.rightIndex = rightIndex;
    }

    public void setColorString(String colorString) {
        this.colorString = colorString;
    }
}
