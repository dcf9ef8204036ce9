/*
 * Binds mistake-book entries. Each row shows the styled question text, a date-and-unit line, an
 * optional type tag, the joined error causes, numbered summaries and a mastered marker. Optional
 * blocks are shown or gone per row, so every branch sets visibility for views recycled from other
 * entries. Building the causes line also writes it back into the bean's wrongContent.
 */
package com.ly.seventeen_shuoba.ui.adapter;


import com.ly.seventeen_shuoba.R;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.bean.ErrorBookListBean;
import com.ly.seventeen_shuoba.utils.CommonUtils;

import java.util.List;

/**
 * 错题本列表
 */
public class ErrorBookAdapter extends BaseQuickAdapter<ErrorBookListBean.DataBean.ResultDataBean, BaseViewHolder> {


    public ErrorBookAdapter(int layoutResId, List<ErrorBookListBean.DataBean.ResultDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ErrorBookListBean.DataBean.ResultDataBean item) {
        String time = "";
        if (!TextUtils.isEmpty(item.CreateTime) ){
            // Month and day come from characters 5-6 and 8-9; a string of 10 characters or fewer
            // gives no date part and leaves only the unit.
            if (item.CreateTime.length() > 10) {
                time = item.CreateTime.substring(5, 7) + "月" + item.CreateTime.substring(8, 10) + "日  ";
            }
        }

        if (!TextUtils.isEmpty(item.Unit)) {
            time = time + item.Unit;
        }

        // Taps on tv_abstract go to the adapter's child-click listener, not the item click
        // listener.
        holder.addOnClickListener(R.id.tv_abstract);

        holder.setText(R.id.tv_content, CommonUtils.toStyledText(item.QuestionContent));

        holder.setText(R.id.tv_type, item.TypeName);
        holder.setText(R.id.tv_time, time);

        // setGone(id, true) makes the view visible and false makes it gone, so an empty TypeName
        // hides the tag.
        if (TextUtils.isEmpty(item.TypeName)) {
            holder.setGone(R.id.tv_type, false);
        } else {
            holder.setGone(R.id.tv_type, true);
        }
        List<ErrorBookListBean.DataBean.ResultDataBean.AnalysesBean> analyses = item.Analyses;
        if (analyses != null && !analyses.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("错 因：");
            // Names are joined with 、 and none follows the last; e.g. causes A and B give 错 因：A、B.
            for (int i = 0; i < item.Analyses.size(); i++) {
                if (i == item.Analyses.size() - 1) {
                    stringBuilder.append(item.Analyses.get(i).CausalAnalysisName);
                } else {
                    stringBuilder.append(item.Analyses.get(i).CausalAnalysisName).append("、");
                }
            }
            item.wrongContent = stringBuilder.toString();
            holder.setGone(R.id.tv_wrong, true);
            holder.setText(R.id.tv_wrong, stringBuilder.toString());
        } else {
            holder.setGone(R.id.tv_wrong, false);
        }

        List<ErrorBookListBean.DataBean.ResultDataBean.SummaryListBean> summaryList = item.SummaryList;
        if (summaryList != null && !summaryList.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            // Summaries are numbered from 1 and separated by newlines, with none at the end; e.g.
            // entries X and Y give 摘要1：X, a newline, then 摘要2：Y.
            for (int i = 0; i < item.SummaryList.size(); i++) {
                if (i == item.SummaryList.size() - 1) {
                    stringBuilder.append("摘要").append(i+1).append("：").append(item.SummaryList.get(i).ContentText);
                } else {
                    stringBuilder.append("摘要").append(i+1).append("：").append(item.SummaryList.get(i).ContentText).append("\n");
                }
            }
            holder.setGone(R.id.tv_abs_content, true);
            holder.setText(R.id.tv_abs_content, stringBuilder.toString());
        } else {
            holder.setGone(R.id.tv_abs_content, false);
        }

        // Any Master value other than 1 hides tv_grasp.
        if (item.Master == 1){
            holder.setGone(R.id.tv_grasp, true);
        } else {
            holder.setGone(R.id.tv_grasp, false);
        }
    }
}
