package com.ly.seventeen_shuoba.presenter2;

import com.ly.seventeen_shuoba.bean.EndExamBean;
import com.ly.seventeen_shuoba.bean.ExamHistroyBean;
import com.ly.seventeen_shuoba.bean.OpenExamBean;
import com.ly.seventeen_shuoba.bean.RestartBean;
import com.ly.seventeen_shuoba.module.exam.ExamSessionModule;
import com.ly.seventeen_shuoba.view.ExamControlCallback;

import e.a.k_2;
import e.a.o.a_2;
import e.a.o.b_2;

import i.b0;

/**
 * Drives one exam session (history, start, restart and end) and reports everything to a single
 * ExamControlCallback.
 */
public class ExamPresenter{
    private final ExamSessionModule model;
    private final ExamControlCallback view;
    private a_2 compositeDisposable = new a_2();


    public void detach(){
        // All four requests add to the same compositeDisposable, so one detach() cancels whichever
        // are still pending.
        compositeDisposable.d();
    }

    public ExamPresenter(ExamControlCallback view) {
        this.view = view;
        this.model = new ExamSessionModule();

    }

    //考试历史

    public void getExamHistory(boolean isOnline, String sessionId, int page, boolean supportOffline) {
        // isOnline, sessionId, page and supportOffline are all forwarded to the module unchanged.
        model.getExamHistroyList2(isOnline, sessionId, page, supportOffline).c(new k_2<ExamHistroyBean>() {
            @Override
            public void d(b_2 d) {
                compositeDisposable.b(d);
            }

            @Override
            public void b(ExamHistroyBean examHistroyBean) {
                view.onExamHistorySuccess(examHistroyBean);
            }

            @Override
            public void onError(Throwable e) {
                view.onRestartFailed(e);
            }

            @Override
            public void a() {

            }
        });

    }

    //开始考试
    public void openExam(b0 requestBody) {
        // The caller builds requestBody; this presenter does not inspect or change it.
        model.startExam2(requestBody).c(new k_2<OpenExamBean>() {
            @Override
            public void d(b_2 d) {
                compositeDisposable.b(d);
            }

            @Override
            public void b(OpenExamBean openExamBean) {
                view.onOpenExamSuccess(openExamBean);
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

    //重新开始
    public void restartExam(int groupNumber, b0 body) {
        // groupNumber and body are forwarded unchanged. Success goes to onRestartSuccess and
        // failures go to the general onFaild.
        model.restartExam(groupNumber, body).c(new k_2<RestartBean>() {
            @Override
            public void d(b_2 d) {

                compositeDisposable.b(d);
            }

            @Override
            public void b(RestartBean restartBean) {
                view.onRestartSuccess(restartBean);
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

    //结束考试
    public void endExam(int groupNumber, b0 body) {
        // Failures here go to onEndExamFailed, not onFaild, so the view receives end-of-exam
        // errors on a separate path.
        model.endExam(groupNumber, body).c(new k_2<EndExamBean>() {
            @Override
            public void d(b_2 d) {

                compositeDisposable.b(d);
            }

            @Override
            public void b(EndExamBean endExamBean) {
                view.onEndExamSuccess(endExamBean);
            }

            @Override
            public void onError(Throwable e) {
                view.onEndExamFailed(e);
            }

            @Override
            public void a() {

            }
        });
    }

}
