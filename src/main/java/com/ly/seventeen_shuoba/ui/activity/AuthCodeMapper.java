/*
 * RxJava mapping step that casts each emitted value to AuthCodeBean, hands it to
 * BindPhoneActivity.onAuthCodeResult, then returns the same reference downstream.
 */
package com.ly.seventeen_shuoba.ui.activity;

import com.ly.seventeen_shuoba.bean.AuthCodeBean;

import io.reactivex.functions.Function;

public final class AuthCodeMapper implements Function {
    public static final AuthCodeMapper INSTANCE = new AuthCodeMapper();

    private AuthCodeMapper() {
    }

    @Override
    public final Object apply(Object o) throws Exception {
        AuthCodeBean bean = (AuthCodeBean) o;
        BindPhoneActivity.onAuthCodeResult(bean);
        return bean;
    }
}
