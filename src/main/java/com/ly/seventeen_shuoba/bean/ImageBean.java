/*
 * Pairs an image URL with a selection flag; the only constructor takes both, and the flag can
 * later be changed with setSelect.
 */
package com.ly.seventeen_shuoba.bean;

public class ImageBean {
    private String imgUrl;
    private boolean isSelect;

    /**
     * There is no no-argument constructor, so every instance is created with both values given.
     */
    public ImageBean(String imgUrl, boolean isSelect) {
        this.imgUrl = imgUrl;
        this.isSelect = isSelect;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
