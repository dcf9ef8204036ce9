/*
 * Binds a plan into a card. The card shows the name, a date range cut from the begin and end
 * dates, the grade names, a plan-type icon, label and colour, a joined badge, and a done/total
 * count. All the work sits in one try block that swallows any Throwable. A null field or too-short
 * date therefore stops the bind partway and leaves the remaining views as the previously bound
 * item left them.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.NewPictureBookBean;

import java.util.List;

public class PictureBookAdapter extends BaseQuickAdapter<NewPictureBookBean.ResultBean.DataBean, BaseViewHolder> {


    public PictureBookAdapter(int layoutResId, List<NewPictureBookBean.ResultBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewPictureBookBean.ResultBean.DataBean data) {
            try {
                //计划名称
                helper.setText(R.id.title, data.planName);
                //日期
                helper.setText(R.id.tv_time, data.beginDate.substring(0,10) + "~" + data.endDate.substring(0,10));
                //计划类型等等名称，eg: 六年级、六年级练习卷  年级name
                helper.setText(R.id.tv_grade, data.gradeNames);
                //开始日期
                helper.setText(R.id.tv_date, data.beginDate.substring(0,10));

                TextView tvReadPlanType = (TextView) helper.getView(R.id.item_text_name);

                //planType 为 0 或 2 时为视频计划，其余为阅读计划
                if (data.planType == 0 || data.planType == 2) {
                    helper.setImageResource(R.id.iv_special, R.mipmap.sj_icon_1);
                    helper.setText(R.id.item_text_name, "视频计划");
                    tvReadPlanType.setTextColor(Color.parseColor("#23A0FF"));

                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.sj_icon_djbs);
                    // setCompoundDrawables draws with the drawable's current bounds, so the bounds
                    // are set to its minimum size first; otherwise the icon would have empty
                    // bounds.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvReadPlanType.setCompoundDrawables(drawable,null,null,null);
                } else {
                    helper.setImageResource(R.id.iv_special, R.mipmap.ycj_icon_1);
                    helper.setText(R.id.item_text_name, "阅读计划");
                    tvReadPlanType.setTextColor(Color.parseColor("#FF7C11"));

                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ycj_icon_djbs);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvReadPlanType.setCompoundDrawables(drawable,null,null,null);
                }

                if (data.hasJoin) {
                    helper.setImageResource(R.id.iv_special2, R.mipmap.yycj_1);
                } else {
                    helper.setImageResource(R.id.iv_special2, R.mipmap.wkqj);
                }

                //完成数为 0 时整体灰色显示，否则高亮完成数
                if (data.planJoinSummary.pushPlanCount == 0) {
                    helper.setText(R.id.tv_complete_num, data.planJoinSummary.pushPlanCount + "/" + data.planJoinSummary.planCount);
                    helper.setTextColor(R.id.tv_complete_num, Color.parseColor("#496082"));
                } else {
                    // Only the done count is coloured. For 3 done out of 10, the text is "3/10"
                    // and the span covers index 0 to 1, which is the "3"; for 12 out of 20 it
                    // covers "12".
                    SpannableString ss = new SpannableString(data.planJoinSummary.pushPlanCount + "/" + data.planJoinSummary.planCount);
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#19B087")), 0, ("" + data.planJoinSummary.pushPlanCount).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_complete_num, ss);
                }
            }catch (Throwable e){}
        }
}
