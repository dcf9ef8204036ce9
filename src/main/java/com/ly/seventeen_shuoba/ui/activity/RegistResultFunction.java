package com.ly.seventeen_shuoba.ui.activity;

import com.ly.seventeen_shuoba.bean.RegistBean;

import io.reactivex.functions.Function;

/**
 * Stateless step that hands the bean to RegistActivity.identity and returns the same instance.
 */
public final class RegistResultFunction implements Function {
    public static final RegistResultFunction INSTANCE = new RegistResultFunction();

    private RegistResultFunction() {
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object value) throws Exception {
        // A value of any other type throws ClassCastException.
        RegistBean bean = (RegistBean) value;
        RegistActivity.identity(bean);
        return bean;
    }
}
