package com.ly.seventeen_shuoba.ui.adapter;

import com.chad.library.a.a.b_2;
import com.chad.library.a.a.c_2;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.MsgListBean;
import com.ly.seventeen_shuoba.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MsgListAdapter extends b_2<MsgListBean.ResultBean.DataBean, c_2> {

    public MsgListAdapter(int layoutResId, List<MsgListBean.ResultBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void J(c_2 helper, MsgListBean.ResultBean.DataBean item) {
        // sendTime must match the pattern yyyy-MM-dd HH:mm:ss. A ParseException skips all three
        // calls in the try block.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String sendTime = item.getSendTime();

        Date date;
        try {
            date = sdf.parse(sendTime);
            helper.X(R.id.name, item.getRelationName());
            helper.X(R.id.msgContent, item.getMessageContent());
            helper.X(R.id.msgTime, TimeUtils.formatDate(date, false));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Only getSystemSend() == 1 picks ic_avatar_system. Every other value falls back to
        // default_avatar.
        if (item.getSystemSend() == 1) {
            helper.W(R.id.icon, R.mipmap.ic_avatar_system);
        } else {
            helper.W(R.id.icon, R.mipmap.default_avatar);
        }

        if (item.getUnReadCount() > 0) {
            helper.V(R.id.unreadCount, true);
            // Counts above 99 collapse to "99+", e.g. 150 gives "99+" and 7 gives "7".
            helper.X(R.id.unreadCount, item.getUnReadCount() > 99? "99+" : ""+item.getUnReadCount());
        } else {
            helper.V(R.id.unreadCount, false);
        }
    }
}
