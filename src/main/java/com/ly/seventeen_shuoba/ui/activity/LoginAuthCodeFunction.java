package com.ly.seventeen_shuoba.ui.activity;

import com.ly.seventeen_shuoba.bean.AuthCodeBean;

import io.reactivex.functions.Function;

/**
 * Stateless step that hands the bean to LoginActivity.identity and returns the same instance.
 */
public final class LoginAuthCodeFunction implements Function {
    public static final LoginAuthCodeFunction INSTANCE = new LoginAuthCodeFunction();

    private LoginAuthCodeFunction() {
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object value) throws Exception {
        // A value of any other type throws ClassCastException.
        AuthCodeBean bean = (AuthCodeBean) value;
        LoginActivity.identity(bean);
        return bean;
    }
}
