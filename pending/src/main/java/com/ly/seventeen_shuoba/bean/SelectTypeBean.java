package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;

/**
 * One chosen option (textbook, grade or stage): its id and its name.
 */
public class SelectTypeBean implements Serializable {
    private int typeId;
    private String name;

    public SelectTypeBean(int typeId, String name) {
        this.typeId = typeId;
        this.name = name;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getName() {
        return name;
    }
}
