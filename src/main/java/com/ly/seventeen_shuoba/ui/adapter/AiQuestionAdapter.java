package com.ly.seventeen_shuoba.ui.adapter;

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

    /**
     * Every row's text, colours and alpha depend on selectMode, so all rows are rebound.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    /**
     * Teacher content comes first, then student content, each with tags stripped. A newline
     * separates them only when both exist. If both are empty it falls back to the title, then to
     * "点击查看详情".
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
        helper.setText(2131298514, item.unitName);
        helper.setText(2131298823, TextUtils.isEmpty(item.contentType) ? "基础" : item.contentType);
        helper.setText(2131298299, buildContentSummary(item));
        helper.setVisible(2131296877, selectMode);
        helper.setVisible(2131298831, selectMode);
        helper.setBackgroundRes(2131297798, selectMode ? 2131231606 : 2131232032);
        helper.setTextColor(2131298514, Color.parseColor(selectMode ? "#FF888888" : "#FF15152F"));
        helper.setTextColor(2131298823, Color.parseColor(selectMode ? "#FFB0B0B0" : "#FF8E5CF7"));
        helper.setGone(2131297349, false);
        TextView typeView = helper.getView(2131298671);
        TextView roleView = helper.getView(2131298599);
        TextView bottomView = helper.getView(2131298389);
        typeView.setText("Role-play");
        // The type label is always "Role-play". The role falls back to "Alex" when userName is
        // empty.
        roleView.setText(TextUtils.isEmpty(item.userName) ? "Alex" : item.userName);
        bottomView.setVisibility(TextUtils.isEmpty(item.promptTemplate) ? View.GONE : View.VISIBLE);

        // 加载背景图
        String bgUrl = item.backgroundImage;
        // An empty URL shows a fixed resource, so the row does not keep an image from its previous
        // item.
        if (!TextUtils.isEmpty(bgUrl)) {
            Glide.with(helper.itemView.getContext())
                    .load(bgUrl)
                    .into((ImageView) helper.getView(2131296785));
                    
        } else {
            Glide.with(helper.itemView.getContext()).clear((ImageView) helper.getView(2131296785));
            ((ImageView) helper.getView(2131296785)).setImageResource(2131623944);
        }
        ImageView background = helper.getView(2131296785);
        ImageView originalIcon = helper.getView(2131296778);
        // Select mode dims the background to 0.45 and the icon to 0.4. Both are reset to 1
        // otherwise, so recycled rows do not stay dimmed.
        float alpha = selectMode ? 0.45F : 1.0F;
        background.setAlpha(alpha);
        originalIcon.setAlpha(selectMode ? 0.4F : 1.0F);



    }
}
