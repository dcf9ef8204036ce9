package com.ly.seventeen_shuoba.network;

import com.ly.seventeen_shuoba.ui.activity.BaseActivity;

import e.a.n.c.a_2;

public class RxSchedulers {
    /**
     * Each call returns a new transformer; apply it to a stream to get the threading described
     * below.
     */
    public static <T> e.a.j_2<T, T> applySchedulers(final BaseActivity activity) {
        // 在io线程订阅，在主线程观察结果
        return upstream -> upstream
                .B(e.a.u.a_2.b())
                .j(disposable ->{})
                .B(a_2.a())
                .s(a_2.a());
    }
}
