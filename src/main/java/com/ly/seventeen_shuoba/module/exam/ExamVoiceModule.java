package com.ly.seventeen_shuoba.module.exam;

import com.ly.seventeen_shuoba.bean.NewNetworkVoiceBean;
import com.ly.seventeen_shuoba.bean.ObjectAnswerContentBean;
import com.ly.seventeen_shuoba.network.ExamApiHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests behind VoicePresenter: speech for a text (tts/tts, with the caller's token) and the
 * answer content of a sub-question. Each result arrives on the main thread.
 */
public class ExamVoiceModule {

    public Observable<NewNetworkVoiceBean> getNetworkVoice(String text, String secretToken) {
        return ExamApiHolder.getApiService().getTTS(text, secretToken)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ObjectAnswerContentBean> getObjectAnswerContent(int subId) {
        return ExamApiHolder.getApiService().getObjectAnswerContent(subId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
