/*
 * Draws a row of equal-width progress segments. Each segment is colored by its Integer: 0 is light
 * orange, 1 is orange and any other value is grey. The widths split the screen width after a 3dp
 * gap between each pair of neighbors.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.ActivityStack;
import com.ly.seventeen_shuoba.widget.DensityUtils;

import java.util.List;

public class ProgressSegmentAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private final int screenWidth;

    public ProgressSegmentAdapter(int layoutResId, List<Integer> data) {
        super(layoutResId, data);
        // The width is read once, from the activity on top of ActivityStack at construction.
        screenWidth = ActivityStack.getInstance().peek().getWindowManager().getDefaultDisplay().getWidth();

    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        View view = helper.getView(R.id.segment_view);
        int marginV = DensityUtils.dpToPx(ActivityStack.getInstance().peek(), 3.0F);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // For example, 1080px with five segments and 3dp = 9px gives (1080 - 4 × 9) / 5 = 208px. A
        // list of size zero binds no rows, so this never divides by zero.
        layoutParams.width = (screenWidth - marginV * (mData.size() - 1)) / (mData.size());
        // R.id.view is made gone on the last row and visible on every other row.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            helper.setGone(R.id.view, false);
        } else {
            helper.setGone(R.id.view, true);
        }

        if (item == 0) {
            view.setBackgroundColor(Color.parseColor("#FFDFC1"));
        } else if (item == 1) {
            view.setBackgroundColor(Color.parseColor("#FE9430"));
        } else {
            view.setBackgroundColor(Color.parseColor("#E2E7F0"));
        }

    }


}
