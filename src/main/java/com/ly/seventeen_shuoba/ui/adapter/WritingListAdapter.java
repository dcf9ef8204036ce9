/*
 * Binds submitted writings with a title, submit time, draft count and a score column. What the
 * score column shows depends on the class name saved in preferences under "classname", which is
 * read once when the adapter is created.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.WritingListBean;
import com.ly.seventeen_shuoba.utils.PreferenceUtils;

import java.util.List;

public class WritingListAdapter extends BaseQuickAdapter<WritingListBean.DataBean.ResultDataBean, BaseViewHolder> {
    private final String classname = PreferenceUtils.getString(mContext, "classname");

    public WritingListAdapter(int layoutResId, List<WritingListBean.DataBean.ResultDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WritingListBean.DataBean.ResultDataBean item) {
        String score;
        // These two class names show the numeric FinalScore; any other class name shows the
        // RankType text.
        if (TextUtils.equals("九年级", classname) || TextUtils.equals("初三", classname)) {
            score = item.FinalScore + ""; //最终评分
        } else {
            score = item.RankType;
        }
        helper.setText(R.id.tv_title, item.WritingTitle);
        // Characters 5 to 15 of SubmitTime are shown, which for a "yyyy-MM-dd HH:mm:ss" value is
        // the "MM-dd HH:mm" part.
        helper.setText(R.id.tv_time, "提交日期 " + item.SubmitTime.substring(5, 16));
        helper.setText(R.id.tv_finish_num, item.DraftCount + "");
        helper.setText(R.id.tv_class_ranking, score);

    }
}
