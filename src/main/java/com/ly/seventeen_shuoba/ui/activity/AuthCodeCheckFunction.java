package com.ly.seventeen_shuoba.ui.activity;

import com.ly.seventeen_shuoba.bean.AuthCodeBean;

import io.reactivex.functions.Function;

/**
 * Stateless step that hands the bean to ChangePasswordActivity.identity and returns the same
 * instance.
 */
public final class AuthCodeCheckFunction implements Function {
    public static final AuthCodeCheckFunction INSTANCE = new AuthCodeCheckFunction();

    private AuthCodeCheckFunction() {
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object value) throws Exception {
        // A value of any other type throws ClassCastException.
        AuthCodeBean bean = (AuthCodeBean) value;
        ChangePasswordActivity.identity(bean);
        return bean;
    }
}
