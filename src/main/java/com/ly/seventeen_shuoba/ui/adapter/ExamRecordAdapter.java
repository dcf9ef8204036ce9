/*
 * Binds one exam record per row: a shadow drawn around the card, the 1-based index, the trimmed
 * end time, and one of three states chosen from the record's flags. A scored record shows either
 * its numeric score or a rank icon, plus the mode label. A submitted but unscored record shows a
 * 15-minute countdown measured from the end time. Anything else is shown as unfinished. When a
 * countdown ends, the listener given to setTimeoutListener is notified if one is set at that
 * moment.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hitomi.cslibrary.CrazyShadow;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ExamRecodersBean;
import com.ly.seventeen_shuoba.widget.DensityUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ExamRecordAdapter extends BaseQuickAdapter<ExamRecodersBean.ResultBean, BaseViewHolder> {

    /**
     * Called when a row's 15-minute countdown reaches zero.
     */
    public interface OnTimeoutListener {
        void onTimeout();
    }
    private OnTimeoutListener timeoutListener;

    public ExamRecordAdapter(int layoutResId, @Nullable List<ExamRecodersBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ExamRecodersBean.ResultBean item) {
        int index=helper.getLayoutPosition();
        LinearLayout layout=helper.getView(R.id.ll_record_item);
        CrazyShadow.Builder builder = new CrazyShadow.Builder();
        builder.setContext(mContext);
        builder.setDirection(4096);
        builder.setBaseShadowColor(Color.parseColor("#33343434"));
        builder.setShadowRadius(DensityUtils.dpToPx(mContext, 5.0F));
        builder.setCorner(DensityUtils.dpToPx(mContext, 5.0F));
        builder.setBackground(Color.parseColor("#ffffff"));
        builder.setImpl("drawer");
        builder.action(layout);
        CountdownView countdownView = helper.getView(R.id.countdownView);
        // Stops any countdown left on a recycled view, so the previous record's timer can't keep
        // running or fire its end listener for this row.
        countdownView.stop();
        ((TextView) helper.getView(R.id.tv_record_index)).setText((index+1)+"");
        boolean isSubmit = item.isIsSubmit(); //提交
        boolean isScored = item.isIsScored(); //有成绩
        LinearLayout countdownViewLayout = helper.getView(R.id.ll_countdown);
        ImageView img_score_state =helper.getView(R.id.iv_score_state);
        TextView tv_exam_state=helper.getView(R.id.tv_exam_state);
        TextView time=helper.getView(R.id.tv_time);
        ImageView img_des = helper.getView(R.id.img_des);
        time.setVisibility(View.VISIBLE);
        //结束时间
        String examEndTime = item.getExamEndTime();
        if (!TextUtils.isEmpty(examEndTime)) {
            try {
                // For text in the yyyy-MM-dd HH:mm:ss form this drops the first five and the last
                // three characters, leaving MM-dd HH:mm. Text shorter than eight characters
                // throws; the exception is printed and the old text stays.
                String etime = examEndTime.substring(5, examEndTime.length() - 3);
                time.setText(etime);
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        img_des.setImageResource(R.mipmap.success_icon);
        // The scored check comes first, so a record flagged both scored and submitted is shown as
        // scored.
        if (isScored) {
            // An isScoreType of 1 shows the score number; any other value hides it and shows the
            // rank icon instead. The boolean passed to setGone means visible.
            if (item.isScoreType == 1) {//显示成绩分值
                img_score_state.setVisibility(View.GONE);
                helper.setGone(R.id.txt_rank, true);
                helper.setText(R.id.txt_rank, String.valueOf(item.getScore()));
            } else {//显示等级对应的图标
                img_score_state.setVisibility(View.VISIBLE);
                helper.setGone(R.id.txt_rank, false);
                int resourceIdByRank = this.getRankIconRes(item.getRankScoreType());
                img_score_state.setImageResource(resourceIdByRank);
            }
            countdownViewLayout.setVisibility(View.GONE);
            // An examType of 0 is labeled as automatic mode; every other value is labeled manual.
            if(item.getExamType()==0){
                tv_exam_state.setText("自动模考模式");
            }else{
                tv_exam_state.setText("手动模考模式");
            }
        } else if (isSubmit) {
            tv_exam_state.setText("等待评分中...");
            img_score_state.setVisibility(View.GONE);
            helper.setGone(R.id.txt_rank, false);
            countdownViewLayout.setVisibility(View.VISIBLE);

            // 15分钟倒计时
            long submitTimesTamp = 0;
            try {
                //提交时间
                submitTimesTamp = parseExamTime(examEndTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long timesTamp = System.currentTimeMillis();
            //流逝时间
            long offset = timesTamp - submitTimesTamp;
            // Holds 15 minutes in milliseconds, 900000.
            int second = 15 * 60 * 1000;
            long sub = second - offset;
            // For example, an end time 5 minutes ago gives an offset of 300000 and sub of 600000,
            // a 10-minute countdown. At 15 minutes or more nothing is started.
            if (offset < second) {
                countdownView.start(sub);
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        if (timeoutListener != null) {
                            timeoutListener.onTimeout();
                        }
                    }
                });
            }
        } else { //未完成，显示叉叉图标
            tv_exam_state.setText("未完成练习");
            time.setVisibility(View.GONE);
            img_des.setImageResource(R.mipmap.fail_icon);
            img_score_state.setVisibility(View.GONE);
            helper.setGone(R.id.txt_rank, false);
            countdownViewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Parses in the device's default time zone and returns epoch milliseconds; text that doesn't
     * fit the pattern throws ParseException.
     */
    public long parseExamTime(String time) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date parse = simpleDateFormat.parse(time);
        long timeStamp = parse.getTime();
        String s = String.valueOf(timeStamp);

        return timeStamp;
    }

    /**
     * Case is ignored: "A" or "a" picks the a icon, "B" or "b" the b icon, and any other text the
     * c icon. A null value throws at toLowerCase.
     */
    private int getRankIconRes(String scoreType) {
        scoreType = scoreType.toLowerCase();
        if (scoreType.equals("a")) {
            return R.mipmap.a;
        } else if (scoreType.equals("b")) {
            return R.mipmap.b;
        } else {
            return R.mipmap.c;
        }
    }

    public void setTimeoutListener(OnTimeoutListener timeoutListener) {
        this.timeoutListener = timeoutListener;
    }
}
