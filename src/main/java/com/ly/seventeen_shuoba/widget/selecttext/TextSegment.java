package com.ly.seventeen_shuoba.widget.selecttext;

/**
 * One word of a word bank, and whether it is already used in a blank.
 */
public class TextSegment {
    private final String text;
    private boolean selected;

    public TextSegment(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
