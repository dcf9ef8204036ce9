package com.ly.seventeen_shuoba.ui.activity;

import com.ly.seventeen_shuoba.bean.AuthCodeBean;

import io.reactivex.functions.Function;

public final class AuthCodeMapper2 implements Function {
    public static final AuthCodeMapper2 INSTANCE = new AuthCodeMapper2();

    private AuthCodeMapper2() {
    }

    /**
     * Hands the bean to RegistActivity.identity, then returns the same object unchanged; any
     * other input type throws ClassCastException.
     */
    @Override // io.reactivex.functions.Function
    public final Object apply(Object o) throws Exception {
        AuthCodeBean it = (AuthCodeBean) o;
        RegistActivity.identity(it);
        return it;
    }
}
