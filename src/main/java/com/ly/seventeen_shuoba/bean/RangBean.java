package com.ly.seventeen_shuoba.bean;

/**
 * A blank in a fill-in text: the range [start, end) of the text and what the blank shows now.
 */
public class RangBean {
    private int start;
    private int end;
    private String text;

    public RangBean(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
