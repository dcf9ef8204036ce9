package com.ly.seventeen_shuoba.ui.adapter;

/**
 * Shared PicGridAdapter.Callback for the practice answer photos in PracticeQuestionAdapter2.
 * Use INSTANCE, since the constructor is private.
 */
public final class PicAnswerCallback implements PicGridAdapter.Callback {
    public static final PicAnswerCallback INSTANCE = new PicAnswerCallback();

    private PicAnswerCallback() {
    }
}
