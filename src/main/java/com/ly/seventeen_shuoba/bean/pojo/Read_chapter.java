/*
 * Holds seven string fields and one Sentence, and sits between Rec_paper above and Sentence below
 * in the holder chain. Every value, including total_score, word_count and is_rejected, is kept as
 * raw text with no parsing or checks. Each setter overwrites its field and each getter returns it
 * as is, so the Sentence handed back is the same object that was stored.
 */
package com.ly.seventeen_shuoba.bean.pojo;

public class Read_chapter {
    private String beg_pos;
    private String content;
    private String end_pos;
    private String except_info;
    private String is_rejected;
    /**
     * Only one Sentence is held here; the per-word list lives inside it.
     */
    private Sentence sentence;
    private String total_score;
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

    public String getExcept_info() {
        return except_info;
    }

    public String getIs_rejected() {
        return is_rejected;
    }

    public Sentence getSentence() {
        return sentence;
    }

    public String getTotal_score() {
        return total_score;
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

    public void setExcept_info(String except_info) {
        this.except_info = except_info;
    }

    public void setIs_rejected(String is_rejected) {
        this.is_rejected = is_rejected;
    }

    public void setSentence(Sentence sentence) {
        this.sentence = sentence;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public void setWord_count(String word_count) {
        this.word_count = word_count;
    }
}
