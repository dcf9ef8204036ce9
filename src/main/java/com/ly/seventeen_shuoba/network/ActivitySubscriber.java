/*
 * Adapts an RxJava Observer to screen callbacks: each item goes onNext, then onResult, then
 * onSuccess, and errors go to onFailure. Exceptions thrown by those handlers are caught and
 * dropped, so they never reach RxJava. Every Disposable is handed to the owning activity so it can
 * be disposed with the screen. Completion invokes the onStart hook.
 */
package com.ly.seventeen_shuoba.network;

import com.ly.seventeen_shuoba.ui.activity.BaseActivity;

import io.reactivex.disposables.Disposable;

public abstract class ActivitySubscriber<T> implements io.reactivex.Observer<T>,ResultCallback<T> {

    private final BaseActivity activity;

    public ActivitySubscriber(BaseActivity activity) {
        this.activity = activity;
    }

    public void onStart() {
    }

    @Override
    public void onComplete() {
        onStart();
    }

    /**
     * 正常运行的时候
     */
    @Override
    public void onNext(T data) {
        try {
            onResult(data);
        } catch (Throwable th) {

        }
    }

    /**
     * Hands the item to onSuccess; the screens override one or the other (or onNext itself).
     */
    @Override
    public void onResult(T data) {
        onSuccess(data);
    }

    public void onSuccess(T data) {
    }

    /**
     * 运行失败的时候
     */
    public void onFailure(Throwable throwable) {
    }

    /**
     * 开启的时候
     */
    @Override
    public void onSubscribe(Disposable disposable) {
        addSubscription(disposable);
    }

    public void addSubscription(Disposable disposable) {
        // With a null activity the subscription is not tracked by any screen.
        if (activity != null) {
            activity.addSubscription(disposable);
        }
    }

    //当出现异常的时候，则回调这里，然后再转给我们自己定义的回调接口
    @Override
    public void onError(Throwable throwable) {
        try {
            onFailure(throwable);
        } catch (Throwable th) {
        }
    }

}
