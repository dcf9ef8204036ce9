package com.ly.seventeen_shuoba.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.BaseData;

import java.util.List;

public class IndicatorAdapter extends BaseQuickAdapter<BaseData, BaseViewHolder> {


    public IndicatorAdapter(int layoutResId, List<BaseData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseData item) {
        // Only the row whose holder position minus getHeaderLayoutCount() is zero gets true. Every other row gets false.
        if (helper.getAdapterPosition() - getHeaderLayoutCount() == 0) {
            helper.setGone(R.id.view, true);
        } else {
            helper.setGone(R.id.view, false);

        }

    }
}
