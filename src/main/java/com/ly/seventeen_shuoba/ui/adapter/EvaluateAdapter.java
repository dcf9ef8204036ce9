/*
 * Renders evaluation rows: a title, an optional subtitle and remark, an optional audio bar, and
 * one inflated item_star view per dimension in the shared details list. The audio bar's play
 * state, progress and elapsed text come from fields the caller updates on each EvaluateItem. The
 * item's '#'-separated answers are matched to the details by index. The adapter-wide displayMode
 * picks whether every answer is drawn as an A/B choice, three stars or five stars.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.EvaluateBean;

import java.util.List;

public class EvaluateAdapter extends BaseQuickAdapter<EvaluateAdapter.EvaluateItem, BaseViewHolder> {

    /**
     * Dimension list shared by all rows; its size, not the number of answers, sets how many answer
     * views each row gets.
     */
    private List<EvaluateBean.DetailsBean> details;
    private int displayMode; // 1、4: choice, 2: 3-star, 其他: 5-star

    public EvaluateAdapter(int layoutResId,
                           @Nullable List<EvaluateItem> data,
                           List<EvaluateBean.DetailsBean> details,
                           int displayMode) {
        super(layoutResId, data);
        this.details = details;
        this.displayMode = displayMode;
    }

    /**
     * Minutes are not wrapped into hours: 125 gives "02:05" and 3700 gives "61:40".
     */
    private String formatTime(int seconds) {
        int min = seconds / 60;
        int sec = seconds % 60;
        return String.format("%02d:%02d", min, sec);
    }

    /**
     * 选择题样式设置逻辑
     */
    private void applyChoiceStyle(View itemView, String answer) {
        LinearLayout ct1 = itemView.findViewById(R.id.ct_1);
        LinearLayout ct2 = itemView.findViewById(R.id.ct_2);
        ImageView iv1 = itemView.findViewById(R.id.iv_1);
        ImageView iv2 = itemView.findViewById(R.id.iv_2);

        // 兼容答案是 A/B 还是 1/2
        String ans = answer;
        // Numeric answers "1" and "2" are treated as A and B; anything else, including the "0"
        // used for missing answers, leaves both choices unhighlighted.
        if ("1".equals(ans)) ans = "A";
        else if ("2".equals(ans)) ans = "B";

        if ("A".equals(ans)) { // A 选中
            ct1.setBackgroundResource(R.drawable.bg_assignment_time_r2);
            ct2.setBackgroundResource(R.drawable.bg_f6f6f6_r2);
            iv1.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            iv2.setColorFilter(Color.parseColor("#8F96A6"), PorterDuff.Mode.SRC_IN);
        } else if ("B".equals(ans)) { // B 选中
            ct1.setBackgroundResource(R.drawable.bg_f6f6f6_r2);
            ct2.setBackgroundResource(R.drawable.bg_assignment_time_r2);
            iv1.setColorFilter(Color.parseColor("#8F96A6"), PorterDuff.Mode.SRC_IN);
            iv2.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        } else {
            ct1.setBackgroundResource(R.drawable.bg_f6f6f6_r2);
            ct2.setBackgroundResource(R.drawable.bg_f6f6f6_r2);
            iv1.setColorFilter(Color.parseColor("#8F96A6"), PorterDuff.Mode.SRC_IN);
            iv2.setColorFilter(Color.parseColor("#8F96A6"), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * 通用的星星设置逻辑
     */
    private void setRatingStars(View itemView, String answer, int starCount, int... starIds) {
        // A numeric answer is the star count directly; letters A to E map to 1 to 5, and anything
        // else maps to 0. The first rating stars are checked, so "3" or "C" with five stars checks
        // the first three, and a rating above starCount checks them all. starIds must hold at
        // least starCount ids.
        int rating;
        try {
            rating = Integer.parseInt(answer);
        } catch (Exception e) {
            if ("A".equals(answer)) rating = 1;
            else if ("B".equals(answer)) rating = 2;
            else if ("C".equals(answer)) rating = 3;
            else if ("D".equals(answer)) rating = 4;
            else if ("E".equals(answer)) rating = 5;
            else rating = 0;
        }
        for (int i = 0; i < starCount; i++) {
            ImageView iv = itemView.findViewById(starIds[i]);
            iv.setImageResource(i < rating ? R.mipmap.icon_checked5 : R.mipmap.icon_check3);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, EvaluateItem item) {
        // 标题
        helper.setText(R.id.tv_name, item.title);

        // 副标题
        if (TextUtils.isEmpty(item.subtitle)) {
            helper.setGone(R.id.tv_answer, false);
        } else {
            helper.setText(R.id.tv_answer, item.subtitle);
            helper.setGone(R.id.tv_answer, true);
        }

        // 备注
        if (!TextUtils.isEmpty(item.remark)) {
            helper.setGone(R.id.tv_content, true);
            helper.setText(R.id.tv_content, item.remark);
        } else {
            helper.setGone(R.id.tv_content, false);
        }

        // 音频播放
        if (!TextUtils.isEmpty(item.audioUrl)) {
            helper.setGone(R.id.ct_bgRemark, true);
            // While playing, the row shows the caller-supplied timeText; otherwise it shows the
            // full duration as mm:ss.
            helper.setText(R.id.tv_time, item.playing ? item.timeText : formatTime(item.durationSeconds));
            // Taps on the audio bar go to the adapter's child-click listener; nothing handles them
            // here.
            helper.addOnClickListener(R.id.ct_bgRemark);
            SeekBar seekBar = helper.getView(R.id.seek_play);
            seekBar.setProgress(item.progress);
            if (item.playing) {
                helper.setImageResource(R.id.iv_play, R.mipmap.icon_play);
            } else {
                helper.setImageResource(R.id.iv_play, R.mipmap.icon_pause);
            }
        } else {
            helper.setGone(R.id.ct_bgRemark, false);
        }

        // ★★★★ details + answers 解析逻辑 ★★★★
        LinearLayout llAnswer = helper.getView(R.id.ll_answer);
        // Recycled rows still hold the answer views of their previous bind, so these are cleared
        // before rebuilding.
        llAnswer.removeAllViews();

        // Without details or answers, the row keeps an empty answer area.
        if (details == null || TextUtils.isEmpty(item.answers)) return;

        String[] answerArray = item.answers.split("#");

        for (int i = 0; i < details.size(); i++) {
            EvaluateBean.DetailsBean d = details.get(i);
            // Answers pair with details by index; e.g. "4#B" with three details gives 4, B and
            // then "0" for the third.
            String answer = i < answerArray.length ? answerArray[i] : "0";

            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_star, llAnswer, false);

            TextView title = itemView.findViewById(R.id.tv_level_name);
            LinearLayout ct5 = itemView.findViewById(R.id.ct_5);
            LinearLayout ct3 = itemView.findViewById(R.id.ct_3);
            LinearLayout ct1 = itemView.findViewById(R.id.ct_choice);

            title.setText(d.Dimension);

            // 根据模式切换布局显示
            boolean is5 = false;
            boolean is3 = false;
            boolean is1 = false;
            // The mode is the same for every row and dimension; case 3 and the default both choose
            // five stars, and only one of the three layouts stays visible.
            switch (displayMode) {
                case 1:
                    is1 = true;
                    break;
                case 2:
                    is3 = true;
                    break;
                case 3:
                    is5 = true;
                    break;
                case 4:
                    is5 = false;
                    is3 = false;
                    is1 = true;
                    break;
                default:
                    is5 = true;
            }

            ct5.setVisibility(is5 ? View.VISIBLE : View.GONE);
            ct3.setVisibility(is3 ? View.VISIBLE : View.GONE);
            ct1.setVisibility(is1 ? View.VISIBLE : View.GONE);

            // 根据显示类型应用不同的样式逻辑
            if (is5) {
                setRatingStars(itemView, answer, 5, R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5);
            } else if (is3) {
                setRatingStars(itemView, answer, 3, R.id.iv1_1, R.id.iv2_1, R.id.iv3_1);
            } else if (is1) {
                applyChoiceStyle(itemView, answer);
            }

            llAnswer.addView(itemView);
        }
    }

    /**
     * Row model; playing, progress and timeText are UI state the caller changes before rebinding
     * to update the audio bar.
     */
    public static class EvaluateItem {
        public String title;
        public String subtitle;
        public String remark;
        public String audioUrl;
        public int durationSeconds;
        public String answers;
        public boolean playing = false;
        public int progress = 0;
        public String timeText = "00:00";
    }

    /**
     * Takes effect on the next bind, as nothing is refreshed here; setDisplayMode behaves the same
     * way.
     */
    public void setDetails(List<EvaluateBean.DetailsBean> details) {
        this.details = details;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
