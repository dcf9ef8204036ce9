/*
 * Binds message items into a conversation, with type-1 items on a left layout and type-2 items on
 * a right one. Each row shows the message text, with a link target appended in a highlight colour
 * when link parameters are present. A time header appears on the first row and wherever a message
 * comes at least the threshold after the previous one. That check reads the item just above from
 * mData, so the result depends on list order.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.MsgDetailBean;
import com.ly.seventeen_shuoba.utils.TimeUtils;
import com.ly.seventeen_shuoba.widget.DensityUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MessageDetailAdapter extends BaseMultiItemQuickAdapter<MsgDetailBean.ResultBean.DataBean, BaseViewHolder> {


    public MessageDetailAdapter(List<MsgDetailBean.ResultBean.DataBean> data) {
        super(data);
        addItemType(1, R.layout.item_rv_msg_left);
        addItemType(2, R.layout.item_rv_msg_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgDetailBean.ResultBean.DataBean item) {
        helper.getItemViewType();
        // The target is appended only when both linkParams and the link target are non-empty.
        // Otherwise the plain content is shown.
        if (TextUtils.isEmpty(item.linkParams)) {
            helper.setText(R.id.tv_message, item.getMessageContent());
        } else {
            if (!TextUtils.isEmpty(item.getLinkTarget())) {
                String message = item.getMessageContent() + item.getLinkTarget();
                SpannableString spannableString = new SpannableString(message);
                // Only the appended target is coloured: content "Hi " plus target "open" colours
                // characters 3 to 7.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#f3684e")),
                        item.getMessageContent().length(), (item.getMessageContent() + item.getLinkTarget()).length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_message, spannableString);
            } else {
                helper.setText(R.id.tv_message, item.getMessageContent());
            }
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        String sendTime = item.getSendTime();
        try {
            TextView time_message = helper.getView(R.id.time_message);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) time_message.getLayoutParams();
            // A sendTime that does not match yyyy-MM-dd HH:mm:ss throws here, and the catch leaves
            // the time view's visibility and margins as they were.
            date = simpleDateFormat.parse(sendTime);
            // The first row always shows its time, with 20dp of margin above and below.
            if (helper.getAdapterPosition() == 0) {
                helper.setGone(R.id.time_message, true);
                helper.setText(R.id.time_message, TimeUtils.formatMessageTime(date, true));
                params.setMargins(0, DensityUtils.dp2px(MyApplication.getAppContext(), 20), 0,
                        DensityUtils.dp2px(MyApplication.getAppContext(), 20));
            } else {
                long preTime = Long.parseLong(TimeUtils.toTimestamp(item.getSendTime()));
                long time = Long.parseLong(TimeUtils.toTimestamp(mData.get(helper.getAdapterPosition() - 1).getSendTime()));
                // This is the current item's time minus the previous item's: timestamps 1400 and
                // 1000 give 400, which shows the header, while a negative gap hides it.
                long deltaTime = preTime - time;
                // show the time only when at least 300 passed since the previous message
                if (deltaTime >= 300) {
                    helper.setGone(R.id.time_message, true);
                    helper.setText(R.id.time_message, TimeUtils.formatMessageTime(date, true));
                } else {
                    helper.setGone(R.id.time_message, false);
                }
                // Later rows get only a 20dp bottom margin, whether or not the time is shown.
                params.setMargins(0, 0, 0, DensityUtils.dp2px(MyApplication.getAppContext(), 20));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

}
