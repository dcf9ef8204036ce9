package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;

/**
 * One chosen option (textbook, grade or stage): its dictionary key and its name.
 */
public class SelectTypeBean implements Serializable {
    private String typeId;
    private String name;

    public SelectTypeBean(String typeId, String name) {
        this.typeId = typeId;
        this.name = name;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getName() {
        return name;
    }
}
