/*
 * Shows a numbered cell for each exam sub-question. In score mode, the number is replaced by a
 * tick or cross image when the system score string is exactly "100.00" or "0.00". Otherwise the
 * cell's background reflects whether any answer exists. The styling sits in a try that swallows
 * Throwable, so a null score leaves the cell showing its number.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.SubQuestionExamListBean;

import java.util.List;

/**
 * 成绩解析
 */

public class SubQuestionScoreAdapter extends BaseQuickAdapter<SubQuestionExamListBean, BaseViewHolder> {

    private final boolean scoreMode;

    public SubQuestionScoreAdapter(int layoutResId, List<SubQuestionExamListBean> data, boolean scoreMode) {
        super(layoutResId, data);
        this.scoreMode = scoreMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubQuestionExamListBean item) {
        // The number is set first as helper.getAdapterPosition() + 1. Cases that add no mark keep this number.
        helper.setText(R.id.item_content, (helper.getAdapterPosition() + 1) + "");
        try {
            if (scoreMode) {//判断成绩分析的批改作业的样式  要加对号和错号
                // Scores are compared as exact strings, so "100" or "100.0" get no mark. Scores
                // other than these two keep the number and the layout's original background.
                View content = helper.getView(R.id.item_content);
                // The layout's background is saved once per view, wrapped in an array in a view
                // tag. The tag survives recycling, so later binds of other scores restore that
                // background instead of keeping a tick or cross from an earlier item.
                if (content.getTag(R.id.item_content) == null) {
                    content.setTag(R.id.item_content, new Drawable[]{content.getBackground()});
                }
                if (item.getSystemScore().equals("100.00")) {//若分数为100，加上对号
                    helper.setBackgroundRes(R.id.item_content, R.mipmap.dui_6);
                    helper.setText(R.id.item_content, "");
                } else if (item.getSystemScore().equals("0.00")) {//若分数为0，加上错号
                    helper.setBackgroundRes(R.id.item_content, R.mipmap.cuo_6);
                    helper.setText(R.id.item_content, "");
                } else {
                    content.setBackgroundDrawable(((Drawable[]) content.getTag(R.id.item_content))[0]);
                }
            } else {
                // A server answer or a local answer either one counts as answered. This branch
                // always sets a background, so recycled cells are restyled.
                if (!TextUtils.isEmpty(item.getUserAnswerContent()) || !TextUtils.isEmpty(item.localAnswerContent)) {
                    //已作答与未作答使用不同背景，题号为数字
                    helper.setBackgroundRes(R.id.item_content, R.drawable.oval_dfe0ea);
                } else {
                    helper.setBackgroundRes(R.id.item_content, R.drawable.oval_e9e9e9);
                }
            }
        }catch (Throwable e){

        }
    }
}
