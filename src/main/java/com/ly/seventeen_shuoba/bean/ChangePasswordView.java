/*
 * Callbacks for two forms of password-change success, a token result, and a failure carried as a
 * Throwable.
 */
package com.ly.seventeen_shuoba.bean;

public interface ChangePasswordView {
    void onChangePswSuccess(ChangePswBean changePswBean);
    void onChangePswSuccessNew(NewChangePswBean newChangePswBean);

    void onTokenSuccess(TokenBean tokenBean);

    void onFaild(Throwable throwable);

}
