/*
 * Draws a vertical sign-in calendar of day entries. Each row joins its neighbours with top and
 * bottom line segments and shows either "今天" or a month.day label. A status icon is picked from
 * dateType and the row's position relative to today. todayWeekOfDay is set when the today item is
 * bound and read by rows bound afterwards, so the icons depend on the order rows are bound.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.SignCalendarBean;

import java.util.Calendar;
import java.util.List;

public class SignCalendarAdapter extends BaseQuickAdapter<SignCalendarBean.DataBean, BaseViewHolder> {

    private final List<SignCalendarBean.DataBean> dataList;
    int todayWeekOfDay = -1;

    public SignCalendarAdapter(int layoutResId,
                               List<SignCalendarBean.DataBean> data) {
        super(layoutResId, data);
        this.dataList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, SignCalendarBean.DataBean item) {
        int position = helper.getLayoutPosition();
        View topLine = helper.getView(R.id.view_top_line);
        View bottomLine = helper.getView(R.id.view_bottom_line);
        View viewDay = helper.getView(R.id.view_day_bg);
        TextView tvDay = (TextView) helper.getView(R.id.tv_date);
        ImageView imgStatus = (ImageView) helper.getView(R.id.img_status);


        // The first row hides its top line and the last row hides its bottom line. With a single
        // item, the first branch wins, so its bottom line stays visible.
        if (position == 0) {
            topLine.setVisibility(View.INVISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
        } else if (position == dataList.size() - 1) {
            topLine.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.INVISIBLE);
        } else {
            topLine.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
        }

        if (item.getIsToday() == 1) {
            // weekOfDay must parse as an integer, or Integer.parseInt throws
            // NumberFormatException.
            todayWeekOfDay = Integer.parseInt(item.getWeekOfDay());
            tvDay.setText("今天");
            viewDay.setBackgroundResource(R.drawable.bg_circle_sign);
        } else {
            // The month comes from the device's current date, not from the item. Calendar.MONTH
            // counts from 0, so in March 1 + 2 gives 3, and the label is "3." followed by the day.
            tvDay.setText(1 + Calendar.getInstance().get(Calendar.MONTH) + "." + item.getDay());
            viewDay.setBackgroundResource(R.drawable.cbg_yuan_1f3864);
        }

        // Treats the row position as a 1-based weekday. With today on weekday 4, dateType-0 rows
        // at positions 0–2 get the first icon and those from position 3 on get the second. Before
        // today is bound (the value is -1), every dateType-0 row gets the first icon.
        if (item.getDateType() == 0 && (todayWeekOfDay == -1 || todayWeekOfDay > position + 1)) {
            imgStatus.setImageResource(R.mipmap.yqd_icon_qd);
        } else if (item.getDateType() == 0 && todayWeekOfDay <= position + 1) {
            imgStatus.setImageResource(R.mipmap.djqd_icon_qd);
        } else {
            imgStatus.setImageResource(R.mipmap.wqd_icon_qd);
        }
    }
}
