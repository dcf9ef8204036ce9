/*
 * Shows each string in the list as the text of tv_content, one row per string.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;

import java.util.List;

public class StringTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public StringTextAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);

    }
}
