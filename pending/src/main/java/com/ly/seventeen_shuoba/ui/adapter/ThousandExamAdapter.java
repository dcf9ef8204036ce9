package com.ly.seventeen_shuoba.ui.adapter;

import com.chad.library.a.a.b_2;
import com.chad.library.a.a.c_2;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ThousandExamBean;

import java.util.List;

public class ThousandExamAdapter extends b_2<ThousandExamBean.ResultBean, c_2> {


    public ThousandExamAdapter(int layoutResId, List<ThousandExamBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void J(c_2 helper, ThousandExamBean.ResultBean item) {
        // Each ResultBean shows only its containerName as the title.
        helper.X(R.id.title, item.containerName);
    }
}
