/*
 * Binds unfinished homework rows: title, assignment time as "MM-dd HH:mm" after "布置于", a return
 * marker when returnFlag is "1", a time-status line, a fixed 75% progress display and a cover
 * image. Type "36" homework shows the remaining-time text only while the current time lies inside
 * its easyBeginTime–easyExpireTime window, and shows the window itself otherwise. Other types
 * always show the remaining-time text. The whole bind runs inside one catch, so any failure stops
 * the row's binding at that step and leaves later views as they were.
 */
package com.ly.seventeen_shuoba.ui.adapter;


import com.ly.seventeen_shuoba.R;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.bean.UnFinishBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HomeworkListAdapter extends BaseQuickAdapter<UnFinishBean.HomeWorkListBean,BaseViewHolder> {

    public HomeworkListAdapter(int layoutResId, List<UnFinishBean.HomeWorkListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnFinishBean.HomeWorkListBean item) {
        try {
            String unit = "MM-dd HH:mm";
            SimpleDateFormat sdr = new SimpleDateFormat(unit);
            helper.setText(R.id.tv_title, item.getHomeworkTitle());
            helper.setText(R.id.tv_time, "布置于"+ sdr.format(item.getCreateTime()));
            // Registering both child ids lets the adapter's item-child click listener receive taps
            // on these two views.
            helper.addOnClickListener(R.id.tv_look);
            helper.addOnClickListener(R.id.tv_enter);

            if (TextUtils.equals("1",item.returnFlag)){
                helper.setGone(R.id.tv_back,true);
            }else{
                helper.setGone(R.id.tv_back,false);
            }

            String homeworkType = item.getHomeworkType();
            if (!TextUtils.isEmpty(homeworkType) && TextUtils.equals("36",homeworkType)){
                helper.setGone(R.id.tv_look,false);
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date currTime = new Date(System.currentTimeMillis());
                // Both times must be non-null "yyyy-MM-dd HH:mm:ss" strings; a null or unparseable
                // value throws and ends the bind in the catch.
                Date easyBeginTime = simpleDateFormat.parse(item.easyBeginTime);
                Date easyExpireTime = simpleDateFormat.parse(item.easyExpireTime);
                TextView textView = helper.getView(R.id.end_time);
                // Both ends of the window are inclusive.
                if ((currTime.getTime() >= easyBeginTime.getTime()) && (currTime.getTime() <= easyExpireTime.getTime()) ){
                    String surplusTime = item.getSurplusTime() == null ? "" : item.getSurplusTime();
                    String time = "";
                    String unit2 = "";
                    // The first two characters become a prefix, and the marker is replaced by a
                    // colon: "剩余2天" gives "剩余" plus ":2天", shown as "剩余:2天". Text with neither
                    // marker shows as empty and keeps the recycled view's colour.
                    if (surplusTime.contains("剩余")) {
                        time = surplusTime.substring(0, 2);
                        unit2 = surplusTime.replace("剩余", ":");
                        textView.setTextColor(mContext.getResources().getColor(R.color.color_time_left));
                    } else if (surplusTime.contains("已超时")) {
                        // "已超时1天" gives "超时" plus ":1天", shown as "超时:1天". The marker guarantees
                        // at least three characters, so the substring stays in range.
                        time = surplusTime.substring(1, 3);
                        unit2 = surplusTime.replace("已超时", ":");
                        textView.setTextColor(mContext.getResources().getColor(2131099784));
                    }
                    textView.setText(time + unit2);


                }else{
                    // Outside the window both ends are shown on two lines: the begin time with "起"
                    // and the expiry time with "止".
                    SimpleDateFormat sdformat = new SimpleDateFormat(unit);
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_time_left));
                    textView.setText(sdformat.format(easyBeginTime) +"起\n"+
                            sdformat.format(easyExpireTime) + "止");
                }

            }else {

                if (!TextUtils.isEmpty(homeworkType) && (
                        homeworkType.equals("19") || homeworkType.equals("20")
                                || homeworkType.equals("21") || homeworkType.equals("22")
                                || homeworkType.equals("71") || homeworkType.equals("72")
                                || homeworkType.equals("75")
                )) {
                    helper.setGone(R.id.tv_look, false);
                } else {
                    helper.setGone(R.id.tv_look, false);
                }


                TextView textView = helper.getView(R.id.end_time);
                String surplusTime = item.getSurplusTime() == null ? "" : item.getSurplusTime();
                String time = "";
                String unit2 = "";
                if (surplusTime.contains("剩余")) {
                    time = surplusTime.substring(0, 2);
                    unit2 = surplusTime.replace("剩余", ":");
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_time_left));
                } else if (surplusTime.contains("已超时")) {
                    time = surplusTime.substring(1, 3);
                    unit2 = surplusTime.replace("已超时", ":");
                    textView.setTextColor(mContext.getResources().getColor(2131099784));
                }
                textView.setText(time + unit2);

            }

            // Every row gets progress 75 of 100, which matches the "已完成75%" label below.
            ProgressBar rv = helper.getView(R.id.progressBar);
            rv.setMax(100);
            rv.setProgress(75);

            // Concatenating with "" turns a null URL into the text "null" instead of passing null
            // to Glide.
            Glide
                    .with(mContext)
                    .load("" + item.getImgurl())
                    .centerCrop()
                    .into((RoundedImageView) helper.getView(R.id.iv_src));
            helper.setText(R.id.tv_schedule, "已完成75%");

        } catch (Throwable throwable) {
        }
    }
}
