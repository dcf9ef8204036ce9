/*
 * Pairs a URL string with an int prepare time through getters and setters; prepareTime reads 0
 * until set.
 */
package com.ly.seventeen_shuoba.bean;

public class IconPathListBean {

    private int prepareTime;
    private String url;

    public int getPrepareTime() {
        return prepareTime;
    }

    public void setPrepareTime(int prepareTime) {
        this.prepareTime = prepareTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
