/*
 * Binds a calendar of sign-in days. Entries without a date become blank cells; the others show the
 * day number, styled as signed, as a later day, or as an unsigned marked day, and today is shown
 * as "今". The studyDate field links cells: it stays 0 until today's cell binds, so the later-day
 * style applies only to cells bound after today's.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.WordSignBean;
import com.ly.seventeen_shuoba.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WordSignAdapter extends BaseQuickAdapter<WordSignBean.DataBean, BaseViewHolder> {
    /**
     * Today's date in millis once today's cell has bound; 0 before that.
     */
    private long studyDate = 0;

    public WordSignAdapter(int layoutResId, List<WordSignBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WordSignBean.DataBean item) {
        if (TextUtils.isEmpty(item.StudyDate)) {
            helper.setGone(R.id.date_num, false);
            helper.setGone(R.id.sign_cur_day, false);
            helper.setGone(R.id.is_sign_day, false);
        } else {
            // StudyDate is in yyyy-MM-dd form, so substring(8) is the day, and "05" parses to 5.
            int date = Integer.parseInt(item.StudyDate.substring(8));
            helper.setText(R.id.date_num, "" + date);
            helper.setGone(R.id.date_num, true);
            if (item.Status == 1) {
                helper.setGone(R.id.is_sign_day, true);
                helper.setGone(R.id.sign_cur_day, false);
                helper.setTextColor(R.id.date_num, Color.parseColor("#FF2D3748"));
                helper.setBackgroundRes(R.id.date_num, R.drawable.date_bg1);
            } else {
                // A day later than today gets no marker. While studyDate is still 0, every
                // unsigned day falls to the red style below.
                if (studyDate != 0 && studyDate < CommonUtils.parseDateToMillis(item.StudyDate, "yyyy-MM-dd")) {
                    helper.setGone(R.id.is_sign_day, false);
                    helper.setGone(R.id.sign_cur_day, false);
                    helper.setTextColor(R.id.date_num, Color.parseColor("#FF2D3748"));
                    helper.setBackgroundRes(R.id.date_num, R.drawable.date_bg1);

                } else {
                    helper.setGone(R.id.is_sign_day, false);
                    helper.setGone(R.id.sign_cur_day, true);
                    helper.setTextColor(R.id.date_num, Color.RED);
                    helper.setBackgroundRes(R.id.date_num, R.drawable.date_bg2);
                }

            }

            // Today is formatted using the device's default locale and time zone.
            String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
            if (TextUtils.equals(day,item.StudyDate)){
                studyDate=CommonUtils.parseDateToMillis(item.StudyDate, "yyyy-MM-dd");
                helper.setText(R.id.date_num, "今");
                helper.setTextColor(R.id.date_num, Color.WHITE);
                helper.setBackgroundRes(R.id.date_num, R.drawable.date_bg3);
                // The unsigned branch above showed sign_cur_day for today, because today is not
                // later than itself. It is hidden again here.
                if (item.Status==0){
                    helper.setGone(R.id.sign_cur_day, false);
                }

            }

        }
    }
}
