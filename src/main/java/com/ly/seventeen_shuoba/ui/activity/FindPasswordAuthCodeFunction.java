package com.ly.seventeen_shuoba.ui.activity;

import com.ly.seventeen_shuoba.bean.AuthCodeBean;

import io.reactivex.functions.Function;

/**
 * Stateless step that hands the bean to FindPasswordActivity.identity and returns the same
 * instance.
 */
public final class FindPasswordAuthCodeFunction implements Function {
    public static final FindPasswordAuthCodeFunction INSTANCE = new FindPasswordAuthCodeFunction();

    private FindPasswordAuthCodeFunction() {
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object value) throws Exception {
        // A value of any other type throws ClassCastException.
        AuthCodeBean bean = (AuthCodeBean) value;
        FindPasswordActivity.identity(bean);
        return bean;
    }
}
