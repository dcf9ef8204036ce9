/*
 * Binds writing and translation practice cards: a title, the question text, and either a cover
 * image or a text label naming the AI task type. Outside select mode the cards cycle through four
 * backgrounds by layout position. In select mode every card uses one selected background, and its
 * texts, icon and frame are greyed out. setSelectMode redraws all rows so the change shows at
 * once.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.WritingTranslateListBean;
import com.ly.seventeen_shuoba.widget.RoundCornerTransform;

import java.util.List;

public class WritingTranslateAdapter extends BaseQuickAdapter<WritingTranslateListBean.ResultBean, BaseViewHolder> {
    private boolean selectMode;

    public WritingTranslateAdapter(int layoutResId, List<WritingTranslateListBean.ResultBean> data) {
        super(layoutResId, data);
    }

    /**
     * Position 0 gets bg_writing_translate_1, 1 gets _2, 2 gets _4 and 3 gets _3, and then
     * position 4 starts the cycle again with _1.
     */
    private int getBackgroundRes(int position) {
        int mod = position % 4;
        if (mod == 1) {
            return R.drawable.bg_writing_translate_2;
        }
        if (mod == 2) {
            return R.drawable.bg_writing_translate_4;
        }
        if (mod == 3) {
            return R.drawable.bg_writing_translate_3;
        }
        return R.drawable.bg_writing_translate_1;
    }

    private String getAiLabel(WritingTranslateListBean.ResultBean item) {
        // questionType 201 gets the translate label; any other value, or a null item, gets the
        // writing label.
        if (item != null && item.questionType == 201) {
            return "AI\nTranslate";
        }
        return "AI\nWriting";
    }

    @Override
    protected void convert(BaseViewHolder holder, WritingTranslateListBean.ResultBean item) {
        // The layout position counts header rows, so headers shift the background cycle.
        int position = holder.getLayoutPosition();
        boolean hasImage = item != null && !TextUtils.isEmpty(item.imageUrl);

        holder.setText(R.id.tv_title, item.practiceTitle);
        holder.setText(R.id.tv_content, item.questionContent);
        holder.setVisible(R.id.tv_select, selectMode);
        holder.setVisible(R.id.iv_item, hasImage);
        // Each card shows exactly one of the image and the text label.
        holder.setVisible(R.id.tv_ai_label, !hasImage);
        holder.setBackgroundRes(R.id.view_ai_center, R.drawable.bg_wt_ai_center);
        holder.setBackgroundRes(R.id.fl_image_frame, selectMode ? R.drawable.bg_wt_selected_card : getBackgroundRes(position));
        holder.setText(R.id.tv_ai_label, getAiLabel(item));
        holder.setTextColor(R.id.tv_title, Color.parseColor(selectMode ? "#FF888888" : "#FF333333"));
        holder.setTextColor(R.id.tv_content, Color.parseColor(selectMode ? "#FFB0B0B0" : "#FF9A9A9A"));
        holder.setTextColor(R.id.tv_ai_label, Color.parseColor(selectMode ? "#FFB0B0B0" : "#FFFFFFFF"));

        ImageView imageView = holder.getView(R.id.iv_item);
        if (hasImage) {
            // The placeholder and error images reuse the card's cycle background, so the frame
            // keeps that colour while the image loads and if the load fails.
            RequestOptions placeholderOptions = new RequestOptions().placeholder(getBackgroundRes(position)).error(getBackgroundRes(position));
            com.bumptech.glide.Glide.with(mContext)
                    .load(item.imageUrl)
                    .apply(placeholderOptions)
                    .apply(RequestOptions.bitmapTransform(new RoundCornerTransform(mContext, 7)))
                    .into(imageView);
        } else {
            // Clearing the drawable keeps a recycled view from showing the previous card's
            // picture.
            imageView.setImageDrawable(null);
        }

        ImageView icon = holder.getView(R.id.iv_ai_icon);
        icon.setAlpha(selectMode ? 0.35f : 1f);

        FrameLayout frame = holder.getView(R.id.fl_image_frame);
        frame.setAlpha(selectMode ? 0.65f : 1f);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }
}
