package com.ly.seventeen_shuoba.presenter2;

import com.ly.seventeen_shuoba.bean.NewNetworkVoiceBean;
import com.ly.seventeen_shuoba.bean.ObjectAnswerContentBean;
import com.ly.seventeen_shuoba.module.exam.ExamVoiceModule;
import com.ly.seventeen_shuoba.view.NetworkVoiceCallback;

import e.a.k_2;
import e.a.o.a_2;
import e.a.o.b_2;

/**
 * Loads audio and answer content for one NetworkVoiceCallback. Both requests add to the same
 * compositeDisposable, so one detach() reaches either.
 */
public class VoicePresenter {
    private final ExamVoiceModule model;
    private final NetworkVoiceCallback view;
    private a_2 compositeDisposable = new a_2();

    public void detach() {
        // There is no null check because compositeDisposable is assigned at field initialisation
        // and never reassigned.
        compositeDisposable.d();
    }

    public VoicePresenter(NetworkVoiceCallback view) {
        this.view = view;
        this.model = new ExamVoiceModule();
    }

    public void requestVoice(String articleId, String fileType) {
        // articleId and fileType are passed to ExamVoiceModule as given, with no validation here.
        model.getNetworkVoice(articleId, fileType).c(new k_2<NewNetworkVoiceBean>() {
            @Override
            public void d(b_2 d) {
                compositeDisposable.b(d);
            }

            @Override
            public void b(NewNetworkVoiceBean newNetworkVoiceBean) {
                view.onVoiceLoaded(newNetworkVoiceBean);
            }

            @Override
            public void onError(Throwable e) {
                view.onFaild(e);
            }

            @Override
            public void a() {

            }
        });
    }

    public void requestAnswer(int typePointPageID) {
        // Both request types report errors through the same view.onFaild, so the call alone does
        // not show which request failed.
        model.getObjectAnswerContent2(typePointPageID).c(new k_2<ObjectAnswerContentBean>() {
            @Override
            public void d(b_2 d) {
                compositeDisposable.b(d);
            }

            @Override
            public void b(ObjectAnswerContentBean objectAnswerContentBean) {
                view.onAnswerContentLoaded(objectAnswerContentBean);
            }

            @Override
            public void onError(Throwable e) {
                view.onFaild(e);
            }

            @Override
            public void a() {

            }
        });
    }



}
