package com.ly.seventeen_shuoba.ui.adapter;

import com.chad.library.a.a.b_2;
import com.chad.library.a.a.c_2;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.BaseData;

import java.util.List;

/**
 * Every row gets the same iv_topic_more flag, because mSelectPosition is fixed at construction and
 * the item is never read.
 */
public class ToggleAdapter extends b_2<BaseData, c_2> {
    private final int mSelectPosition;

    public ToggleAdapter(int layoutResId, List<BaseData> data, int selectPosition) {
        super(layoutResId, data);
        this.mSelectPosition = selectPosition;
    }

    @Override
    protected void J(c_2 helper, BaseData item) {
        // Only a selectPosition of 1 passes true.
        if (this.mSelectPosition == 1) {
            //列表的更多按钮
            helper.V(R.id.iv_topic_more, true);
        } else {
            helper.V(R.id.iv_topic_more, false);
        }
    }
}
