/*
 * Supplies the flow layout with one freshly inflated tag view per SpecialBottomBean item, each
 * showing the item's Name.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.SpecialBottomBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SpecialTagAdapter extends TagAdapter<SpecialBottomBean.DataBean> {

    public SpecialTagAdapter(List<SpecialBottomBean.DataBean> dataBeanList) {
        super(dataBeanList);
    }

    @Override
    public View getView(FlowLayout parent, int position, SpecialBottomBean.DataBean s) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_rv_tag_special, parent, false);
        TextView tv_tag = inflate.findViewById(R.id.tv_name);
        tv_tag.setText(s.Name);
        // isSelect drives both the view's selected state and its text colour: white when selected,
        // otherwise a blue tone.
        tv_tag.setSelected(s.isSelect);
        if (s.isSelect) {
            tv_tag.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else {
            tv_tag.setTextColor(Color.parseColor("#FF799DFE"));
        }
        return inflate;
    }

}
