/*
 * RxJava mapping step that casts each emitted value to BindPhoneBean, hands it to
 * BindPhoneActivity.onBindPhoneResult, then returns the same reference downstream.
 */
package com.ly.seventeen_shuoba.ui.activity;

import com.ly.seventeen_shuoba.bean.BindPhoneBean;

import io.reactivex.functions.Function;

public final class BindPhoneMapper implements Function {
    public static final BindPhoneMapper INSTANCE = new BindPhoneMapper();

    private BindPhoneMapper() {
    }

    @Override
    public final Object apply(Object o) throws Exception {
        BindPhoneBean bean = (BindPhoneBean) o;
        BindPhoneActivity.onBindPhoneResult(bean);
        return bean;
    }
}
