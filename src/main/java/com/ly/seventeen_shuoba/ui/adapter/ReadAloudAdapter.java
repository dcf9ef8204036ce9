/*
 * Binds read-aloud sub-questions in one of three states taken from each bean: recording, with a
 * per-second countdown; playing back, with a progress bar animated over the clip length; or idle,
 * showing either the answered or the unanswered controls. The countdown value and its Runnable are
 * fields shared by the whole adapter and run on the fragment's recordHandler, so only one
 * countdown runs at a time and a fresh recording bind replaces the old one. A playback
 * ValueAnimator is kept in the progress bar's tag so any later bind of that view can cancel it.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.animation.ValueAnimator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.ui.fragment.ViewingReadAloudFragment;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.MyProgressBar;

import java.util.List;

public class ReadAloudAdapter extends BaseQuickAdapter<SubQuestionListBean, BaseViewHolder> {


    private final ViewingReadAloudFragment fragment;
    private  int countdown;//录音倒计时
    private Runnable countdownRunnable;

    public ReadAloudAdapter(int layoutResId, List<SubQuestionListBean> data, ViewingReadAloudFragment fragment) {
        super(layoutResId, data);
        this.fragment = fragment;
        SharedPreferencesUtil.getString2(mContext, "userId");
    }

    @Override
    protected void convert(BaseViewHolder helper, SubQuestionListBean bean) {

        // Type 2 keeps the bare number set here; type 41 appends the question text after the
        // number.
        helper.setText(R.id.tv_question_order, bean.QuestionOrder + ".");
        // These views are registered as child click targets, so their taps reach the adapter's
        // child-click listener.
        helper.addOnClickListener(R.id.tv_play);
        helper.addOnClickListener(R.id.tv_record);
        helper.addOnClickListener(R.id.tv_wait);
        helper.addOnClickListener(R.id.progress_rv);
        if  (bean.getQuestionTypeId() == 2 ) {
            helper.setText(R.id.tv_question_order, bean.QuestionOrder + ".");
        } else if (bean.getQuestionTypeId() == 41) {
            helper.setText(R.id.tv_question_order, bean.QuestionOrder + "." + bean.QuestionContent);
        }
        MyProgressBar progress = helper.getView(R.id.progress_audio);
        if (bean.isRecorder) {
            //正在录题
            helper.setGone(R.id.progress_rv, true);
            helper.setGone(R.id.ll_complete, false);
            // Stops a playback animation left on this recycled view before switching to recording.
            if (progress.getTag() != null && progress.getTag() instanceof ValueAnimator) {
                ValueAnimator valueAnimator = (ValueAnimator) progress.getTag();
                if (valueAnimator != null && valueAnimator.isRunning()) {
                    valueAnimator.cancel();
                    progress.setTag(null);
                }
            }
            progress.setVisibility(View.GONE);
            // The countdown starts from the bean's record time and drops by one each second.
            countdown = bean.getRecordTime();

            SpannableString goodSpannableString = new SpannableString("录音时间剩余 "+countdown+"s");// ForegroundColorSpan 为文字前景色， BackgroundColorSpan为文字背景色
            ForegroundColorSpan forgetLorColor = new ForegroundColorSpan(mContext.getResources().getColor(R.color.remainingTimeNumber));
            // The span starts at 7, the length of the fixed prefix including its space, and covers
            // only the digits; a value of 30 colors characters 7 to 9.
            goodSpannableString.setSpan(forgetLorColor, 7, 7 + String.valueOf(countdown).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置颜色
            helper.setText(R.id.tv_second, goodSpannableString);

            // 每秒刷新一次倒计时，归零时交给 fragment 结束录音
            if (countdownRunnable != null) {
                fragment.recordHandler.removeCallbacks(countdownRunnable);
            }
            countdownRunnable = new Runnable() {
                @Override
                public void run() {
                    countdown = countdown - 1;
                    SpannableString goodSpannableString = new SpannableString("录音时间剩余 "+countdown+" s");// ForegroundColorSpan 为文字前景色， BackgroundColorSpan为文字背景色
                    ForegroundColorSpan forgetLorColor = new ForegroundColorSpan(mContext.getResources().getColor(R.color.remainingTimeNumber));
                    goodSpannableString.setSpan(forgetLorColor, 7, 7 + String.valueOf(countdown).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //设置颜色
                    helper.setText(R.id.tv_second, goodSpannableString);

                    // At zero the fragment is told to finish recording and the Runnable stops
                    // reposting itself.
                    if (countdown == 0) {
                        fragment.finishRecording(bean);
                    } else {

                        fragment.recordHandler.postDelayed(this, 1000);
                    }

                }
            };
            fragment.recordHandler.postDelayed(countdownRunnable, 1000);

        } else if (bean.isPlay) {// 正在放录音
            helper.setGone(R.id.ll_play_native, true);
            helper.setGone(R.id.ll_doing, true);
            helper.setGone(R.id.ll_complete, false);
            helper.setGone(R.id.progress_rv, false);
            helper.setImageResource(R.id.tv_play, R.mipmap.rv_20);

            helper.setImageResource(R.id.tv_wait, R.mipmap.audio_moving);
            progress.setVisibility(View.VISIBLE);
            progress.setMax(100);
            // Cancels any earlier animation on this view so only one animation drives the bar.
            if (progress.getTag() instanceof ValueAnimator) {
                ((ValueAnimator) progress.getTag()).cancel();
            }
            // Runs from 0 to 100 over bean.duration milliseconds; at 100 the bar hides and the
            // wait icon switches to rv_17.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0,100);
            valueAnimator.setDuration(bean.duration);
            valueAnimator.addUpdateListener(animation -> {
                Integer val = (Integer) animation.getAnimatedValue();
                progress.setProgress(val);
                Log.e("ReadAloudAdapter", "progress: " + val);
                if (val.intValue() == 100) {
                    progress.setVisibility(View.INVISIBLE);
                    helper.setImageResource(R.id.tv_wait, R.mipmap.rv_17);
                }

            });
            valueAnimator.start();
            // Stored in the tag so the recording and idle branches can find and cancel it.
            progress.setTag(valueAnimator);
        } else {


            // Only a running animator is cancelled and cleared; a finished one stays in the tag.
            if (progress.getTag() != null && progress.getTag() instanceof ValueAnimator) {
                ValueAnimator valueAnimator = (ValueAnimator) progress.getTag();
                if (valueAnimator != null && valueAnimator.isRunning()) {
                    valueAnimator.cancel();
                    progress.setTag(null);
                }
            }
            progress.setVisibility(View.GONE);
            // 未作答
            if (TextUtils.isEmpty(bean.mMyOptionAnswer)) {
                helper.setGone(R.id.progress_rv, false);
                helper.setGone(R.id.ll_play_native, false);
                helper.setGone(R.id.ll_doing, false);
                helper.setGone(R.id.ll_complete, true);
            } else {// 完成
                helper.setGone(R.id.progress_rv, false);
                helper.setGone(R.id.ll_play_native, true);
                helper.setGone(R.id.ll_doing, true);
                helper.setGone(R.id.ll_complete, false);
                helper.setImageResource(R.id.tv_wait, R.mipmap.rv_17);
            }
        }

    }


}
