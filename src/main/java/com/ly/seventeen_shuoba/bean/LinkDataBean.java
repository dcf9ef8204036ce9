/*
 * Holds content, col, row, type, serialNumber and q_num as public fields, with a toString that
 * lists most of them.
 */
package com.ly.seventeen_shuoba.bean;

public class LinkDataBean {
    public String content;

    public int col;
    public int row;
    public String type;
    public String serialNumber;
    public String q_num;

    @Override
    public String toString() {
        // serialNumber is left out of this text, and content and type are quoted while q_num is
        // not, so a null q_num prints as null and a null content as 'null'.
        return "LinkDataBean{" +
                "content='" + content + '\'' +
                ", q_num=" + q_num +
                ", type='" + type + '\'' +
                ", col=" + col +
                ", row=" + row +
                '}';
    }
}
