package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;

import com.chad.library.a.a.b_2;
import com.chad.library.a.a.c_2;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.VipComparisonBean;

import java.util.List;

public class VipComparisonAdapter extends b_2<VipComparisonBean, c_2> {

    public VipComparisonAdapter(int layoutResId, List<VipComparisonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void J(c_2 helper, VipComparisonBean item) {
        helper.X(R.id.col1, item.col1);
        helper.X(R.id.col2, item.col2);
        helper.X(R.id.col3, item.col3);

        // Both branches set the background of col3. A reused row therefore never keeps the
        // bottom-corners drawable of the last row or the flat fill of the others.
        if (helper.j() == N().size() - 1) {
            helper.V(R.id.line, false);
            helper.Q(R.id.col3).setBackgroundResource(R.drawable.bg_bottom_corners_fff3e5);
        } else {
            helper.V(R.id.line, true);
            helper.Q(R.id.col3).setBackgroundColor(Color.parseColor("#FCF5EB"));
        }
    }
}
