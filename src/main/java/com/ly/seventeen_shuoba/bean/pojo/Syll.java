/*
 * Holds four string fields and a single Phone, and is reached through Word.getSyll. Only one Phone
 * is kept per instance, so setPhone replaces any earlier one. syll_score is a string like the
 * other scores in the chain and is never parsed here.
 */
package com.ly.seventeen_shuoba.bean.pojo;

public class Syll {
    private String beg_pos;
    private String content;
    private String end_pos;
    private Phone phone;
    private String syll_score;

    public String getBeg_pos() {
        return beg_pos;
    }

    public String getContent() {
        return content;
    }

    public String getEnd_pos() {
        return end_pos;
    }

    public Phone getPhone() {
        return phone;
    }

    public String getSyll_score() {
        return syll_score;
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

    public void setPhone(Phone phone) {
        this.phone = phone;
    }

    public void setSyll_score(String syll_score) {
        this.syll_score = syll_score;
    }
}
