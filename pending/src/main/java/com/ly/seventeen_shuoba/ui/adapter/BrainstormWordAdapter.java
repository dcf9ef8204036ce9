package com.ly.seventeen_shuoba.ui.adapter;

import com.chad.library.a.a.b_2;
import com.chad.library.a.a.c_2;
import com.ly.seventeen_shuoba.bean.ThinkingBean;

import java.util.List;

/**
 * One row per brainstorm record. Only WordContent is bound, to the view id held in ID_TV_CONTENT.
 */
public class BrainstormWordAdapter extends b_2<ThinkingBean.DataBean.BrainstormRecordsBean, c_2> {
    /** 词语内容文本控件的 ID */
    private static final int ID_TV_CONTENT = 2131298271;

    public BrainstormWordAdapter(int layoutResId, List<ThinkingBean.DataBean.BrainstormRecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void J(c_2 holder, ThinkingBean.DataBean.BrainstormRecordsBean item) {
        holder.X(ID_TV_CONTENT, item.WordContent);
    }
}
