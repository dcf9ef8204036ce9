package com.ly.seventeen_shuoba.bean;

import com.luck.picture.lib.t0.a_2;

import java.util.List;

/**
 * 从相册中选的照片
 */
public class PictureSelectEvent {

    /**
     * Holds the caller's list reference without copying it. It may be null.
     */
    public List<a_2> list;
    public PictureSelectEvent(List<a_2> list){
        this.list = list;
    }
}
