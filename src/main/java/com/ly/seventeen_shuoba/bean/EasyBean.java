/*
 * Holds a boolean and a resource id, both set by the constructor and changeable through setters.
 */
package com.ly.seventeen_shuoba.bean;

/**
 * 简单的bean
 */
public class EasyBean {
    private boolean isfromEasy;
    private int resourceId;

    public EasyBean(boolean isfromEasy, int resourceId) {
        this.isfromEasy = isfromEasy;
        this.resourceId = resourceId;
    }

    /**
     * The getter reads isIsfromEasy because the field already starts with is, so bean tools name
     * the property isfromEasy.
     */
    public boolean isIsfromEasy() {
        return isfromEasy;
    }

    public void setIsfromEasy(boolean isfromEasy) {
        this.isfromEasy = isfromEasy;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
}
