package com.ly.seventeen_shuoba.widget.inputtext;

/** The character range [start, end) of one blank in a fill-in text. */
public class BlankRange {
    public int start;
    public int end;

    public BlankRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
