/*
 * Pairs a name with a list of ChooseContentItemBean. getData and setData read and write the field
 * mData, so the accessor names differ from the field name, and the list is shared by reference.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

public class ChooseContentBean {
    private List<ChooseContentItemBean> mData;

    public List<ChooseContentItemBean> getData() {
        return mData;
    }

    public void setData(List<ChooseContentItemBean> mData) {
        this.mData = mData;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;
}
