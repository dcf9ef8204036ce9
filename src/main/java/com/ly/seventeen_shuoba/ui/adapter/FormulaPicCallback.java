package com.ly.seventeen_shuoba.ui.adapter;

/**
 * Shared PicGridAdapter.Callback for the practice formula pictures in PracticeQuestionAdapter2.
 * Use INSTANCE, since the constructor is private.
 */
public final class FormulaPicCallback implements PicGridAdapter.Callback {
    public static final FormulaPicCallback INSTANCE = new FormulaPicCallback();

    private FormulaPicCallback() {
    }
}
