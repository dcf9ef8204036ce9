/*
 * Holds a single Read_sentence reference as one link in a nested chain of getter/setter holders;
 * it stays null until set.
 */
package com.ly.seventeen_shuoba.bean.pojo;

public class Data {
    private Read_sentence read_sentence;

    public Read_sentence getRead_sentence() {
        return read_sentence;
    }

    public void setRead_sentence(Read_sentence read_sentence) {
        this.read_sentence = read_sentence;
    }
}
