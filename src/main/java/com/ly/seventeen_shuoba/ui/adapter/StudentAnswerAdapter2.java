/*
 * Binds one row per student answer: a two-digit number, the question text, a level label from
 * ScoreLevel, up to three filled stars from Stars, and two tappable views. The number comes from
 * the row's layout position, not from the data, so it follows the row's place in the list. Every
 * field is set on every branch, so recycled rows carry nothing over. Taps on iv_multi_item_play
 * and tv_multi_item_click go to the adapter's child-click listener, which receives the tapped view
 * to tell them apart.
 */
package com.ly.seventeen_shuoba.ui.adapter;


import com.ly.seventeen_shuoba.R;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.bean.StudentAnswerDetailBean;

import java.util.List;

public class StudentAnswerAdapter2 extends BaseQuickAdapter<StudentAnswerDetailBean.DataBean.StudentsBean, BaseViewHolder> {


    public StudentAnswerAdapter2(int layoutResId, List<StudentAnswerDetailBean.DataBean.StudentsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StudentAnswerDetailBean.DataBean.StudentsBean item) {
        // The label is holder.getLayoutPosition() plus one, padded to two digits. E.g. 0 gives "01" and 11 gives
        // "12".
        String questionTitle = String.format("%02d", holder.getLayoutPosition() + 1);
        holder.setText(R.id.tv_multi_item_num, questionTitle);
        StudentAnswerDetailBean.DataBean.StudentsBean.QuestionBean questionBean = item.Question;
        // A missing Question or an empty questionContent sets an empty string instead of skipping,
        // which clears text left by a recycled row.
        if (questionBean != null && !TextUtils.isEmpty(questionBean.questionContent)) {
            holder.setText(R.id.tv_multi_item_question, item.Question.questionContent);
        } else {
            holder.setText(R.id.tv_multi_item_question, "");
        }
        Math.round((float) (item.Score * 100.0));
        ImageView iv_star1 = holder.getView(R.id.iv_multi_item_star_1);
        ImageView iv_star2 = holder.getView(R.id.iv_multi_item_star_2);
        ImageView iv_star3 = holder.getView(R.id.iv_multi_item_star_3);
        // ScoreLevel 1 to 4 map to 优秀, 良好, 一般 and 需努力; any other value, including 0, shows /.
        if (item.ScoreLevel == 1) {
            holder.setText(R.id.tv_multi_item_level, "优秀");
        } else if (item.ScoreLevel == 2) {
            holder.setText(R.id.tv_multi_item_level, "良好");
        } else if (item.ScoreLevel == 3) {
            holder.setText(R.id.tv_multi_item_level, "一般");
        } else if (item.ScoreLevel == 4) {
            holder.setText(R.id.tv_multi_item_level, "需努力");
        } else {
            holder.setText(R.id.tv_multi_item_level, "/");
        }
        // Stars 3, 2 and 1 fill that many icons from the left. Any other value leaves all three as
        // R.drawable.ic_answer_star_off. Every branch sets all three icons for reused rows.
        if (item.Stars == 3) {
            iv_star1.setImageResource(R.drawable.ic_answer_star_on);
            iv_star2.setImageResource(R.drawable.ic_answer_star_on);
            iv_star3.setImageResource(R.drawable.ic_answer_star_on);
        } else if (item.Stars == 2) {
            iv_star1.setImageResource(R.drawable.ic_answer_star_on);
            iv_star2.setImageResource(R.drawable.ic_answer_star_on);
            iv_star3.setImageResource(R.drawable.ic_answer_star_off);
        } else if (item.Stars == 1) {
            iv_star1.setImageResource(R.drawable.ic_answer_star_on);
            iv_star2.setImageResource(R.drawable.ic_answer_star_off);
            iv_star3.setImageResource(R.drawable.ic_answer_star_off);
        } else {
            iv_star1.setImageResource(R.drawable.ic_answer_star_off);
            iv_star2.setImageResource(R.drawable.ic_answer_star_off);
            iv_star3.setImageResource(R.drawable.ic_answer_star_off);
        }
        // Child clicks are registered on each bind; the adapter's OnItemChildClickListener
        // receives the position and the tapped view.
        holder.addOnClickListener(R.id.iv_multi_item_play);
        holder.addOnClickListener(R.id.tv_multi_item_click);
    }
}
