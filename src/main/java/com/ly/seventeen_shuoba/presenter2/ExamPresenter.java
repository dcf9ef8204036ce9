/*
 * Drives an exam session through ExamSessionModule: fetching history, opening, restarting and
 * ending an exam. Each is issued as an independent request whose result goes to a matching
 * ExamControlCallback method. All four register in one CompositeDisposable, so detach() cancels
 * whatever is still pending. The methods enforce no order among themselves; nothing here checks
 * that an exam was opened before it is restarted or ended. End failures have their own callback,
 * while open and restart failures share the generic onFaild.
 */
package com.ly.seventeen_shuoba.presenter2;

import com.ly.seventeen_shuoba.bean.EndExamBean;
import com.ly.seventeen_shuoba.bean.ExamHistroyBean;
import com.ly.seventeen_shuoba.bean.OpenExamBean;
import com.ly.seventeen_shuoba.bean.RestartBean;
import com.ly.seventeen_shuoba.module.exam.ExamSessionModule;
import com.ly.seventeen_shuoba.view.ExamControlCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class ExamPresenter{
    private final ExamSessionModule model;
    private final ExamControlCallback view;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    /**
     * Clears rather than disposes, so the same presenter can issue new requests after detach.
     */
    public void detach(){
        compositeDisposable.clear();
    }

    public ExamPresenter(ExamControlCallback view) {
        this.view = view;
        this.model = new ExamSessionModule();

    }

    //考试历史

    public void getExamHistory(boolean isLast, String studentId, int studentExamId, boolean supportOffline) {
        // isLast, studentId, studentExamId and supportOffline are all forwarded to the module unchanged.
        model.getExamHistroyList(isLast, studentId, studentExamId, supportOffline).subscribe(new Observer<ExamHistroyBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering here, before any result arrives, lets detach cancel the history
                // request mid-flight.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(ExamHistroyBean examHistroyBean) {
                view.onExamHistorySuccess(examHistroyBean);
            }

            @Override
            public void onError(Throwable e) {
                view.onRestartFailed(e);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    //开始考试
    public void openExam(RequestBody requestBody) {
        // The RequestBody is built by the caller; this presenter forwards it without reading it.
        model.startExam(requestBody).subscribe(new Observer<OpenExamBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(OpenExamBean openExamBean) {
                view.onOpenExamSuccess(openExamBean);
            }

            @Override
            public void onError(Throwable e) {
                // Open failures use the generic onFaild, so the view gets the same signal here as
                // for a failed restart.
                view.onFaild(e);
            }

            @Override
            public void onComplete() {

            }
        });


    }

    //重新开始
    public void restartExam(int groupNumber, RequestBody body) {
        // groupNumber and body are forwarded as given, matching the argument pair endExam takes.
        model.restartExam(groupNumber, body).subscribe(new Observer<RestartBean>() {
            @Override
            public void onSubscribe(Disposable d) {

                compositeDisposable.add(d);
            }

            @Override
            public void onNext(RestartBean restartBean) {
                view.onRestartSuccess(restartBean);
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

    //结束考试
    public void endExam(int groupNumber, RequestBody body) {
        model.endExam(groupNumber, body).subscribe(new Observer<EndExamBean>() {
            @Override
            public void onSubscribe(Disposable d) {

                compositeDisposable.add(d);
            }

            @Override
            public void onNext(EndExamBean endExamBean) {
                view.onEndExamSuccess(endExamBean);
            }

            @Override
            public void onError(Throwable e) {
                // The dedicated callback lets the view tell a failed end apart from open or
                // restart errors.
                view.onEndExamFailed(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
