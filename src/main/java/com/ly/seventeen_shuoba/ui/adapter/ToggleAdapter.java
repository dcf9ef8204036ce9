/*
 * Shows or hides iv_topic_more on each row by one flag fixed at construction. A selectPosition of
 * 1 shows it on every row and any other value hides it. The BaseData items themselves are never
 * read.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.BaseData;

import java.util.List;

public class ToggleAdapter extends BaseQuickAdapter<BaseData, BaseViewHolder> {
    private final int mSelectPosition;

    public ToggleAdapter(int layoutResId, List<BaseData> data, int selectPosition) {
        super(layoutResId, data);
        this.mSelectPosition = selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseData item) {
        if (this.mSelectPosition == 1) {
            //列表的更多按钮
            helper.setGone(R.id.iv_topic_more, true);
        } else {
            helper.setGone(R.id.iv_topic_more, false);
        }
    }
}
