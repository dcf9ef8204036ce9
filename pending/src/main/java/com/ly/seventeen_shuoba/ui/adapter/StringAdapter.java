package com.ly.seventeen_shuoba.ui.adapter;

import com.chad.library.a.a.b_2;
import com.chad.library.a.a.c_2;
import com.ly.seventeen_shuoba.R;

import java.util.List;

/**
 * Shows each string in tv_number, so the layout passed in must contain that id.
 */
public class StringAdapter extends b_2<String, c_2> {

    public StringAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void J(c_2 helper, String content) {
        helper.X(R.id.tv_number,content);
    }
}
