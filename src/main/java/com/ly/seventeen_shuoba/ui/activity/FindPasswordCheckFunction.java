package com.ly.seventeen_shuoba.ui.activity;

import com.ly.seventeen_shuoba.bean.FindPasswordBean;

import io.reactivex.functions.Function;

/**
 * Stateless step that hands the bean to ChangePasswordActivity.identity and returns the same
 * instance.
 */
public final class FindPasswordCheckFunction implements Function {
    public static final FindPasswordCheckFunction INSTANCE = new FindPasswordCheckFunction();

    private FindPasswordCheckFunction() {
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object value) throws Exception {
        // A value of any other type throws ClassCastException.
        FindPasswordBean bean = (FindPasswordBean) value;
        ChangePasswordActivity.identity(bean);
        return bean;
    }
}
