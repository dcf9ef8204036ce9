package com.ly.seventeen_shuoba.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.ClassifyBean;
import com.ly.seventeen_shuoba.bean.ClozeOptionBean;
import com.ly.seventeen_shuoba.bean.ExamByIdBean;
import com.ly.seventeen_shuoba.bean.ExamCompleteBean;
import com.ly.seventeen_shuoba.bean.FluencyBean;
import com.ly.seventeen_shuoba.bean.NewHwBean;
import com.ly.seventeen_shuoba.bean.OffLineResultBean;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.bean.UpStudentOfflineScoreBeanJson;
import com.ly.seventeen_shuoba.bean.UpTagBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.ExamActivity;
import com.ly.seventeen_shuoba.ui.activity.ItemViewHolder;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.utils.StatusCallback;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.view.ExamScoreCallback;
import com.ly.seventeen_shuoba.widget.MyProgressBar;
import com.ly.seventeen_shuoba.widget.recorder.Mp3Recorder;
import com.ly.seventeen_shuoba.widget.DensityUtils;

import i.b0;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class ExamDetailFragment extends BaseFragment implements Runnable, ExamScoreCallback {
    @BindView(R.id.ll_replay)
    LinearLayout mLlReplay;

    @BindView(R.id.overscan_wrapper)
    RelativeLayout mRlBottom;
    @BindView(R.id.ll_recoder)
    LinearLayout mLlRecoder;
    @BindView(R.id.iv_recoder_text)
    ImageView mIvRecoderText;
    @BindView(R.id.progress_recode_time)
    MyProgressBar mProgressRecodeTime;
    @BindView(R.id.ll_recoder_again)
    LinearLayout mLlRecoderAgain;
    @BindView(R.id.iv_replay_text)
    ImageView mIvReplayText;
    @BindView(R.id.progress_replay)
    MyProgressBar mProgressReplay;

    private long mRecordStartTime, mRecordEndTime;

    public boolean mIsRecoder;
    private Mp3Recorder mMp3Recorder;
    private File mAudioFile;
    private ValueAnimator mValueAnimator1;

    private String mUserId, mStudentNeam, mUsername;
    private int mQuestionId, mType, mBigQuestionId, mType12Size;
    private String mStartTime, mEndTime;
    private Handler mHandler = new Handler();
    private OffLineResultBean mOffLineResultBean;

    private SubQuestionListBean mQuestionListBean;
    private List<Integer> mCompleteList = new ArrayList<>();
    private List<SubQuestionListBean> mSubQuestionList = new ArrayList<>();

    @BindView(R.id.tv_answer)
    TextView mTvAnswer;
    @BindView(R.id.web_comprehension)
    X5WebView mWebComprehension;
    private ExamByIdBean.DataBean.BigQuestionlistBean mType12Bean;
    private int mLayoutPosition = -1;
    List<ItemViewHolder> mClickList = new ArrayList<>();
    private boolean mIsReplaying;
    private int mComprehensionHeight;
    boolean mComprehensionAnimationRunning;
    boolean mCanClick = true;
    private Handler mHandlerCountdown = new Handler();
    private Handler mHandlerChangeUI = new Handler();

    @BindView(R.id.ll_option)
    LinearLayout mLlOption;
    private String[] mLeftList;
    private int mBottomPosition;
    private ExamActivity mExamActivity;
    private List<NewHwBean.AnalysesBean> mAnalyses = new ArrayList<>();
    private ArrayList<ClassifyBean> mTopClassifyList = new ArrayList<>();


    private void stopRecoder() {
        if (mMp3Recorder != null) {
            mMp3Recorder.stop();
            mMp3Recorder = null;
        }
        if (mExamActivity.hasPendingSubmit && mType != 1) {
        }
        mHandlerCountdown.removeCallbacksAndMessages(null);
    }


    private void upAnimation(int position) {
        mComprehensionAnimationRunning = true;
        mCanClick = false;
        mLlOption.setVisibility(View.INVISIBLE);
        setBottomOptionContent(position);
        bindBottomQuestionImagesAfterLayout(position);
        mLlOption.measure(0, 0);
        int height = mLlOption.getMeasuredHeight();
        if (height > 0) {
            mComprehensionHeight = DensityUtils.px2dp(mContext, height);
            mComprehensionHeight = mComprehensionHeight - 80;
        }
        if (mComprehensionHeight > 247 || mComprehensionHeight <= 0) {
            mComprehensionHeight = 247;
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(mClickList.get(position).getView(), "translationY", new float[]{0.0f, (-DensityUtils.dp2px(mContext, mComprehensionHeight))});
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(animator);
        set.setDuration(400);
        set.start();
        set.addListener(new OptionAnimatorListener(this, position));

    }

    private void upClassifyOption(int position, String answer) {
        String option = mType12Bean.getSubQuestionList().get(mBottomPosition).mMyOptionAnswer;
        if (!TextUtils.isEmpty(option)) {
            try {
                JSONArray jsonArray = new JSONArray(option);
                for (int i = 0; i < mTopClassifyList.size(); i++) {
                    String myAnswer = (String) jsonArray.get(i);
                    if (i == position) {
                        if (TextUtils.isEmpty(myAnswer)) {
                            jsonArray.put(i, answer);
                        } else {
                            if (myAnswer.contains(answer)) {
                                return;
                            }
                            jsonArray.put(i, myAnswer + "," + answer);
                        }
                    } else {
                        if (!TextUtils.isEmpty(myAnswer)) {
                            if (myAnswer.contains(answer)) {
                                String[] strings = myAnswer.split(",", -1);
                                StringBuilder answerBuilder = new StringBuilder();
                                for (int j = 0; j < strings.length; j++) {
                                    if (!TextUtils.equals(strings[j], answer)) {
                                        answerBuilder.append(strings[j]);
                                        answerBuilder.append(",");
                                    }
                                }
                                String result = answerBuilder.toString();
                                if (!TextUtils.isEmpty(result)) {
                                    result = result.substring(0, answerBuilder.length() - 1);
                                }
                                jsonArray.put(i, result);
                            }

                        }
                    }

                }
                mType12Bean.getSubQuestionList().get(mBottomPosition).mMyOptionAnswer = jsonArray.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < mTopClassifyList.size(); i++) {
                if (i == position) {
                    jsonArray.put(answer);
                } else {
                    jsonArray.put("");
                }
            }

            mType12Bean.getSubQuestionList().get(mBottomPosition).mMyOptionAnswer = jsonArray.toString();
        }
        upListenerAnswer();

    }

    private void upLogScore() {
        int id;
        if (mType == 12 || mType == 22 || mType == 35 || mType == 36 || mType == 37 || mType == 43||
                mType == 50 || mType == 49|| mType == 54|| mType == 56|| mType == 97|| mType == 125|| mType == 127|| mType == 129|| mType == 134) {
            id = mSubQuestionList.get(mLayoutPosition).getId();
        } else {
            id = mQuestionListBean.getId();
        }
        sSharedApi.upStudentScore(mExamActivity.studentExamId, id, mUserId, 3, "100")
                .f(RxSchedulers.applySchedulers(mExamActivity))
                .c(new ActivitySubscriber<d.d.b.o>(mExamActivity) {
                    @Override
                    public void onResult(d.d.b.o bean) {

                    }
                });
    }


    private void upOfflineData(String url) {
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
        mEndTime = formatter1.format(new Date());
        Log.e("ExamDetailFragment", "getScoreNew: mEndTime=" + mEndTime);
        float accuracy = 0, fluency = 0, integrity = 0;
        if (mType == 2) {
            accuracy = mOffLineResultBean.result.accuracy;
            fluency = Float.parseFloat(mOffLineResultBean.result.fluency.toString());
            integrity = mOffLineResultBean.result.integrity;
        } else if (mType == 1) {
            accuracy = mOffLineResultBean.result.accuracy;
            fluency = new d.d.b.f_2().k(mOffLineResultBean.result.fluency.toString(), FluencyBean.class).overall;
            integrity = mOffLineResultBean.result.integrity;
        }

        UpStudentOfflineScoreBeanJson bean = new UpStudentOfflineScoreBeanJson(mExamActivity.studentExamId, mBigQuestionId, mQuestionId, mType, url, "", mStartTime, mEndTime,
                mQuestionListBean.questionIndex, (float) mQuestionListBean.getScore(), mUserId, mStudentNeam, mUsername, mOffLineResultBean.result.overall / 100.0f,
                integrity / 100, accuracy / 100, fluency / 100);
        String jsonString = new d.d.b.f_2().t(bean);
        b0 requestBody = b0.create(i.v.d("application/json; charset=utf-8"), jsonString);
        SharedPreferencesUtil.putString(mContext, mUserId + mQuestionId + "myOptionAnswer", mAudioFile.getAbsolutePath());
        sSharedApi.againUpOfflineScore(requestBody)
                .f(RxSchedulers.applySchedulers(mExamActivity))
                .c(new ActivitySubscriber<com.ly.seventeen_shuoba.bean.UpStudentScoreBean>(mExamActivity) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        onFaild(e);
                    }

                    @Override
                    public void onResult(com.ly.seventeen_shuoba.bean.UpStudentScoreBean bean) {
                        onSuccessUpStudentScore(bean);
                    }
                });
    }

    private void upOption(int position, String answer) {
        String option = mType12Bean.getSubQuestionList().get(mBottomPosition).mMyOptionAnswer;
        if (!TextUtils.isEmpty(option)) {
            try {
                JSONArray jsonArray = new JSONArray(option);
                for (int i = 0; i < mLeftList.length; i++) {
                    String myAnswer = (String) jsonArray.get(i);
                    if (i == position) {
                        if (TextUtils.isEmpty(myAnswer)) {
                            jsonArray.put(i, answer);
                        } else {
                            if (myAnswer.contains(answer)) {
                                return;
                            }
                            jsonArray.put(i, myAnswer + "," + answer);
                        }
                    } else {
                        if (!TextUtils.isEmpty(myAnswer)) {
                            if (myAnswer.contains(answer)) {
                                String[] strings = myAnswer.split(",", -1);
                                StringBuilder answerBuilder = new StringBuilder();
                                for (int j = 0; j < strings.length; j++) {
                                    if (!TextUtils.equals(strings[j], answer)) {
                                        answerBuilder.append(strings[j]);
                                        answerBuilder.append(",");
                                    }
                                }
                                String result = answerBuilder.toString();
                                if (!TextUtils.isEmpty(result)) {
                                    result = result.substring(0, answerBuilder.length() - 1);
                                }
                                jsonArray.put(i, result);
                            }

                        }
                    }

                }
                mType12Bean.getSubQuestionList().get(mBottomPosition).mMyOptionAnswer = jsonArray.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < mLeftList.length; i++) {
                if (i == position) {
                    jsonArray.put(answer);
                } else {
                    jsonArray.put("");
                }
            }

            mType12Bean.getSubQuestionList().get(mBottomPosition).mMyOptionAnswer = jsonArray.toString();
        }
        upListenerAnswer();

    }

    private void upOssFile() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String date = format.format(new Date());
        String millis = String.valueOf(System.currentTimeMillis());
        String objectKey = "OffLineScore/" + date + "/" + mUserId + "/check_work_" + millis + ".wav";

        OssUploader.getInstance(mContext).uploadToOss(mContext, mAudioFile.getAbsolutePath(), objectKey, new StatusCallback() {
            @Override
            public void onStart() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String url = "https://storage.example/" + objectKey;
                        upOfflineData(url);
                    }
                });
            }

            @Override
            public void onProgress(int currentSize) {

            }

            @Override
            public void onFinish() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showErrorDialog();
                    }
                });
            }
        });
    }

    private void upTag() {
        int questionId = 0;
        int questionTypeId = 0;
        int isBigQuestion = 0;
        if (mQuestionListBean != null) {
            questionId = mQuestionListBean.getId();
            questionTypeId = mQuestionListBean.getQuestionTypeId();
        } else {
            if (mType12Bean != null) {
                questionId = mType12Bean.getId();
                questionTypeId = mType12Bean.getQuestionType();
                isBigQuestion = 1;
            }
        }

        ArrayList<UpTagBean.CausalAnalysesBean> analysesBeans = new ArrayList<>();
        for (int i1 = 0; i1 < mAnalyses.size(); i1++) {
            NewHwBean.AnalysesBean bean = mAnalyses.get(i1);
            if (bean.Selected) {
                analysesBeans.add(new UpTagBean.CausalAnalysesBean(bean.Name, bean.Id));
            }
        }
        UpTagBean bean = new UpTagBean(questionId, questionTypeId, isBigQuestion, mExamActivity.getCurrentTypeName(),
                1, mUserId, mExamActivity.examId, analysesBeans);
        String jsonString = new d.d.b.f_2().t(bean);
        b0 requestBody = b0.create(i.v.d("application/json; charset=utf-8"), jsonString);
        sSharedApi.upTag(requestBody)
                .f(RxSchedulers.applySchedulers(null))
                .c(new ActivitySubscriber<BaseBean>(null) {
                    @Override
                    public void onResult(BaseBean baseBean) {

                    }
                });
    }

    private void updateComprehensionWebViewHeight() {
        if (mWebComprehension == null || mWebComprehension.getContentHeight() <= 0) {
            return;
        }
        int contentHeight = Math.round((float) mWebComprehension.getContentHeight()
                * mWebComprehension.getScale());
        ViewGroup.LayoutParams params = mWebComprehension.getLayoutParams();
        if (contentHeight > 0 && params.height != contentHeight) {
            params.height = contentHeight;
            mWebComprehension.setLayoutParams(params);
        }
    }

    private void updateLocalChoicePageCompletion() {
        if (mType != 12 && mType != 97 && mType != 125 && mType != 127) {
            return;
        }

        boolean allFinished = true;

        boolean hasQuestions = !mSubQuestionList.isEmpty();

        for (SubQuestionListBean question : mSubQuestionList) {
            Integer questionId = question.getId();

            if (TextUtils.isEmpty(question.getMyOptionAnswer())) {
                allFinished = false;
                mCompleteList.remove(questionId);
                continue;
            }

            if (!mCompleteList.contains(questionId)) {
                mCompleteList.add(questionId);
            }
        }
        if (hasQuestions && allFinished) {
            org.greenrobot.eventbus.c_2.c().j(new ExamCompleteBean(true));
        }
    }

    public boolean canMove(boolean isClick) {
        if (mTvAnswer == null) {
            return false;
        }
        if (TextUtils.isEmpty(mTvAnswer.getText().toString())) {
            upListenerAnswer();
            return false;
        }
        if (isClick) {
            upListenerAnswer();
        }
        return true;
    }

    // Called from the page's JavaScript with the chosen option as JSON
    @JavascriptInterface
    public void dataChange(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                ClozeOptionBean bean = new d.d.b.f_2().k(json, ClozeOptionBean.class);
                if (bean == null || !isSubQuestionIndex(bean.index)) {
                    return;
                }
                mLayoutPosition = bean.index;
                mSubQuestionList.get(mLayoutPosition).setMyOptionAnswer(bean.answer);
                upListenerAnswer();
                if (mType == 43) {
                    if (bean.cancelIndex != -1 && isSubQuestionIndex(bean.cancelIndex)) {
                        mLayoutPosition = bean.cancelIndex;
                        mSubQuestionList.get(mLayoutPosition).setMyOptionAnswer("");
                        upListenerAnswer();
                    }

                }

                mHandlerChangeUI.post(() -> initBottomLine());

            }
        } catch (Exception e) {
            upLogScore();
        }
    }

    private boolean isSubQuestionIndex(int index) {
        return index >= 0 && index < mSubQuestionList.size();
    }


    public void finishRecoder() {
        mIsRecoder = false;
        mProgressRecodeTime.setVisibility(View.INVISIBLE);
        stopRecoder();
        mLlRecoderAgain.setVisibility(View.VISIBLE);
        mLlReplay.setVisibility(View.VISIBLE);
        mLlRecoder.setVisibility(View.GONE);
        mRlBottom.setVisibility(View.GONE);
        mIvRecoderText.setImageResource(R.mipmap.icon_big_recoder);
        mType12Size--;
        ExamCompleteBean bean = new ExamCompleteBean(true);
        if (mType12Size <= 0) {
            org.greenrobot.eventbus.c_2.c().j(bean);
        }
        mHandler.postDelayed(() -> {
            mAudioFile = new File(mContext.getExternalCacheDir()
                    .getAbsolutePath() + "/voice/" + mUserId + mQuestionListBean.getId() + ".wav");
            if (mAudioFile.exists()) {
                if (mRecordEndTime - mRecordStartTime > 0) {
                    startPlay(0, mAudioFile.getAbsolutePath(), false);
                    mIvReplayText.setImageResource(R.mipmap.icon_small_text_stop);
                    mProgressReplay.setVisibility(View.VISIBLE);
                    mProgressReplay.setMax(100);
                    mValueAnimator1 = ValueAnimator.ofInt(0, 100);
                    mValueAnimator1.setDuration(mRecordEndTime - mRecordStartTime);
                    mValueAnimator1.addUpdateListener(animation -> {
                        Integer value = (Integer) animation.getAnimatedValue();
                        if (mProgressReplay != null) {
                            mProgressReplay.setProgress(value);
                            if (value == 100) {
                                mProgressReplay.setVisibility(View.INVISIBLE);
                                mIvReplayText.setImageResource(R.mipmap.icon_small_text);

                            }
                        }

                    });
                    mValueAnimator1.start();
                    mIsReplaying = true;


                }
            }
        }, 500);


    }

}
