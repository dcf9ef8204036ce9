/*
 * Leaf holder of four string fields with plain accessors; it references no other type and is
 * reached through Syll.getPhone. The position values are kept as strings, so a caller doing
 * arithmetic on them must parse them first and handle null or non-numeric text.
 */
package com.ly.seventeen_shuoba.bean.pojo;

public class Phone {
    private String beg_pos;
    private String content;
    private String dp_message;
    private String end_pos;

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

}
