package com.ly.seventeen_shuoba.view;

import com.ly.seventeen_shuoba.bean.ChangGoldBean;
import com.ly.seventeen_shuoba.bean.NewUserInfoBean;
import com.ly.seventeen_shuoba.bean.PayGoldPriceListBean;

/**
 * User info, gold change and gold price list results, with one shared failure callback.
 */
public interface UserInfoCallback {

    void onUserInfoLoaded(NewUserInfoBean userInfoBean);

    void onChangeGoldSuccess(ChangGoldBean bean);

    void onGoldPriceListLoaded(PayGoldPriceListBean list);

    void onFaild(Throwable t);
}
