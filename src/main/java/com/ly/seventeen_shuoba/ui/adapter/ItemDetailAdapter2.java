/*
 * Draws one numbered circle per question for an answer-sheet grid. A row that is checked (isCheck
 * 1), outside mode 41, shows a right or wrong icon chosen by its score and loses its number. Every
 * other row shows a filled or outline circle depending on whether it has an answer, either from
 * the server or saved locally.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.utils.CommonUtils;

import java.util.List;

public class ItemDetailAdapter2 extends BaseQuickAdapter<ItemDetailBean.ListBean, BaseViewHolder> {
    /**
     * With mode 41, checked rows are drawn like unchecked ones, with answered or unanswered
     * circles and no right or wrong icons.
     */
    private final int mode;

    public ItemDetailAdapter2(int layoutResId, List<ItemDetailBean.ListBean> data, int mode) {
        super(layoutResId, data);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemDetailBean.ListBean item) {
        // The default label is helper.getAdapterPosition() plus one. Checked rows with score 1 or 0 swap it for an
        // icon and clear the text.
        helper.setText(R.id.tv_mid_image, (helper.getAdapterPosition() + 1) + "");

        // Any exception thrown while reading or styling the item is swallowed, leaving the row
        // with whatever was set before the throw.
        try {
            if (item.getIsCheck() == 1 && mode != 41) {
                // The icon size follows CommonUtils.isLargeScreen. A score other than 1 or 0, for
                // example 2, clears the background and keeps the number.
                if (item.getScore() == 1) {
                    helper.setBackgroundRes(R.id.tv_mid_image, CommonUtils.isLargeScreen(mContext) ? R.mipmap.com_true_s_large_icon : R.mipmap.com_true_s_small_icon);
                    helper.setText(R.id.tv_mid_image, "");
                } else if (item.getScore() == 0) {
                    helper.setBackgroundRes(R.id.tv_mid_image, CommonUtils.isLargeScreen(mContext) ? R.mipmap.com_error_s_large_icon : R.mipmap.com_error_s_small_icon);
                    helper.setText(R.id.tv_mid_image, "");
                } else {
                    helper.setBackgroundRes(R.id.tv_mid_image, 0);
                }
            } else {
                // A row counts as answered if either the server answer or localAnswer is
                // non-empty, and then gets the filled circle with white text.
                if (TextUtils.isEmpty(item.getAnswer()) && TextUtils.isEmpty(item.localAnswer)) {
                    helper.setBackgroundRes(R.id.tv_mid_image, R.drawable.com_ellipse_unselect);
                    helper.setTextColor(R.id.tv_mid_image, Color.parseColor("#437EA6"));
                } else {
                    helper.setBackgroundRes(R.id.tv_mid_image, R.drawable.com_ellipse_select);
                    helper.setTextColor(R.id.tv_mid_image, Color.WHITE);
                }
            }
        }catch (Throwable e){
        }
    }
}
