/*
 * Binds a homework unit row: the unit title and a nested vertical list of that unit's tasks, drawn
 * by HwTaskAdapter.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.HwDirectBean;

import java.util.List;

public class HwUnitAdapter extends BaseQuickAdapter<HwDirectBean.DataBean, BaseViewHolder> {
    public HwUnitAdapter(int layoutResId, @Nullable List<HwDirectBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HwDirectBean.DataBean dataBean) {
        baseViewHolder.setText(R.id.tv_unit_content, dataBean.Unit);
        RecyclerView rv_task = baseViewHolder.getView(R.id.rv_task);
        // A new task adapter and layout manager are made on every bind, so a recycled row's inner
        // list is rebuilt from the current unit's TaskList.
        HwTaskAdapter taskAdapter = new HwTaskAdapter(R.layout.item_hw_task, dataBean.TaskList);
        rv_task.setLayoutManager(new LinearLayoutManager(mContext));
        rv_task.setAdapter(taskAdapter);
    }
}
