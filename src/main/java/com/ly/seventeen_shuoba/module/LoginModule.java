package com.ly.seventeen_shuoba.module;

import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.api.ApiService;
import com.ly.seventeen_shuoba.bean.NewLoginBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * 登录: posts the JSON login body (user name and password, or phone and code) to
 * api/user/userlogin on the user service. The callers (LoginPresenter's views) store the result in
 * the preferences.
 */
public class LoginModule {

    public Observable<NewLoginBean> login(RequestBody requestBody) {
        return ApiClient.getRetrofit(ApiService.BASEURL_LOGIN).create(ApiService.class).Login_New(requestBody)
                .compose(ApiClient.mainThread);
    }
}
