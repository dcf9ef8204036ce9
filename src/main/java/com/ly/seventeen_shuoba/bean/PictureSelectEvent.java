/*
 * Carries a list of LocalMedia items picked from the album. The constructor keeps the given list
 * reference without copying it.
 */
package com.ly.seventeen_shuoba.bean;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 从相册中选的照片
 */
public class PictureSelectEvent {

    public List<LocalMedia> list;
    public PictureSelectEvent(List<LocalMedia> list){
        this.list = list;
    }
}
