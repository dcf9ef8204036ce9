/*
 * Binds brainstorm word records to rows of the layout passed in. Each bind only writes the
 * record's WordContent into tv_content and changes nothing else in the row.
 */
package com.ly.seventeen_shuoba.ui.adapter;


import com.ly.seventeen_shuoba.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.bean.ThinkingBean;

import java.util.List;

public class BrainstormWordAdapter extends BaseQuickAdapter<ThinkingBean.DataBean.BrainstormRecordsBean, BaseViewHolder> {
    /** 词语内容文本控件的 ID */
    private static final int ID_TV_CONTENT = R.id.tv_content;

    public BrainstormWordAdapter(int layoutResId, List<ThinkingBean.DataBean.BrainstormRecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ThinkingBean.DataBean.BrainstormRecordsBean item) {
        holder.setText(ID_TV_CONTENT, item.WordContent);
    }
}
