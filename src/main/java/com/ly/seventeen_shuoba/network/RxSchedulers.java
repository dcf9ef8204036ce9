/*
 * Transformer that runs the upstream work on the IO scheduler and delivers results on the Android
 * main thread.
 */
package com.ly.seventeen_shuoba.network;

import com.ly.seventeen_shuoba.ui.activity.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxSchedulers {
    /**
     * The subscribeOn nearest the source decides where the request runs, which here is io. The
     * later main-thread subscribeOn only moves the doOnSubscribe step.
     */
    public static <T> io.reactivex.ObservableTransformer<T, T> applySchedulers(final BaseActivity activity) {
        // 在io线程订阅，在主线程观察结果
        return upstream -> upstream
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable ->{})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
