/*
 * Binds reading comprehension sets to cards that show a title, a sub-question count with an
 * optional topic prefix, a tag label and a start button. The selected look depends on selectMode,
 * which setSelectMode sets and then redraws all rows. setTagText does not refresh the list, so the
 * new tag appears only on rows bound after the call.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ArticleQuestionListBean;
import com.ly.seventeen_shuoba.utils.SelectionUtils;

import java.util.List;

public class ReadingComprehensionAdapter extends BaseQuickAdapter<ArticleQuestionListBean.QuestionData, BaseViewHolder> {
    private String tagText;
    private boolean selectMode;

    public ReadingComprehensionAdapter(List<ArticleQuestionListBean.QuestionData> data) {
        super(R.layout.adapter_writing_question_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleQuestionListBean.QuestionData item) {
        // The title uses Title first, then Name, then a fixed label.
        String title = TextUtils.isEmpty(item.Title) ? item.Name : item.Title;
        if (TextUtils.isEmpty(title)) {
            title = "阅读理解";
        }

        // A null or empty List still counts as one question. For example, three entries with Topic
        // "Unit 1" give "Unit 1 · 3题".
        String subTitle = item.List == null || item.List.isEmpty() ? "1题" : item.List.size() + "题";
        if (!TextUtils.isEmpty(item.Topic)) {
            subTitle = item.Topic + " · " + subTitle;
        }

        // As in the question list, only rows where holder.getAdapterPosition() is above 0 can show as selected.
        boolean isSelected = selectMode && holder.getAdapterPosition() > 0;
        SelectionUtils.applySelected(holder.itemView, isSelected);
        holder.setText(R.id.tv_title, title);
        holder.setText(R.id.tvHit, subTitle);
        holder.setText(R.id.tvType, TextUtils.isEmpty(tagText) ? "练习" : tagText);
        holder.setImageResource(R.id.ivClickPlay, R.drawable.btn_reading_more);
        holder.setVisible(R.id.iv_select, isSelected);
        holder.setAlpha(R.id.ivClickPlay, isSelected ? 0.45f : 1f);
        // Only the start button is wired to the child-click callback.
        holder.addOnClickListener(R.id.tv_start);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }
}
