/*
 * Bundles a media path with the ImageView to animate and two resource ints to swap onto it; the
 * constructor assigns all four as given with no null or value checks.
 */
package com.ly.seventeen_shuoba.bean;

import android.widget.ImageView;

/**
 * 播放音视频,传递数据的bean
 */
public class PlayTeamBean {

    public String url;//音频路径,视频路径
    public ImageView imageView;//播放音视频显示动画的图片
    public int mipmap;//播放动画所换的图片
    public int drawable;//暂停所换的图片

    public PlayTeamBean(String url, ImageView imageView, int mipmap, int drawable) {
        this.url = url;
        this.imageView = imageView;
        this.mipmap = mipmap;
        this.drawable = drawable;
    }

}
