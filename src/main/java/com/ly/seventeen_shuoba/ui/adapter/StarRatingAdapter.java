/*
 * Numbers each sub-question from 1 and turns its score into zero to three lit stars, hiding all
 * three stars for an item scored exactly -1.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;

import java.util.List;

/**
 * Grid of sub-questions with their stars (ClickComplexQuestionFragment). The bands are those of
 * ClickReadFragment: below 0.6 none, below 0.8 one, up to 0.95 two, above three; -1 is unscored.
 */
public class StarRatingAdapter extends BaseQuickAdapter<ItemDetailBean.ListBean, BaseViewHolder> {

    public StarRatingAdapter(int layoutResId, List<ItemDetailBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemDetailBean.ListBean item) {
        helper.setText(R.id.tv_num, String.valueOf(helper.getLayoutPosition() + 1));
        float score = item.getScore();
        // Worked bands: 0.5 gives 0 stars, 0.7 gives 1, 0.95 gives 2 because that bound is
        // inclusive, and 0.96 gives 3.
        int stars = score < 0.6f ? 0 : score < 0.8f ? 1 : score <= 0.95f ? 2 : 3;
        // Only exactly -1 hides the stars. Without this check it would fall in the lowest band and
        // show three grey stars.
        int visibility = score == -1f ? View.GONE : View.VISIBLE;
        int[] ids = {R.id.iv_star1, R.id.iv_star2, R.id.iv_star3};
        for (int i = 0; i < ids.length; i++) {
            // Every star is set on each bind, lit for the first stars count and grey for the rest,
            // so recycled cells keep no stale stars.
            helper.setImageResource(ids[i], i < stars ? R.mipmap.img_star_big : R.mipmap.img_star_big_hui);
            helper.getView(ids[i]).setVisibility(visibility);
        }
    }
}
