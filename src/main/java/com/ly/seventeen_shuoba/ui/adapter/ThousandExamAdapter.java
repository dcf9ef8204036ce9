/*
 * Lists exam entries, showing only each item's containerName in the title view. The rest of the
 * row's look comes from the layout given to the constructor.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ThousandExamBean;

import java.util.List;

public class ThousandExamAdapter extends BaseQuickAdapter<ThousandExamBean.ResultBean, BaseViewHolder> {


    public ThousandExamAdapter(int layoutResId, List<ThousandExamBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThousandExamBean.ResultBean item) {
        helper.setText(R.id.title, item.containerName);
    }
}
