/*
 * Loads the score list for a finished exam through ExamScoreModule and hands it to
 * ExamCompleteCallback. requestExamComplete subscribes, records the Disposable in the shared
 * CompositeDisposable, and maps onNext to onExamCompleteListLoaded and onError to onFaild.
 * detach() clears that container to cancel pending loads. clear() leaves the container open, so
 * the presenter can still issue requests after detach.
 */
package com.ly.seventeen_shuoba.presenter2;

import com.ly.seventeen_shuoba.bean.ExamCompleteListBean;
import com.ly.seventeen_shuoba.module.exam.ExamScoreModule;
import com.ly.seventeen_shuoba.view.ExamCompleteCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ExamCompletePresenter {
    private final ExamCompleteCallback view;
    private final ExamScoreModule model;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void detach() {
        // Unlike LoginPresenter there is no null check; the field is set at declaration and the
        // code shown never reassigns it.
        compositeDisposable.clear();
    }

    public ExamCompletePresenter(ExamCompleteCallback view) {
        this.view = view;
        this.model = new ExamScoreModule();
    }

    /**
     * examId and sourceType are forwarded unchanged, with no range check here.
     */
    public void requestExamComplete(String userId, int examId, int sourceType) {
        model.getExamScoreList(userId, examId, sourceType).subscribe(new Observer<ExamCompleteListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(ExamCompleteListBean examCompleteBean) {
                // The list is delivered as received; nothing here sorts or merges it.
                view.onExamCompleteListLoaded(examCompleteBean);
            }

            @Override
            public void onError(Throwable e) {
                // Errors reach the view unwrapped; a failed request produces no list callback at
                // all.
                view.onFaild(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
