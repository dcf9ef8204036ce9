package com.ly.seventeen_shuoba.ui.activity;

import com.ly.seventeen_shuoba.bean.SentenceScoreBean;

import io.reactivex.functions.Function;

/**
 * Stateless step that hands the bean to PdfActivity.identity and returns the same instance.
 */
public final class SentenceScoreFunction implements Function {
    public static final SentenceScoreFunction INSTANCE = new SentenceScoreFunction();

    private SentenceScoreFunction() {
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object value) throws Exception {
        // A value of any other type throws ClassCastException.
        SentenceScoreBean bean = (SentenceScoreBean) value;
        PdfActivity.identity(bean);
        return bean;
    }
}
