/*
 * Binds sub-module tabs, each a name on a background whose selected state and text colour follow
 * the item's isSelect flag; the selection changes when items are updated and the adapter is
 * refreshed.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.WritingTranslateBean;

import java.util.List;

public class SubModuleTabAdapter extends BaseQuickAdapter<WritingTranslateBean.ResultBean.SubModuleListBean, BaseViewHolder> {

    public SubModuleTabAdapter(int layoutResId, List<WritingTranslateBean.ResultBean.SubModuleListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WritingTranslateBean.ResultBean.SubModuleListBean item) {
        helper.setText(R.id.tv_name, item.name);
        LinearLayout llBg = helper.getView(R.id.ll_bg);
        // The state and the colour are set in both branches, so a recycled tab does not keep the
        // previous item's look.
        llBg.setSelected(item.isSelect);
        if(item.isSelect){
            helper.setTextColor(R.id.tv_name, Color.parseColor("#FF7D58FF"));
        }else{
            helper.setTextColor(R.id.tv_name, Color.parseColor("#FF606575"));
        }
    }
}
