/*
 * Serializable holder pairing a file path and an integer type, both set by the constructor, with a
 * fileUrl that stays null until assigned.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;

public class DiyFileBean implements Serializable {
    public String filePath;
    public int type;
    public String fileUrl;
    public DiyFileBean(String filePath, int type) {
        this.filePath = filePath;
        this.type = type;
    }
}
