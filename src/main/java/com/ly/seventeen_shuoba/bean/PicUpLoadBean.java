/*
 * Holds one picture upload's name, path, progress and status callback as mutable state. Each
 * getter returns its field as stored, so a value read before its setter runs is null, or 0 for the
 * progress.
 */
package com.ly.seventeen_shuoba.bean;

import com.ly.seventeen_shuoba.utils.StatusCallback;

public class PicUpLoadBean {
    /**
     * Stored by reference only; nothing in this class ever invokes the callback.
     */
    private StatusCallback callBack;
    private String picName;
    private String picPath;
    private int picProgress;


    public StatusCallback getCallBack() {
        return callBack;
    }

    public String getPicName() {
        return picName;
    }

    public String getPicPath() {
        return picPath;
    }

    public int getPicProgress() {
        return picProgress;
    }

    public void setCallBack(StatusCallback callBack) {
        this.callBack = callBack;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setPicProgress(int picProgress) {
        this.picProgress = picProgress;
    }
}
