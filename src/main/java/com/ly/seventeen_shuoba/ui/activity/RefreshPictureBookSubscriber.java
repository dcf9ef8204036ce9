/*
 * Network subscriber that posts a RefreshPictureBookBean on the default EventBus when the response
 * code is 200; the first constructor argument is ignored.
 */
package com.ly.seventeen_shuoba.ui.activity;

import com.ly.seventeen_shuoba.bean.BaseData;
import com.ly.seventeen_shuoba.bean.RefreshPictureBookBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;

import org.greenrobot.eventbus.EventBus;

class RefreshPictureBookSubscriber extends ActivitySubscriber<BaseData> {

    RefreshPictureBookSubscriber(ActivitySubscriber<?> callback, BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override // com.ly.seventeen_shuoba.network.ActivitySubscriber
    public void onSuccess(BaseData responseBody) {
        // Any other code posts nothing.
        if (responseBody.code == 200) {
            EventBus.getDefault().post(new RefreshPictureBookBean());
        }
    }
}
