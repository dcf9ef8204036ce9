/*
 * Holds one element of the list kept by Sentence: seven string fields and a single Syll. It
 * carries index and global_index as separate strings, and nothing here keeps them in step or
 * checks them. Getters and setters pass values through unchanged, so an unset field reads as null
 * and the Syll returned is the very object that was stored.
 */
package com.ly.seventeen_shuoba.bean.pojo;

public class Word {
    private String beg_pos;

    private String content;

    private String dp_message;

    private String end_pos;

    private String global_index;

    private String index;

    /**
     * Only one Syll is kept per Word; setSyll replaces the previous one.
     */
    private Syll syll;

    private String total_score;


    public String getBeg_pos() {
        return beg_pos;
    }

    public String getContent() {
        return content;
    }

    public String getDp_message() {
        return dp_message;
    }

    public String getEnd_pos() {
        return end_pos;
    }

    public String getGlobal_index() {
        return global_index;
    }

    public String getIndex() {
        return index;
    }

    public Syll getSyll() {
        return syll;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setBeg_pos(String beg_pos) {
        this.beg_pos = beg_pos;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDp_message(String dp_message) {
        this.dp_message = dp_message;
    }

    public void setEnd_pos(String end_pos) {
        this.end_pos = end_pos;
    }

    public void setGlobal_index(String global_index) {
        this.global_index = global_index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setSyll(Syll syll) {
        this.syll = syll;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }
}
