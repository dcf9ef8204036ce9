package com.ly.seventeen_shuoba.ui.adapter;

import android.widget.TextView;

import com.chad.library.a.a.b_2;
import com.chad.library.a.a.c_2;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ClassListBean;

import java.util.List;

/**
 * 班级列表
 * <p>
 */

public class ClassListAdapter extends b_2<ClassListBean.DataBean.ClassesBean, c_2> {

    public ClassListAdapter(int layoutResId, List<ClassListBean.DataBean.ClassesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void J(c_2 helper, ClassListBean.DataBean.ClassesBean item) {
        helper.X(R.id.title, item.getClassName());
        TextView view = (TextView) helper.Q(R.id.title);
        // Selection is shown only by text colour, read from the item's flag on every bind.
        if (item.isSelect()) {
            view.setTextColor(y_2.getResources().getColor(R.color.cTextColor_19213a));
        } else {
            view.setTextColor(y_2.getResources().getColor(R.color.cTextColor_8999b0));
        }
    }
}
