/*
 * Lazily creates one shared ExamApiService through RetrofitClient under a lock; every later caller
 * gets that same instance.
 */
package com.ly.seventeen_shuoba.network;

import com.ly.seventeen_shuoba.api.ExamApiService;

public class ExamApiHolder {
    protected static  final Object lock = new Object();
    public static ExamApiService apiService;

    public static ExamApiService getApiService() {
        synchronized (lock) {
            if (apiService == null) {
                apiService = RetrofitClient.create(ExamApiService.class);
            }
            return apiService;
        }
    }

}
