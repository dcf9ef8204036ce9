package com.ly.seventeen_shuoba.ui.activity;

import com.ly.seventeen_shuoba.bean.FindPasswordBean;

import io.reactivex.functions.Function;

public final class FindPasswordMapper implements Function {
    public static final FindPasswordMapper INSTANCE = new FindPasswordMapper();

    private FindPasswordMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object o) throws Exception {
        // Hands the bean to FindPasswordActivity.identity, then returns the same object
        // unchanged; any other input type throws ClassCastException.
        FindPasswordBean it = (FindPasswordBean) o;
        FindPasswordActivity.identity(it);
        return it;
    }
}
