/*
 * Shows each category name in a chip whose selected state and text color both follow the item's
 * IsChoose flag.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.WrongCategoriesBean;

import java.util.List;

/**
 * 错题本筛选技能(分类)的adapter: one chip per category, chosen ones selected and in #FF7D4E.
 */
public class WrongCategoryAdapter extends BaseQuickAdapter<WrongCategoriesBean.DataBean, BaseViewHolder> {

    public WrongCategoryAdapter(int layoutResId, List<WrongCategoriesBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WrongCategoriesBean.DataBean item) {
        helper.setText(R.id.tv_content, item.Name);
        TextView textView = helper.getView(R.id.tv_content);
        // Selected state and text color come from the same flag on every bind, so a recycled chip
        // never keeps the previous category's choice.
        textView.setSelected(item.IsChoose);
        textView.setTextColor(Color.parseColor(item.IsChoose ? "#FF7D4E" : "#666666"));
    }
}
