/*
 * Renders each analysis entry as a tag view for a flow layout. Each entry gets its own inflated
 * label showing the entry's Name, with one of two text colours and backgrounds chosen by its
 * Selected flag.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.NewHwBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class AnalysisTagAdapter extends TagAdapter<NewHwBean.AnalysesBean> {
    public AnalysisTagAdapter(List<NewHwBean.AnalysesBean> mDatas){
        super(mDatas);
    }


    @Override
    public View getView(FlowLayout parent, int position, NewHwBean.AnalysesBean analysesBean) {
        // Inflated anew on every call, passing false so that the flow layout attaches the view
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_label_tv, parent, false);
        TextView tv = view.findViewById(R.id.tv_name);
        tv.setText(analysesBean.Name);

        if(analysesBean.Selected){
            tv.setTextColor(Color.parseColor("#FFFF5500"));
            tv.setBackgroundResource(R.drawable.analysis_selected);
        }else {
            tv.setTextColor(Color.parseColor("#FF595959"));
            tv.setBackgroundResource(R.drawable.analysis_unselect);
        }

        return view;
    }



}
