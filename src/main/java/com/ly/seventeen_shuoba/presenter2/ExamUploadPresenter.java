/*
 * Uploads exam results: a recorded file to OSS followed by a score record, per-question answers
 * with a local fallback when offline, and history lookups. uploadScore builds an object key from
 * the date, session, exam, group, sort index and a timestamp and hands the local file to
 * OssUploader. From the uploader's onStart callback it serialises an UpStudentScoreBeanJson and
 * posts it silently through upStudentScore. In offline mode upAnswer reports nothing to the view.
 * If that upload fails, the answer is appended to a SharedPreferences list keyed by group number,
 * unless the same question is already stored. Every subscription except offline upAnswer ones is
 * tracked in the CompositeDisposable that detach() clears.
 */
package com.ly.seventeen_shuoba.presenter2;

import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.bean.ExamErrUpBean;
import com.ly.seventeen_shuoba.bean.ExamHistroyBean;
import com.ly.seventeen_shuoba.bean.UpAnswerBean;
import com.ly.seventeen_shuoba.bean.UpStudentScoreBean;
import com.ly.seventeen_shuoba.bean.UpStudentScoreBeanJson;
import com.ly.seventeen_shuoba.module.exam.ExamUploadModule;
import com.ly.seventeen_shuoba.utils.StatusCallback;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.view.ExamScoreCallback;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ExamUploadPresenter {
    private final ExamUploadModule model;
    private final ExamScoreCallback view;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void detach() {
        compositeDisposable.clear();
    }

    public ExamUploadPresenter(ExamScoreCallback view) {
        this.view = view;
        this.model = new ExamUploadModule();

    }

    /**
     * path is handed to the uploader as the source file; the score record later points at the
     * object written under ossPath.
     */
    public void uploadScore(String sessionId, final int examId, final int groupNumber, final int sortIndex, MultipartBody.Part part,
                            String path, int score, String userName, String examName, int time, float examMegnification,
                            String subjectName, String gradeName, final boolean isOnline) {
        //oss上传
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // A single timestamp feeds both the date folder and the file name, so the two can't
        // disagree across midnight.
        long currentTime = System.currentTimeMillis();
        // With sessionId "abc", examId 12, groupNumber 3 and sortIndex 4 this gives
        // Upload/<yyyyMMdd>/abc/12/3-4-<millis>.wav; the millisecond suffix keeps repeated uploads
        // for the same question from sharing a key.
        final String ossPath = "Upload/" + sdf.format(new Date(currentTime)) + "/" + sessionId + "/" + examId + "/" + groupNumber + "-" + sortIndex + "-" + currentTime + ".wav";
        OssUploader.getInstance(MyApplication.getAppContext())
                .uploadToOss(MyApplication.getAppContext(), path, ossPath, new StatusCallback() {
                    @Override
                    public void onStart() {
                        // The URL is the fixed OSS host plus the same ossPath given to the
                        // uploader, so it names the uploaded object.
                        String objectUrl = "https://oss.learning-app.example/" + ossPath;
                        UpStudentScoreBeanJson detail = new UpStudentScoreBeanJson(examId, groupNumber, sortIndex,
                                score, objectUrl, "", userName,
                                examName, time,
                                examMegnification, sessionId,
                                subjectName, gradeName);
                        Gson gsonUtils = new Gson();
                        String json = gsonUtils.toJson(detail);
                        MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
                        RequestBody requestBody = RequestBody.create(JSON_TYPE, json);
                        // silent is true, so a successful score post triggers no view callback; a
                        // failed one still reaches onFaild.
                        upStudentScore(requestBody, true, isOnline);
                    }

                    @Override
                    public void onFinish() {
                        view.getScoreOnError();
                    }

                    @Override
                    public void onProgress(int progress) {

                    }


                });
    }

    public void getStudentHistory(boolean isLast, String studentId, int studentExamId, int questionId) {
        // questionId is passed to the module as the last argument, and the bean goes to the view
        // as received.
        model.getExamHistroySignList(isLast, studentId, studentExamId, questionId).subscribe(new Observer<ExamHistroyBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(ExamHistroyBean examHistroyBean) {
                view.onSuccessGetStudentHistroySignScore(examHistroyBean);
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
     * isOnline decides both whether the view hears the outcome and whether a failure is stored
     * locally instead of reported.
     */
    public void upAnswer(String sessionId, int groupNumber, final int examId, int sortIndex, int score, String userText, String maid, float time, String remark, final int errorUpNum, boolean isOnline) {
        model.uploadAnswer(sessionId, groupNumber, examId, sortIndex, score, userText, maid,
                time, remark, errorUpNum, isOnline).subscribe(new Observer<UpAnswerBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Offline subscriptions aren't tracked, so detach() doesn't cancel them and the
                // local save can still run after the view is gone.
                if (isOnline) {
                    compositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(UpAnswerBean upAnswerBean) {
                // Offline successes are silent; only online uploads reach onUpAnswerSuccess.
                if (isOnline) {
                    view.onUpAnswerSuccess(upAnswerBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isOnline) {
                    view.onFaild(e);
                } else {
                    //上传失败时保存到本地
                    List<ExamErrUpBean> examErrUpBeanList = SharedPreferencesUtil.getSerializableList(MyApplication.getAppContext(), "examErrUpList" + groupNumber);
                    // A missing list starts empty; an existing one is scanned first, so each
                    // question is stored at most once per group.
                    if (examErrUpBeanList == null) {
                        examErrUpBeanList = new ArrayList<>();
                    } else {
                        for (int i = 0; i < examErrUpBeanList.size(); i++) {
                            ExamErrUpBean examErrUpBean = examErrUpBeanList.get(i);
                            // Matches the stored questionId against examId: with stored ids 5 and
                            // 12, a failure for examId 12 returns early and leaves the list
                            // untouched, while examId 7 is appended.
                            if (examErrUpBean.getQuestionId() == examId) {
                                return;
                            }
                        }
                    }
                    examErrUpBeanList.add(new ExamErrUpBean(sessionId, groupNumber, examId, sortIndex, score, userText, maid,
                            time, remark, errorUpNum, isOnline));
                    // The whole list is written back under the same key, "examErrUpList" followed
                    // by the group number, for example examErrUpList3.
                    SharedPreferencesUtil.putSerializableList(MyApplication.getAppContext(), "examErrUpList" + groupNumber, examErrUpBeanList);
                }

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * silent suppresses only the success callback; errors always reach onFaild.
     */
    public void upStudentScore(RequestBody requestBody, final boolean silent, boolean isOnline) {
        model.upStudentScore(requestBody, isOnline).subscribe(new Observer<UpStudentScoreBean>() {
            @Override
            public void onSubscribe(Disposable d) {

                // Tracked whatever isOnline is, unlike upAnswer, so detach cancels offline score
                // posts too.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(UpStudentScoreBean upStudentScoreBean) {
                if (!silent) {
                    view.onSuccessUpStudentScore(upStudentScoreBean);
                }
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


}
