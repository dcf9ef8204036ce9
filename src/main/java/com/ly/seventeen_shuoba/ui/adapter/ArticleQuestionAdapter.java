/*
 * Binds each practice question to a card row showing a title, a topic hint, a type tag chosen by
 * QType, a star badge or a not-practised badge, and a cover image loaded through Glide. The
 * selected look of every row depends on the shared selectMode flag, and setSelectMode redraws all
 * rows. setDefaultTexts changes the fallback hint and tag text but does not refresh the list, so
 * rows that are already bound keep the old text until they are bound again.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ArticleQuestionListBean;
import com.ly.seventeen_shuoba.utils.SelectionUtils;
import com.ly.seventeen_shuoba.utils.ViewUtils;
import com.ly.seventeen_shuoba.widget.RoundCornerTransform;

import java.util.List;

public class ArticleQuestionAdapter extends BaseQuickAdapter<ArticleQuestionListBean.QuestionData, BaseViewHolder> {
    /**
     * Read by every row in convert; change it through setSelectMode so the list is redrawn.
     */
    private boolean selectMode;
    /**
     * Topic shown when both Hint and Topic are empty; setDefaultTexts can replace it with any
     * non-empty value.
     */
    private String defaultHint = "/i:/";
    /**
     * Tag text shown for any QType the switch in convert does not list.
     */
    private String defaultTitle = "单词训练";

    public ArticleQuestionAdapter(int layoutResId, List<ArticleQuestionListBean.QuestionData> data) {
        super(layoutResId, data);
    }

    /**
     * An empty level, or the literal text "null" in any letter case, gives a small not-practised
     * label; any other value gives large bold stars. Both branches set colour, size, typeface,
     * background and padding, because a recycled view keeps whatever the previous row set.
     */
    private void bindStarLevel(TextView textView, String starLevel) {
        if (TextUtils.isEmpty(starLevel) || "null".equalsIgnoreCase(starLevel)) {
            textView.setText("未练习");
            textView.setTextColor(0xFFFF7E7E);
            textView.setTextSize(11);
            textView.setTypeface(null, android.graphics.Typeface.NORMAL);
            textView.setBackgroundResource(R.drawable.bg_article_question_unpractice);
            textView.setPadding(6, 1, 6, 1);
            return;
        }
        textView.setText(getStarText(starLevel));
        textView.setTextColor(0xFFFF6500);
        textView.setTextSize(20);
        textView.setTypeface(null, android.graphics.Typeface.BOLD);
        textView.setBackgroundResource(0);
        textView.setPadding(0, 0, 0, 0);
    }

    /**
     * Text that does not parse as an integer counts as 0. So "abc" and "-2" give three empty
     * stars, "2" gives two filled stars, and any value of 3 or more is capped at three filled.
     */
    private String getStarText(String starLevel) {
        int star = 0;
        try {
            star = Integer.parseInt(starLevel);
        } catch (NumberFormatException ignored) {
        }
        if (star <= 0) {
            return "☆ ☆ ☆";
        }
        if (star == 1) {
            return "★ ☆ ☆";
        }
        if (star == 2) {
            return "★ ★ ☆";
        }
        return "★ ★ ★";
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleQuestionListBean.QuestionData item) {
        // Only rows where holder.getAdapterPosition() is above 0 can show as selected, even in select mode.
        boolean isSelected = selectMode && holder.getAdapterPosition() > 0;
        SelectionUtils.applySelected(holder.itemView, isSelected);

        // Name falls back to a fixed label. The topic uses Hint first, then Topic, then
        // defaultHint.
        String name = TextUtils.isEmpty(item.Name) ? "配套练习" : item.Name;
        String topic = TextUtils.isEmpty(item.Hint) ? item.Topic : item.Hint;
        if (TextUtils.isEmpty(topic)) {
            topic = defaultHint;
        }
        holder.setText(R.id.tv_title, name);
        holder.setText(R.id.tv_topic, topic);
        // The QType switch below overwrites this text.
        holder.setText(R.id.tv_item_type, defaultTitle);
        // Taps on the submit button and on the container go to the adapter's child-click callback.
        holder.addOnClickListener(R.id.btnSubmit);
        holder.addOnClickListener(R.id.llContainer);
        holder.setVisible(R.id.iv_select, isSelected);
        holder.setAlpha(R.id.iv_item, isSelected ? 0.45f : 1f);

        TextView tvStarLevel = holder.getView(R.id.tvFraction);
        bindStarLevel(tvStarLevel, item.StarLevel);

        TextView tvItemType = holder.getView(R.id.tv_item_type);
        // Any QType not listed here falls to the default tag, whose text setDefaultTexts can replace.
        switch (item.QType) {
            case 1:
            case 13:
            case 14:
                tvItemType.setText("句子训练");
                ViewUtils.applyDrawable(mContext, R.drawable.bg_article_question_sentence, tvItemType);
                break;
            case 16:
            case 2:
            case 12:
            case 97:
            case 102:
            case 125:
                tvItemType.setText("段落训练");
                ViewUtils.applyDrawable(mContext, R.drawable.bg_article_question_paragraph, tvItemType);
                break;
            case 35:
            case 50:
            case 129:
                tvItemType.setText("听力选择");
                ViewUtils.applyDrawable(mContext, R.drawable.bg_shape_qtype_word, tvItemType);
                break;
            default:
                tvItemType.setText(defaultTitle);
                ViewUtils.applyDrawable(mContext, R.drawable.bg_wt_question_tag, tvItemType);
                break;
        }

        ImageView imageView = holder.getView(R.id.iv_item);
        if (TextUtils.isEmpty(item.ImgUrl)) {
            imageView.setImageResource(R.drawable.ic_image_placeholde);
        } else {
            // The URL goes through TeachingVideoAdapter.cleanTitle before loading. The image gets
            // corners of radius 12, and item_defaut is shown while it loads and if the load fails.
            com.bumptech.glide.Glide.with(mContext)
                    .load(TeachingVideoAdapter.cleanTitle(item.ImgUrl))
                    .apply(new RequestOptions().transform(new RoundCornerTransform(mContext, 12)).placeholder(R.drawable.item_defaut).error(R.drawable.item_defaut))
                    .into(imageView);
        }
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public void setDefaultTexts(String topic, String itemTypeText) {
        if (!TextUtils.isEmpty(topic)) {
            this.defaultHint = topic;
        }
        if (!TextUtils.isEmpty(itemTypeText)) {
            this.defaultTitle = itemTypeText;
        }
    }
}
