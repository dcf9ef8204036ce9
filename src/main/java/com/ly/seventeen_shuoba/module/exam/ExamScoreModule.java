package com.ly.seventeen_shuoba.module.exam;

import com.ly.seventeen_shuoba.bean.ExamCompleteListBean;
import com.ly.seventeen_shuoba.network.ExamApiHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The per-question scores of one finished exam (ClientUserScore/GetScoreByUseIdAndExamID) for
 * ExamCompletePresenter. The result arrives on the main thread.
 */
public class ExamScoreModule {

    public Observable<ExamCompleteListBean> getExamScoreList(String userId, int examId, int sourceType) {
        return ExamApiHolder.getApiService().getExamScoreList(userId, examId, sourceType, 0)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
