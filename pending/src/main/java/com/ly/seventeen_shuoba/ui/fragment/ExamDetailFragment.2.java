package com.ly.seventeen_shuoba.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ExamByIdBean;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.presenter2.ExamUploadPresenter;
import com.ly.seventeen_shuoba.ui.activity.ExamActivity;
import com.ly.seventeen_shuoba.ui.activity.ItemViewHolder;
import com.ly.seventeen_shuoba.ui.adapter.ProgressSegmentAdapter;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.view.ExamScoreCallback;
import com.ly.seventeen_shuoba.widget.MyProgressBar;
import com.ly.seventeen_shuoba.widget.DensityUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExamDetailFragment extends BaseFragment implements  Runnable, ExamScoreCallback {

    private ExamUploadPresenter mExamDetailPersenterImp;
    private SubQuestionListBean mQuestionListBean;
    private String mUsername;
    private String mUserId;
    private String mStudentNeam;
    private String mStartTime;
    private String mEndTime;

    private int mBigQuestionId;
    private int mQuestionId;
    private int mPageIndex;
    private ExamByIdBean.DataBean.BigQuestionlistBean mType12Bean;

    private int mType;
    private List<SubQuestionListBean> mSubQuestionList = new ArrayList<>();

    private boolean mIsUp;

    @BindView(R.id.iv_laba)
    ImageView mIvLaba;
    @BindView(R.id.iv_laba_bottom)
    ImageView mIvLabaBottom;


    @BindView(R.id.et_type_36)
    EditText mEtType36;


    private AnimationDrawable mLabaAnim;
    private MediaPlayer mMediaPlayer;
    private ValueAnimator mValueAnimator1;

    @BindView(R.id.iv_replay_text_bottom)
    ImageView mIvReplayTextBottom;
    @BindView(R.id.progress_replay_bottom)
    MyProgressBar mProgressReplayBottom;

    private boolean mIsReplaying;

    // 是否可以点击
    boolean mCanClick = true;
    // 上次点击的item索引  记录上一次的状态
    private int mLayoutPosition = -1;
    private int mComprehensionHeight;

    /**
     * 底部进度条的item
     */
    @BindView(R.id.recycler_bottom_progress)
    RecyclerView mRecyclerBottom;
    private List<Integer> mLineList = new ArrayList<>();
    private ExamActivity mExamActivity;
    boolean mComprehensionAnimationRunning;
    List<ItemViewHolder> mClickList = new ArrayList<>();

    // 关闭选项  包含处理前一个选项关闭时的动画
    private void closeOption(final int layoutPosition, final boolean isContinue) {
        // isPlaying() throws IllegalStateException when the player is in an error or released
        // state, so the stop and reset share the catch.
        try {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.reset();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (null != mLabaAnim) {
            mLabaAnim.stop();
            mIvLaba.setImageResource(R.mipmap.a_3_laba_3);
            mIvLabaBottom.setImageResource(R.mipmap.ic_laba_3_green);
        }
        // For types 36, 54 and 129, mType12Bean must be set and layoutPosition must index both its
        // sub-question list and mClickList.
        if (mType == 36 || (mType == 129 && mType12Bean.getSubQuestionList().get(layoutPosition).getQuestionTypeId() == 36)) {
            String input = mEtType36.getText().toString();
            if (!TextUtils.isEmpty(input)) {
                mType12Bean.getSubQuestionList().get(layoutPosition).setMyOptionAnswer(input);// 记录答案
                mLayoutPosition = layoutPosition;
                // The input is cleared only when another item follows, so the last typed answer
                // stays in the field.
                if (mLayoutPosition + 1 < mClickList.size())
                    mEtType36.setText("");
                upListenerAnswer();
                mClickList.get(mLayoutPosition).getView().setBackgroundResource(R.drawable.f1_kuang_qianlv);
                mClickList.get(mLayoutPosition).getTextView().setTextColor(Color.WHITE);
                CommonUtils.hideActivityKeyboard(mExamActivity, MyApplication.getInstance());
                initBottomLine();
            } else if (!TextUtils.isEmpty(mType12Bean.getSubQuestionList().get(layoutPosition).getMyOptionAnswer())) {// 之前答过
                mLayoutPosition = layoutPosition;
                mClickList.get(mLayoutPosition).getView().setBackgroundResource(R.drawable.f1_kuang_qianlv);
                mClickList.get(mLayoutPosition).getTextView().setTextColor(Color.WHITE);
                CommonUtils.hideActivityKeyboard(mExamActivity, MyApplication.getInstance());
                initBottomLine();
            }
        } else if (mType == 129) {
            mLayoutPosition = layoutPosition;
            if (!TextUtils.isEmpty(mType12Bean.getSubQuestionList().get(layoutPosition).getMyOptionAnswer())) {
                mClickList.get(mLayoutPosition).getView().setBackgroundResource(R.drawable.f1_kuang_qianlv);
                mClickList.get(mLayoutPosition).getTextView().setTextColor(Color.WHITE);
                initBottomLine();
            }
        } else if (mType == 54) {
            if (!TextUtils.isEmpty(mType12Bean.getSubQuestionList().get(layoutPosition).getMyOptionAnswer())) {
                mClickList.get(mLayoutPosition).getView().setBackgroundResource(R.drawable.f1_kuang_qianlv);
                mClickList.get(mLayoutPosition).getTextView().setTextColor(Color.WHITE);
                initBottomLine();
            }
        }
        // Type 54 also resets the replay controls and releases the player, so the next playback
        // needs a new MediaPlayer.
        if (mType == 54) {
            mIvReplayTextBottom.setImageResource(R.mipmap.xiao_laba);
            mIsReplaying = false;
            mProgressReplayBottom.setVisibility(View.INVISIBLE);
            if (mValueAnimator1 != null) {
                mValueAnimator1.cancel();
                mValueAnimator1 = null;
            }
            if (mLabaAnim != null) {
                mLabaAnim.stop();
                mIvLaba.setImageResource(R.mipmap.a_3_laba_3);
                mIvLabaBottom.setImageResource(R.mipmap.ic_laba_3_green);
            }
            if (mMediaPlayer != null) {
                try {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The item is shown first so the slide is visible.
        mClickList.get(layoutPosition).getView().setVisibility(View.VISIBLE);
        // Slides the item from mComprehensionHeight dp above its place back to 0. For example, 100
        // dp at density 2 starts at -200 px.
        ObjectAnimator anim = ObjectAnimator.ofFloat(mClickList.get(layoutPosition).getView(),
                "translationY", -DensityUtil.dp2px(mContext, mComprehensionHeight), 0);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(anim);
        set.setDuration(400);
        // Tension 1 lets the item pass its resting place slightly before settling.
        set.setInterpolator(new OvershootInterpolator(1));
        set.start();
        // The listener is attached after start(); start callbacks fire inside start() and would be
        // missed, but the end callback comes on a later frame, so the chaining below still runs.
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a continuing close advances to the next item; the last item re-enables
                // clicks. A non-continuing close leaves mCanClick as it was.
                if (isContinue) {
                    if (mLayoutPosition + 1 < mClickList.size()) {
                        mIsUp = true;
                        mLayoutPosition += 1;
                        upAnimation(mLayoutPosition);
                    } else {
                        mCanClick = true;
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });


    }

    /**
     * Blocks clicks for the whole chain. Each finished slide raises the next item, and only the
     * last item or a cancel clears the flags.
     */
    private void downAnimation(final int position) {
        mComprehensionAnimationRunning = true;
        mCanClick = false;

        int type12 = mType12Bean.getSubQuestionList().get(position).getQuestionTypeId();

        if (mType == 36 || (mType == 129 && type12 == 36)) {
            String input = mEtType36.getText().toString();
            if (!TextUtils.isEmpty(input) || !TextUtils.isEmpty(mType12Bean.getSubQuestionList().get(position).getMyOptionAnswer())) {
                mType12Bean.getSubQuestionList().get(position).setMyOptionAnswer(input);// 记录答案
                mLayoutPosition = position;
                mEtType36.setText("");
                upListenerAnswer();
                mClickList.get(mLayoutPosition).getView().setBackgroundResource(R.drawable.f1_kuang_qianlv);
                mClickList.get(mLayoutPosition).getTextView().setTextColor(Color.WHITE);
                initBottomLine();
                CommonUtils.hideActivityKeyboard(mExamActivity, MyApplication.getInstance());
            }
        }


        mClickList.get(position).getView().setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(mClickList.get(position).getView(),
                "translationY", -DensityUtil.dp2px(mContext, mComprehensionHeight), 0);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(anim);
        set.setDuration(400);
        set.setInterpolator(new OvershootInterpolator(1));
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (position + 1 < mClickList.size()) {
                    mIsUp = true;
                    mLayoutPosition = position + 1;
                    upAnimation(position + 1);
                } else {
                    mComprehensionAnimationRunning = false;
                    mCanClick = true;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mComprehensionAnimationRunning = false;
                mCanClick = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });


    }

    private File mAudioFile;


    private void getScoreNew() {
        // Local time with milliseconds and a numeric zone offset, e.g. "…T14:05:09.123 +0800".
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
        mEndTime = df.format(new Date());
        Log.e("ExamDetailFragment", "getScoreNew: mEndTime=" + mEndTime);
        // type12 stays 0 without mType12Bean, so a 129 question only takes the upload branch below
        // when the bean is set. mLayoutPosition starts at -1 and must be a valid index by then.
        int type12 = 0;
        if (null != mType12Bean) {
            type12 = mType12Bean.getSubQuestionList().get(mLayoutPosition).getQuestionTypeId();
        }
        // For these types the sub-question at mLayoutPosition becomes the current question. Its
        // page index is stamped, and its answer is replaced by the recorded file path. mAudioFile
        // must be non-null in both branches.
        if (mType == 36 || mType == 54 || (mType == 129 && type12 == 36)) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), mAudioFile);
            MultipartBody.Part body = MultipartBody.Part.createFormData("Audio", mAudioFile.getName(), requestFile);

            mType12Bean.getSubQuestionList().get(mLayoutPosition).questionIndex = mPageIndex;
            mQuestionListBean = mType12Bean.getSubQuestionList().get(mLayoutPosition);
            mQuestionListBean.setPageIndex(mPageIndex);
            mQuestionListBean.setMyOptionAnswer(mAudioFile.getAbsolutePath());
            mEtType36.setText("");
            mQuestionId = mQuestionListBean.getId();
            mExamDetailPersenterImp.uploadScore(mUserId,
                    mExamActivity.studentExamId,
                    mBigQuestionId, mQuestionId,
                    body,
                    mAudioFile.getAbsolutePath(),
                    mType, mStartTime, mEndTime, mPageIndex,
                    (float) mQuestionListBean.getScore(),
                    mStudentNeam, mUsername, false);

        } else {
            // Here the question chosen earlier is reused, and its questionIndex is sent instead of
            // mPageIndex.
            if (mQuestionListBean != null) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), mAudioFile);
                MultipartBody.Part body = MultipartBody.Part.createFormData("Audio", mAudioFile.getName(), requestFile);
                mQuestionListBean.setPageIndex(mPageIndex);
                mExamDetailPersenterImp.uploadScore(mUserId,
                        mExamActivity.studentExamId,
                        mBigQuestionId, mQuestionId,
                        body, mAudioFile.getAbsolutePath(),
                        mType, mStartTime, mEndTime,
                        mQuestionListBean.questionIndex,
                        (float) mQuestionListBean.getScore(),
                        mStudentNeam, mUsername, false);
            } else {
                showError2("抱歉出现未知错误");
            }

        }
        // Runs after either branch, including the error branch, where mQuestionId keeps whatever
        // value it last had. The key is plain concatenation, e.g. user "7" and question 15 give
        // "715myOptionAnswer".
        SharedPreferencesUtil.putString(mContext, mUserId + mQuestionId + "myOptionAnswer", mAudioFile.getAbsolutePath());
    }

    /**
     * Maps an index to a letter by character arithmetic: 0 gives "A" and 3 gives "D". The input is
     * not bounded.
     */
    private String getStringAnswer(int answer) {
        return "" + (char) ('A' + answer);
    }

    /**
     * Rebuilds the bottom progress bar as one code per segment: 0 for earlier, 1 for current or
     * answered, 2 for remaining.
     */
    private void initBottomLine() {
        mLineList.clear();
        int scrollPosition = 1;
        if (mType == 12 || mType == 97 || mType == 125 || mType == 127) {
            mLineList.add(1);
        } else if (mType == 22 || mType == 35 || mType == 36 || mType == 37 || mType == 43 || mType == 49 || mType == 50 || mType == 54 || mType == 56 || mType == 129 || mType == 134) {
            int answerNumber = 0;
            for (int i3 = 0; i3 < mSubQuestionList.size(); i3++) {
                if (!TextUtils.isEmpty(mSubQuestionList.get(i3).getMyOptionAnswer())) {
                    answerNumber++;
                }
            }
            // The count of answered sub-questions decides the codes, not their positions. With 5
            // sub-questions and 2 answered, the codes are [1,1,2,2,2]. An empty list gives no
            // segments.
            for (int i3 = 1; i3 <= mSubQuestionList.size(); i3++) {
                if (i3 <= answerNumber) {
                    mLineList.add(1);
                } else {
                    mLineList.add(2);
                }
            }
        } else {
            // mQuestionListBean must be non-null here. Order 3 of 5 gives [0,0,1,2,2] and scrolls
            // to position 3.
            int quesitonOrder = mQuestionListBean.getQuestionOrder();
            int questionCount = mQuestionListBean.getQuestionCount();
            for (int i3 = 1; i3 <= questionCount; i3++) {
                if (i3 < quesitonOrder) {
                    mLineList.add(0);
                } else if (i3 == quesitonOrder) {
                    mLineList.add(1);
                } else {
                    mLineList.add(2);
                }
            }
            scrollPosition = quesitonOrder;
        }

        // A new adapter is built on each call, so the bar always matches the fresh list.
        ProgressSegmentAdapter adapter = new ProgressSegmentAdapter(R.layout.item_progress_segment, mLineList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerBottom.setLayoutManager(linearLayoutManager);
        mRecyclerBottom.setAdapter(adapter);
        mRecyclerBottom.k1(scrollPosition);
    }

}
