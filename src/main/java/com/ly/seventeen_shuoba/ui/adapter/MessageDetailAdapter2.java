/*
 * Lays out a message thread with the two row types registered in the constructor. Type 1 shows
 * text, an optional picture and an optional link; type 2 shows a rounded picture. Before binding
 * the content, each row decides whether to show its timestamp by comparing its send time with the
 * item before it in list order.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.MsgDetailBean;
import com.ly.seventeen_shuoba.utils.TimeUtils;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.ly.seventeen_shuoba.widget.RoundCornerTransform;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MessageDetailAdapter2 extends BaseMultiItemQuickAdapter<MsgDetailBean.ResultBean.DataBean, BaseViewHolder> {

    public MessageDetailAdapter2(List<MsgDetailBean.ResultBean.DataBean> data) {
        super(data);
        // These keys match item.itemType, which the switch in convert reads again to choose what
        // to bind.
        addItemType(1, R.layout.foot_layout);
        addItemType(2, R.layout.feedback_item);
    }
    @Override
    protected void convert(BaseViewHolder helper, MsgDetailBean.ResultBean.DataBean item) {
        // A send time that does not match this pattern throws ParseException and jumps to the
        // catch block, so that row's time label and margins are not set.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = item.getSendTime();
        try {
            final TextView textView = helper.getView(R.id.tv_time);
            LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) (textView.getLayoutParams()));
            Date date = sdf.parse(dateString);
            // The first row always shows its time, with a 20dp margin above and below.
            if (helper.getAdapterPosition() == 0) {
                helper.setGone(R.id.tv_time, true);
                String cc = TimeUtils.formatTime(date, true);
                helper.setText(R.id.tv_time, cc);
                layoutParams.setMargins(0, DensityUtils.dp2px(MyApplication.getAppContext(), 20f), 0, DensityUtils.dp2px(MyApplication.getAppContext(), 20f));
            } else {
                // show the time only when at least 300 seconds passed since the previous message
                long hrs = Long.parseLong(TimeUtils.getTimestamp(item.getSendTime())) - Long.parseLong(TimeUtils.getTimestamp(mData.get(helper.getAdapterPosition() - 1).getSendTime()));
                if (hrs >= 300) {
                    helper.setGone(R.id.tv_time, true);
                    String cc = TimeUtils.formatTime(date, true);
                    helper.setText(R.id.tv_time, cc);
                } else {
                    helper.setGone(R.id.tv_time, false);
                }
                // Rows after the first get no top margin and a 20dp margin below.
                layoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(MyApplication.getAppContext(), 20f));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        switch (item.itemType) {
            case 1:
                helper.setText(R.id.tv_content, item.getMessageContent());
                helper.addOnClickListener(R.id.tv_link);
                // An empty picture or link hides its view, so a recycled row does not show another
                // message's picture or link.
                if (TextUtils.isEmpty(item.getPic())) {
                    helper.setGone(R.id.iv_pic, false);
                } else {
                    com.bumptech.glide.Glide.with(mContext).load(item.getPic()).into((ImageView) helper.getView(R.id.iv_pic));
                    helper.setGone(R.id.iv_pic, true);
                }
                if (TextUtils.isEmpty(item.getLinkTarget())) {
                    helper.setGone(R.id.tv_link, false);
                } else {
                    helper.setGone(R.id.tv_link, true);
                    helper.setText(R.id.tv_link, item.getLinkTarget());
                }
                break;
            case 2:
                // Type 2 rounds the picture's corners with radius 8. Taps on the picture go to the
                // child-click callback.
                com.bumptech.glide.Glide.with(mContext).load(item.getPic()).apply(RequestOptions.bitmapTransform(new RoundCornerTransform(mContext, 8))).into((ImageView) helper.getView(R.id.iv_pic));
                helper.addOnClickListener(R.id.iv_pic);
                break;
            default:
                break;
        }

    }
}
