package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;

import com.chad.library.a.a.b_2;
import com.chad.library.a.a.c_2;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.WritingTranslateBean;

import java.util.List;

public class SubModuleTabAdapter extends b_2<WritingTranslateBean.ResultBean.SubModuleListBean, c_2> {

    public SubModuleTabAdapter(int layoutResId, List<WritingTranslateBean.ResultBean.SubModuleListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void J(c_2 helper, WritingTranslateBean.ResultBean.SubModuleListBean item) {
        helper.X(R.id.tv_name, item.name);
        LinearLayout llBg = helper.Q(R.id.ll_bg);
        // Background selection and name color both follow item.isSelect, so the two always change
        // together.
        llBg.setSelected(item.isSelect);
        if(item.isSelect){
            helper.Y(R.id.tv_name, Color.parseColor("#FF7D58FF"));
        }else{
            helper.Y(R.id.tv_name, Color.parseColor("#FF606575"));
        }
    }
}
