/*
 * Callback receiving either the login result bean or the failure.
 */
package com.ly.seventeen_shuoba.view;

import com.ly.seventeen_shuoba.bean.NewLoginBean;

public interface LoginCallback {

    void onLoginSuccess(NewLoginBean loginBean);

    void onFaild(Throwable t);
}
