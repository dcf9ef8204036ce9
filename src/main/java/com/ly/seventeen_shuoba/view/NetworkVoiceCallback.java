/*
 * Callback for network voice loading: the voice data, the object answer content, or a failure.
 */
package com.ly.seventeen_shuoba.view;

import com.ly.seventeen_shuoba.bean.NewNetworkVoiceBean;
import com.ly.seventeen_shuoba.bean.ObjectAnswerContentBean;

public interface NetworkVoiceCallback {

    void onVoiceLoaded(NewNetworkVoiceBean data);

    void onAnswerContentLoaded(ObjectAnswerContentBean content);

    void onFaild(Throwable t);
}
