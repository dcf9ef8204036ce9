/*
 * Binds sub-questions, each with optional audio, a title, an optional picture and a list of
 * coloured reference answers built at bind time. setSubAnswers supplies one answer list per row,
 * and updateSelection marks which row's sound icon shows the stop image; both refresh every row.
 * Rows and both lists are matched through the layout position shifted by one: answers come from
 * sub at position - 1, and updateSelection stores position + 1.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ObjectAnswerContentBean;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.widget.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SubQuestionAdapter4 extends BaseQuickAdapter<SubQuestionListBean, BaseViewHolder> {

    /**
     * Play state from updateSelection. A value of 0 on the active row shows the stop icon.
     */
    private int answerState;
    /**
     * Layout position of the active row, one above the index passed to updateSelection.
     */
    private int activePosition;
    /**
     * One inner list of reference answers per row. It is empty until setSubAnswers is called, and
     * while it is empty no answers are drawn.
     */
    private List<List<ObjectAnswerContentBean.DataBean>> sub = new ArrayList<>();

    public SubQuestionAdapter4(int layoutResId, List<SubQuestionListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SubQuestionListBean item) {
        int position = holder.getLayoutPosition();
        LinearLayout audioLayout = holder.getView(R.id.mic_review_item_part4_layout);
        if (TextUtils.isEmpty(item.getQuestionAudio())) {
            audioLayout.setVisibility(View.GONE);
        } else {
            audioLayout.setVisibility(View.VISIBLE);
        }
        TextView titleView = holder.getView(R.id.mic_review_item_part4_title);
        DisplayMetrics outMetrics = mContext.getResources().getDisplayMetrics();
        int widthPixels = outMetrics.widthPixels;
        int heightPixels = outMetrics.heightPixels;
        // The title is capped at 0.70666665 of the screen width, so 1080 px gives 763 px.
        titleView.setMaxWidth((int) (widthPixels * 0.70666665F));
        titleView.setText(item.getQuestionContent());
        holder.addOnClickListener(R.id.mic_review_item_parts_sound);
        ImageView soundView = holder.getView(R.id.mic_review_item_parts_sound);
        // Every row other than the active one gets the play icon.
        if (activePosition == position) {
            if (answerState == 0) {
                soundView.setImageResource(R.mipmap.play_voice_stop);
            }
        } else {
            soundView.setImageResource(R.mipmap.play_voice);
        }
        ImageView picView = holder.getView(R.id.pic);
        if (!TextUtils.isEmpty(item.getQuestionIamge())) {
            picView.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getQuestionIamge()).into((ImageView) holder.getView(R.id.pic));
        } else {
            picView.setVisibility(View.GONE);
        }

        LinearLayout answerLayout = holder.getView(R.id.mic_review_item_part4_bottom_layout);
        // The layout is recycled, so answers from an earlier bind are cleared before new ones are
        // added.
        answerLayout.removeAllViews();

        if (sub.size() > 0) {
            // When sub is non-empty, every bound row needs an entry at its layout position - 1.
            // The row at layout position 1 reads sub.get(0).
            List<ObjectAnswerContentBean.DataBean> dataBeans = sub.get(position - 1);
            for (int i = 0; i < dataBeans.size(); i++) {
                String answer = dataBeans.get(i).getQuestionAnswer();
                if (!TextUtils.isEmpty(answer)) {
                    // Tabs, carriage returns and newlines are removed so that each answer is one
                    // run of text.
                    Pattern pattern = Pattern.compile("\t|\r|\n");
                    Matcher matcher = pattern.matcher(answer);
                    answer = matcher.replaceAll("");
                }
                TextView textView = new TextView(mContext);
                SpannableString spannableString = new SpannableString("【参考答案" + (i + 1) + "】" + answer);
                ForegroundColorSpan colorSpan;
                // The first answer uses subquestion1, the second uses subquestion2, and every
                // later one uses subquestion3.
                if (i == 0) {
                    colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.subquestion1));
                } else if (i == 1) {
                    colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.subquestion2));
                } else {
                    colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.subquestion3));
                }
                // The coloured span covers only the "【参考答案N】" label. Five characters, the number
                // and the closing bracket make 7 characters for N below 10 and 8 for N from 10
                // upward. The answer text keeps the subquestion_listbean colour.
                if (i + 1 >= 10) {
                    spannableString.setSpan(colorSpan, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(colorSpan, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                textView.setText(spannableString);
                textView.setTextColor(mContext.getResources().getColor(R.color.subquestion_listbean));
                LinearLayout.LayoutParams answerParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Adds an 8 dp bottom margin between answers.
                answerParams.setMargins(0, 0, 0, DensityUtils.dp2px(mContext, 8.0F));
                answerLayout.addView(textView, answerParams);
            }
        }
    }

    /**
     * Replaces the whole list rather than copying it, then calls notifyDataSetChanged().
     */
    public void setSubAnswers(List<List<ObjectAnswerContentBean.DataBean>> list) {
        sub = list;
        notifyDataSetChanged();
    }

    public void updateSelection(int state, int position, int length) {
        answerState = state;
        // Shifted by one to match the layout positions that convert reads, so index 2 marks layout
        // position 3. The full refresh rebinds both the old and the new active rows.
        activePosition = position + 1;
        notifyDataSetChanged();
    }
}
