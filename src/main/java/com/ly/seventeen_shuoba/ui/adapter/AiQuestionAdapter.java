/*
 * Binds AI question rows: each row shows the unit name, a type label that falls back to "基础", a
 * text summary built from teacher and student content, a role-play label and an optional
 * background image. One selectMode flag, shared by all rows, switches every row between a normal
 * look and a dimmed, locked look with the lock cover and unlock label visible. Changing the flag
 * through setSelectMode redraws all rows, so no row keeps the old look.
 */
package com.ly.seventeen_shuoba.ui.adapter;


import com.ly.seventeen_shuoba.R;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.bean.AiQuestionListBean;

import java.util.List;

public class AiQuestionAdapter extends BaseQuickAdapter<AiQuestionListBean.ResultBean.QuestionsBean, BaseViewHolder> {
    private boolean selectMode;

    public AiQuestionAdapter(int layoutResId, List<AiQuestionListBean.ResultBean.QuestionsBean> data) {
        super(layoutResId, data);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    /**
     * Joins the teacher text and the student text, each stripped of tags, with a newline only when
     * both produce text. If nothing is left, it falls back to the title, then to "点击查看详情". For
     * example, teacherContent "<br>" strips to an empty string, so no newline goes before the
     * student text, and with no student text the title is used.
     */
    private String buildContentSummary(AiQuestionListBean.ResultBean.QuestionsBean item) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(item.teacherContent)) {
            builder.append(stripHtml(item.teacherContent));
        }
        if (!TextUtils.isEmpty(item.studentContent)) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(stripHtml(item.studentContent));
        }
        if (builder.length() == 0) {
            builder.append(TextUtils.isEmpty(item.title) ? "点击查看详情" : item.title);
        }
        return builder.toString();
    }

    /**
     * Removes anything between angle brackets and turns &nbsp; into a space. Other entities stay.
     * For example, "<p>Hi&nbsp;there</p>" becomes "Hi there".
     */
    private String stripHtml(String text) {
        return text.replaceAll("<[^>]+>", "").replaceAll("&nbsp;", " ").trim();
    }

    @Override
    protected void convert(BaseViewHolder helper, AiQuestionListBean.ResultBean.QuestionsBean item) {
        helper.setText(R.id.tv_name, item.unitName);
        helper.setText(R.id.tv_type, TextUtils.isEmpty(item.contentType) ? "基础" : item.contentType);
        helper.setText(R.id.tv_desc, buildContentSummary(item));
        helper.setVisible(R.id.iv_lock_cover, selectMode);
        helper.setVisible(R.id.tv_unlock, selectMode);
        helper.setBackgroundRes(R.id.rl_root, selectMode ? R.drawable.bg_ai_question_select : R.drawable.bg_ai_question_normal);
        helper.setTextColor(R.id.tv_name, Color.parseColor(selectMode ? "#FF888888" : "#FF15152F"));
        helper.setTextColor(R.id.tv_type, Color.parseColor(selectMode ? "#FFB0B0B0" : "#FF8E5CF7"));
        helper.setGone(R.id.ll_tags, false);
        TextView typeView = helper.getView(R.id.tv_role_type);
        TextView roleView = helper.getView(R.id.tv_play_role);
        TextView bottomView = helper.getView(R.id.tv_footer);
        typeView.setText("Role-play");
        roleView.setText(TextUtils.isEmpty(item.userName) ? "Alex" : item.userName);
        bottomView.setVisibility(TextUtils.isEmpty(item.promptTemplate) ? View.GONE : View.VISIBLE);

        // 加载背景图
        String bgUrl = item.backgroundImage;
        if (!TextUtils.isEmpty(bgUrl)) {
            Glide.with(helper.itemView.getContext())
                    .load(bgUrl)
                    .into((ImageView) helper.getView(R.id.iv_avatar));
                    
        } else {
            // Clearing first cancels any load still pending for this recycled view, so an earlier
            // row's image cannot land after the default icon is set.
            Glide.with(helper.itemView.getContext()).clear((ImageView) helper.getView(R.id.iv_avatar));
            ((ImageView) helper.getView(R.id.iv_avatar)).setImageResource(R.mipmap.ai_avatar_icon);
        }
        ImageView background = helper.getView(R.id.iv_avatar);
        ImageView originalIcon = helper.getView(R.id.iv_arrow);
        // Selected mode dims the image to 0.45 and the arrow to 0.4. Both go back to 1 otherwise,
        // because recycled views keep their alpha.
        float alpha = selectMode ? 0.45F : 1.0F;
        background.setAlpha(alpha);
        originalIcon.setAlpha(selectMode ? 0.4F : 1.0F);



    }
}
