package com.ly.seventeen_shuoba.bean;

/**
 * A formatted range of a text: its kind (1 underline, 2 and 3 bold kinds, 4 an option's answer)
 * and its start and end character indexes.
 */
public class UnderLineBean {
    public int type;
    public int start;
    public int end;

    public UnderLineBean(int type, int start, int end) {
        this.type = type;
        this.start = start;
        this.end = end;
    }
}
