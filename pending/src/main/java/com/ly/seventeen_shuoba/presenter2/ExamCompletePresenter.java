package com.ly.seventeen_shuoba.presenter2;

import com.ly.seventeen_shuoba.bean.ExamCompleteListBean;
import com.ly.seventeen_shuoba.module.exam.ExamScoreModule;
import com.ly.seventeen_shuoba.view.ExamCompleteCallback;

import e.a.k_2;
import e.a.o.a_2;
import e.a.o.b_2;

/**
 * Fetches one page of completed exams for a user and hands it to ExamCompleteCallback.
 */
public class ExamCompletePresenter {
    private final ExamCompleteCallback view;
    private final ExamScoreModule model;
    private a_2 compositeDisposable = new a_2();

    public void detach() {
        compositeDisposable.d();
    }

    public ExamCompletePresenter(ExamCompleteCallback view) {
        this.view = view;
        this.model = new ExamScoreModule();
    }

    /**
     * currentPage and pageSize are forwarded unchanged, with no range check here.
     */
    public void requestExamComplete(String userName, int currentPage, int pageSize) {
        model.getExamScoreList2(userName, currentPage, pageSize).c(new k_2<ExamCompleteListBean>() {
            @Override
            public void d(b_2 d) {
                compositeDisposable.b(d);
            }

            @Override
            public void b(ExamCompleteListBean examCompleteBean) {
                // Each page is delivered as received; combining pages is left to the view.
                view.onExamCompleteListLoaded(examCompleteBean);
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
