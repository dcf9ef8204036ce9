package com.ly.seventeen_shuoba.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One attachment of a DIY homework question: type 1 pdf, 2 video, 3 audio, 4 picture; content is
 * its url or path.
 */
public class QuestionContentBean implements MultiItemEntity {
    public int type;
    public String content;

    public QuestionContentBean(int type, String content) {
        this.type = type;
        this.content = content;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
