package com.ly.seventeen_shuoba.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.p.f_2;
import com.chad.library.a.a.a_2;
import com.chad.library.a.a.c_2;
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

/**
 * Binds itemType 1, text with an optional picture and link, and itemType 2, a picture only; other
 * types skip the content step.
 */
public class MessageDetailAdapter2 extends a_2<MsgDetailBean.ResultBean.DataBean, c_2> {

    public MessageDetailAdapter2(List<MsgDetailBean.ResultBean.DataBean> data) {
        super(data);
        I0(1, R.layout.foot_layout);
        I0(2, R.layout.feedback_item);
    }
    @Override
    protected void J(c_2 helper, MsgDetailBean.ResultBean.DataBean item) {
        // sendTime must match yyyy-MM-dd HH:mm:ss; a parse failure skips the whole time block and
        // leaves the time view as it was last bound.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = item.getSendTime();
        try {
            final TextView textView = helper.Q(R.id.tv_time);
            LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) (textView.getLayoutParams()));
            Date date = sdf.parse(dateString);
            // The first row always shows its time with margins above and below; later rows get
            // only the bottom margin.
            if (helper.j() == 0) {
                helper.V(R.id.tv_time, true);
                String cc = TimeUtils.formatTime(date, true);
                helper.X(R.id.tv_time, cc);
                layoutParams.setMargins(0, DensityUtils.dp2px(MyApplication.getAppContext(), 20f), 0, DensityUtils.dp2px(MyApplication.getAppContext(), 20f));
            } else {
                // show the time only when at least 300 seconds passed since the previous message
                long hrs = Long.parseLong(TimeUtils.getTimestamp(item.getSendTime())) - Long.parseLong(TimeUtils.getTimestamp(B.get(helper.j() - 1).getSendTime()));
                if (hrs >= 300) {
                    helper.V(R.id.tv_time, true);
                    String cc = TimeUtils.formatTime(date, true);
                    helper.X(R.id.tv_time, cc);
                } else {
                    // Hiding has to be explicit because a recycled view may still show a time from
                    // another row.
                    helper.V(R.id.tv_time, false);
                }
                layoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(MyApplication.getAppContext(), 20f));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        switch (item.itemType) {
            case 1:
                helper.X(R.id.tv_content, item.getMessageContent());
                helper.O(R.id.tv_link);
                // Picture and link are hidden when their fields are empty, so a recycled row does
                // not keep another message's content.
                if (TextUtils.isEmpty(item.getPic())) {
                    helper.V(R.id.iv_pic, false);
                } else {
                    com.bumptech.glide.c_2.w(y_2).u(item.getPic()).A0((ImageView) helper.Q(R.id.iv_pic));
                    helper.V(R.id.iv_pic, true);
                }
                if (TextUtils.isEmpty(item.getLinkTarget())) {
                    helper.V(R.id.tv_link, false);
                } else {
                    helper.V(R.id.tv_link, true);
                    helper.X(R.id.tv_link, item.getLinkTarget());
                }
                break;
            case 2:
                // Type 2 rows always load getPic() with corner radius 8, with no empty check.
                com.bumptech.glide.c_2.w(y_2).u(item.getPic()).a(new f_2().p0(new RoundCornerTransform(y_2, 8))).A0((ImageView) helper.Q(R.id.iv_pic));
                helper.O(R.id.iv_pic);
                break;
            default:
                break;
        }

    }
}
