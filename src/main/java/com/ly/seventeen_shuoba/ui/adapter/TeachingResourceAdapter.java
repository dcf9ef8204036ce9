/*
 * Lists teaching resources by name and colors the row whose adapter position equals
 * selectedPosition differently from the rest. setSelectedPosition rebinds every row.
 */
package com.ly.seventeen_shuoba.ui.adapter;


import com.ly.seventeen_shuoba.R;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.bean.TeachingVideoResourceBean;

import java.util.List;

public class TeachingResourceAdapter extends BaseQuickAdapter<TeachingVideoResourceBean.ResourceData, BaseViewHolder> {
    /**
     * Defaults to 0, so the first row is highlighted before any selection is made; -1 or a value
     * past the end highlights none.
     */
    private int selectedPosition;

    public TeachingResourceAdapter(int layoutResId, @Nullable List<TeachingVideoResourceBean.ResourceData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder vh, TeachingVideoResourceBean.ResourceData item) {
        boolean selected = vh.getAdapterPosition() == selectedPosition;
        TextView nameView = vh.getView(R.id.tv_name);
        // A null or empty TaskName falls back to TrainName.
        nameView.setText(TextUtils.isEmpty(item.TaskName) ? item.TrainName : item.TaskName);
        nameView.setTextColor(selected ? 0xFFFF9F16 : 0xFF666666);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
