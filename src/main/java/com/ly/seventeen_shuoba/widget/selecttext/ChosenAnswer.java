package com.ly.seventeen_shuoba.widget.selecttext;

/**
 * What fills one blank: the chosen text and the index of the option or word it came from
 * ("" and -1 for an empty blank).
 */
public class ChosenAnswer {
    private final String text;
    private final int index;

    public ChosenAnswer(String text, int index) {
        this.text = text;
        this.index = index;
    }

    public String getText() {
        return text;
    }

    public int getIndex() {
        return index;
    }
}
