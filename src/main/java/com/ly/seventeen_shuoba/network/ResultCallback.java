/*
 * Single-method callback that receives a successful result; ActivitySubscriber implements it.
 */
package com.ly.seventeen_shuoba.network;

/**
 * 请求网络成功时的回调接口
 */
public interface ResultCallback<T> {
    void onResult(T t);
}
