package com.ly.seventeen_shuoba.module.exam;

import com.ly.seventeen_shuoba.bean.ExamHistroyBean;
import com.ly.seventeen_shuoba.bean.UpAnswerBean;
import com.ly.seventeen_shuoba.bean.UpStudentScoreBean;
import com.ly.seventeen_shuoba.network.ExamApiHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

/**
 * Requests behind ExamUploadPresenter: one question's scores so far, an answer upload and a
 * score upload. Each result arrives on the main thread.
 */
public class ExamUploadModule {

    public Observable<ExamHistroyBean> getExamHistroySignList(boolean isLast, String studentId, int studentExamId, int questionId) {
        return ExamApiHolder.getApiService().getExamHistroySignList(isLast, studentId, studentExamId, questionId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The arguments go out in the order of ClientUserScore/UploadAnswerClientUserScore's fields;
     * isOnline is sent as Mode 1 (online) or 0.
     */
    public Observable<UpAnswerBean> uploadAnswer(String clientUserId, int examinationId, int subQuestionId, int questionTypeId,
                                                 int bigQuestionId, String answerAudio, String bingString, float systemScore,
                                                 String answerContent, int sourceType, boolean isOnline) {
        return ExamApiHolder.getApiService().uploadingAnswer(clientUserId, examinationId, subQuestionId, questionTypeId,
                bigQuestionId, answerAudio, bingString, systemScore, answerContent, sourceType, isOnline ? 1 : 0)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Online scores go to the gateway's Easy/StudentQuestionScore, the others to the same path on
     * the default host.
     */
    public Observable<UpStudentScoreBean> upStudentScore(RequestBody body, boolean isOnline) {
        Observable<UpStudentScoreBean> call = isOnline
                ? ExamApiHolder.getApiService().againUpStudentScore(body)
                : ExamApiHolder.getApiService().upStudentScore(body);
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
