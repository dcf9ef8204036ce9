package com.ly.seventeen_shuoba.ui.adapter;

import com.chad.library.a.a.b_2;
import com.chad.library.a.a.c_2;
import com.ly.seventeen_shuoba.R;

import java.util.List;

public class ReferenceAnswerAdapter extends b_2<String, c_2> {
    public ReferenceAnswerAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void J(c_2 helper, String item) {
        // Labels count from 1: helper.j() of 0 gives 参考答案1.
        helper.X(R.id.text_view, "参考答案" + (helper.j() + 1));
        helper.X(R.id.item_content, item);
    }
}
