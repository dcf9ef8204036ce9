/*
 * Untyped RxJava Function, shared as the single INSTANCE, that casts each item to
 * UpdateSentenceBean, passes it to Type34Fragment.identity and emits the same bean.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import com.ly.seventeen_shuoba.bean.UpdateSentenceBean;

import io.reactivex.functions.Function;

public final class UpdateSentenceFunction implements Function {
    public static final UpdateSentenceFunction INSTANCE = new UpdateSentenceFunction();

    private UpdateSentenceFunction() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // Any item that is not an UpdateSentenceBean throws ClassCastException here.
        UpdateSentenceBean bean = (UpdateSentenceBean) obj;
        Type34Fragment.identity(bean);
        return bean;
    }
}
