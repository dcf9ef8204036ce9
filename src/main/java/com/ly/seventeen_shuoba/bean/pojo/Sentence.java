/*
 * Holds one sentence-level record, made of six string fields plus the list of Word objects beneath
 * it, and is reached through Read_chapter.getSentence. The index, score and count values are plain
 * strings, so any comparison on them is textual unless a caller parses them.
 */
package com.ly.seventeen_shuoba.bean.pojo;

import java.util.List;

public class Sentence {
    private String beg_pos;
    private String content;
    private String end_pos;
    private String index;
    private String total_score;
    /**
     * This is the only collection in the chain. getWord and setWord pass this list reference
     * straight through, so a change made through either side shows up in the other, and the list
     * is null when never set.
     */
    private List<Word> word;
    private String word_count;

    public String getBeg_pos() {
        return beg_pos;
    }

    public String getContent() {
        return content;
    }

    public String getEnd_pos() {
        return end_pos;
    }

    public String getIndex() {
        return index;
    }

    public String getTotal_score() {
        return total_score;
    }

    public List<Word> getWord() {
        return word;
    }

    public String getWord_count() {
        return word_count;
    }

    public void setBeg_pos(String beg_pos) {
        this.beg_pos = beg_pos;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEnd_pos(String end_pos) {
        this.end_pos = end_pos;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public void setWord(List<Word> word) {
        this.word = word;
    }

    public void setWord_count(String word_count) {
        this.word_count = word_count;
    }
}
