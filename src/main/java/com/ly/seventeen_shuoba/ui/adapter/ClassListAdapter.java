/*
 * Binds each class entry into a list row. The row shows the class name in the title view and
 * colours that text by the entry's isSelect flag.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ClassListBean;

import java.util.List;

/**
 * 班级列表
 * <p>
 */

public class ClassListAdapter extends BaseQuickAdapter<ClassListBean.DataBean.ClassesBean, BaseViewHolder> {

    public ClassListAdapter(int layoutResId, List<ClassListBean.DataBean.ClassesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassListBean.DataBean.ClassesBean item) {
        helper.setText(R.id.title, item.getClassName());
        TextView view = (TextView) helper.getView(R.id.title);
        if (item.isSelect()) {
            view.setTextColor(mContext.getResources().getColor(R.color.cTextColor_19213a));
        } else {
            view.setTextColor(mContext.getResources().getColor(R.color.cTextColor_8999b0));
        }
    }
}
