package com.ly.seventeen_shuoba.ui.adapter;

import com.chad.library.a.a.b_2;
import com.chad.library.a.a.c_2;
import com.ly.seventeen_shuoba.R;

import java.util.List;

/**
 * Shows each string unchanged in tv_content, one row per list entry.
 */
public class StringTextAdapter extends b_2<String, c_2> {
    public StringTextAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void J(c_2 helper, String item) {
        helper.X(R.id.tv_content, item);

    }
}
