/*
 * Requests a voice result for a piece of text, and the content for an objective-question answer,
 * through ExamVoiceModule, relaying each result to NetworkVoiceCallback. Both requests register
 * their Disposable in one CompositeDisposable, so detach() cancels whichever is pending. They
 * share the onFaild error callback, so the view can't tell from the callback alone which request
 * failed. The two calls are independent and may be in flight at the same time.
 */
package com.ly.seventeen_shuoba.presenter2;

import com.ly.seventeen_shuoba.bean.NewNetworkVoiceBean;
import com.ly.seventeen_shuoba.bean.ObjectAnswerContentBean;
import com.ly.seventeen_shuoba.module.exam.ExamVoiceModule;
import com.ly.seventeen_shuoba.view.NetworkVoiceCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class VoicePresenter {
    private final ExamVoiceModule model;
    private final NetworkVoiceCallback view;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void detach() {
        // clear() keeps the container reusable, so requestVoice and requestAnswer still work after
        // detach.
        compositeDisposable.clear();
    }

    public VoicePresenter(NetworkVoiceCallback view) {
        this.view = view;
        this.model = new ExamVoiceModule();
    }

    public void requestVoice(String text, String secretToken) {
        // text and secretToken are passed to ExamVoiceModule as given, with no validation here.
        model.getNetworkVoice(text, secretToken).subscribe(new Observer<NewNetworkVoiceBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(NewNetworkVoiceBean newNetworkVoiceBean) {
                // The bean is handed over unchanged; any use of the voice data happens in the
                // view.
                view.onVoiceLoaded(newNetworkVoiceBean);
            }

            @Override
            public void onError(Throwable e) {
                view.onFaild(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * subId is forwarded unchanged; the result goes to onAnswerContentLoaded, separate from the
     * voice callback.
     */
    public void requestAnswer(int subId) {
        model.getObjectAnswerContent(subId).subscribe(new Observer<ObjectAnswerContentBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(ObjectAnswerContentBean objectAnswerContentBean) {
                view.onAnswerContentLoaded(objectAnswerContentBean);
            }

            @Override
            public void onError(Throwable e) {
                // Same error callback as requestVoice, so an answer failure and a voice failure
                // look alike to the view.
                view.onFaild(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }



}
