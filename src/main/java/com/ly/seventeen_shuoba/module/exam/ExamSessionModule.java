package com.ly.seventeen_shuoba.module.exam;

import com.ly.seventeen_shuoba.bean.EndExamBean;
import com.ly.seventeen_shuoba.bean.ExamHistroyBean;
import com.ly.seventeen_shuoba.bean.OpenExamBean;
import com.ly.seventeen_shuoba.bean.RestartBean;
import com.ly.seventeen_shuoba.network.ExamApiHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

/**
 * Requests of one exam session for ExamPresenter: the answers given so far, start, restart and
 * submit. Each result arrives on the main thread.
 */
public class ExamSessionModule {

    /**
     * The latest score of every question of the student exam (isLast is sent as IsLast, the
     * history is not paged: up to 1000 rows, as ExamDetailActivity asks).
     */
    public Observable<ExamHistroyBean> getExamHistroyList(boolean isLast, String studentId, int studentExamId, boolean supportOffline) {
        return ExamApiHolder.getApiService().getExamHistroyList(isLast, studentId, studentExamId, 1000)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<OpenExamBean> startExam(RequestBody body) {
        return ExamApiHolder.getApiService().startExam(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RestartBean> restartExam(int studentExamId, RequestBody body) {
        return ExamApiHolder.getApiService().reStartExam(studentExamId, body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<EndExamBean> endExam(int studentExamId, RequestBody body) {
        return ExamApiHolder.getApiService().EndExamBean(studentExamId, body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
