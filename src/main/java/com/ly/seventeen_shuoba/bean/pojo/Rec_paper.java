/*
 * Single-link holder that connects Read_sentence to its Read_chapter; the reference is null until
 * set.
 */
package com.ly.seventeen_shuoba.bean.pojo;

public class Rec_paper {
    private Read_chapter read_chapter;

    public Read_chapter getRead_chapter() {
        return read_chapter;
    }

    public void setRead_chapter(Read_chapter read_chapter) {
        this.read_chapter = read_chapter;
    }
}
