package com.ly.seventeen_shuoba.utils;

/**
 * A piece of text with a label. The drag-fill questions use it as one choosable text with its
 * selected state; the network indicator uses it as a ping task: host, count and timeout in,
 * the ping's output and its label ("<ms>ms", or "" when the host did not answer) out.
 */
public class TextSegment {

    private final String text;
    private boolean selected;
    private int count;
    private int timeout;
    private StringBuffer output;
    private volatile String label = "";

    public TextSegment(String text) {
        this.text = text;
    }

    public TextSegment(String host, int count, int timeout, StringBuffer output) {
        this.text = host;
        this.count = count;
        this.timeout = timeout;
        this.output = output;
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

    public int getCount() {
        return count;
    }

    public int getTimeout() {
        return timeout;
    }

    public StringBuffer getOutput() {
        return output;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
