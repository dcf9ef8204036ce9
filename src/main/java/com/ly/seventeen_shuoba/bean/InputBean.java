/*
 * Pairs a word with a select flag as public fields set by the constructor.
 */
package com.ly.seventeen_shuoba.bean;

public class InputBean {
    public String word;
    public boolean select;

    public InputBean(String word, boolean select) {
        this.word = word;
        this.select = select;
    }
}
