package com.ly.seventeen_shuoba.widget.inputtext;

/** The character range [start, end) of one blank in a fill-in text, and whether it has been filled. */
public class BlankRange {
    public int start;
    public int end;
    private boolean selected;

    public BlankRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
