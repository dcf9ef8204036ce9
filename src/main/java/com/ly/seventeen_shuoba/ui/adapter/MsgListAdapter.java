package com.ly.seventeen_shuoba.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.MsgListBean;
import com.ly.seventeen_shuoba.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MsgListAdapter extends BaseQuickAdapter<MsgListBean.ResultBean.DataBean, BaseViewHolder> {

    public MsgListAdapter(int layoutResId, List<MsgListBean.ResultBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgListBean.ResultBean.DataBean item) {
        // sendTime must match the pattern yyyy-MM-dd HH:mm:ss. A ParseException skips all three
        // calls in the try block.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String sendTime = item.getSendTime();

        Date date;
        try {
            date = sdf.parse(sendTime);
            helper.setText(R.id.name, item.getRelationName());
            helper.setText(R.id.msgContent, item.getMessageContent());
            helper.setText(R.id.msgTime, TimeUtils.formatDate(date, false));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Only getSystemSend() == 1 picks ic_avatar_system. Every other value falls back to
        // default_avatar.
        if (item.getSystemSend() == 1) {
            helper.setImageResource(R.id.icon, R.mipmap.ic_avatar_system);
        } else {
            helper.setImageResource(R.id.icon, R.mipmap.default_avatar);
        }

        if (item.getUnReadCount() > 0) {
            helper.setGone(R.id.unreadCount, true);
            // Counts above 99 collapse to "99+", e.g. 150 gives "99+" and 7 gives "7".
            helper.setText(R.id.unreadCount, item.getUnReadCount() > 99? "99+" : ""+item.getUnReadCount());
        } else {
            helper.setGone(R.id.unreadCount, false);
        }
    }
}
