package com.ly.seventeen_shuoba.module;

import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.api.ApiService;
import com.ly.seventeen_shuoba.bean.NewUserInfoBean;

import io.reactivex.Observable;

/**
 * 个人信息: loads the user's profile (gold, finished tasks, area, practice time) by user id from
 * the user service.
 */
public class UserInfoModule {

    public Observable<NewUserInfoBean> getUserInfo(String userId) {
        return ApiClient.getRetrofit(ApiService.BASEURL_LOGIN).create(ApiService.class).getUserInfo_New(userId)
                .compose(ApiClient.mainThread);
    }
}
