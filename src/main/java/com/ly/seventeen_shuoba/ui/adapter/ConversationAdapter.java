/*
 * Binds chat records into one of three layouts, chosen by itemType. Types 1 and 2 share one
 * binding: role name, real name, duration, a time header and a voice bubble whose width steps up
 * with the duration. Type 3 shows up to two lines split out of AnswerAudio. Whether the time
 * header shows depends on the record just before this one in mData, so the list must be in time
 * order.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ConversationBean;
import com.ly.seventeen_shuoba.utils.TimeUtils;
import com.ly.seventeen_shuoba.widget.DensityUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ConversationAdapter extends BaseMultiItemQuickAdapter<ConversationBean.DataBean.RecordsBean, com.chad.library.adapter.base.BaseViewHolder> {
    private static final int TYPE_LEFT = 1;//左边

    private static final int TYPE_RIGHT = 2;//右边

    private static final int TYPE_FAKU = 3;//范库

    /**
     * itemType values 1, 2 and 3 must match these constants. Any other value reaches no case in convert,
     * so nothing is bound for it.
     */
    public ConversationAdapter(List<ConversationBean.DataBean.RecordsBean> data) {
        // Each itemType gets its own layout here. convert then looks up views by id in the layout
        // that was registered for that item's type.
        super(data);
        addItemType(TYPE_LEFT, R.layout.adapter_audio_left);
        addItemType(TYPE_RIGHT, R.layout.adapter_audio_right);
        addItemType(TYPE_FAKU, R.layout.adapter_audio_faku);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder holder, ConversationBean.DataBean.RecordsBean recordsBean) {
        switch (recordsBean.itemType) {
            case 3://范库
                if (!TextUtils.isEmpty(recordsBean.AnswerAudio)) {
                    // AnswerAudio is split on CRLF. With one piece, only tv_laba1 shows. With two
                    // or more, both lines show and any piece after the second is dropped. For
                    // example, "a\r\nb\r\nc" shows "a" and "b".
                    String[] fankus = recordsBean.AnswerAudio.split("\r\n");
                    if (fankus.length == 1) {
                        //只有一个范库
                        holder.setGone(R.id.tv_laba1, true);
                        // In this library the setGone flag means "visible": true shows the view
                        // and false sets it to GONE.
                        holder.setGone(R.id.tv_laba2, false);
                        holder.setText(R.id.tv_laba1, fankus[0]);
                    } else {
                        //有两个范库
                        holder.setGone(R.id.tv_laba1, true);
                        holder.setGone(R.id.tv_laba2, true);
                        holder.setText(R.id.tv_laba1, fankus[0]);
                        holder.setText(R.id.tv_laba2, fankus[1]);
                    }

                } else {
                    // An empty or null AnswerAudio hides both lines. A recycled holder would
                    // otherwise keep the lines from the last item it showed.
                    holder.setGone(R.id.tv_laba1, false);
                    holder.setGone(R.id.tv_laba2, false);
                }

                break;
            case TYPE_LEFT:
            case TYPE_RIGHT:
                holder.setText(R.id.tv_role_name, recordsBean.RoleName);
                holder.setText(R.id.tv_title, recordsBean.RealName);
                // The duration is followed by an apostrophe, so 12 shows as "12'".
                holder.setText(R.id.tv_voice_length, recordsBean.AudioDuration + "'");
                // CreateTime must match this pattern. If it does not, the ParseException skips all
                // of the time setup, and the row keeps whatever time header and margins it had
                // before.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    String time = recordsBean.CreateTime;
                    TextView timeView = holder.getView(R.id.tv_time);
                    LinearLayout.LayoutParams timeParams = (LinearLayout.LayoutParams) timeView.getLayoutParams();
                    Date date = sdf.parse(time);
                    // The first row always shows its time, with 20dp above and 20dp below.
                    if (holder.getAdapterPosition() == 0)//第一个显示时间
                    {
                        holder.setGone(R.id.tv_time, true);
                        holder.setText(R.id.tv_time, TimeUtils.formatDateTime(date, true));
                        timeParams.setMargins(0, DensityUtils.dpToPx(MyApplication.getAppContext(), 20.0F), 0, DensityUtils.dpToPx(MyApplication.getAppContext(), 20.0F));
                    } else {
                        // Both values come from TimeUtils.toTimestamp and are compared as longs.
                        // The previous value belongs to the record one position up in mData.
                        long currentTimeStamp = Long.parseLong(TimeUtils.toTimestamp(recordsBean.CreateTime));
                        long previousTimeStamp = Long.parseLong(TimeUtils.toTimestamp(mData.get(holder.getAdapterPosition() - 1).CreateTime));
                        // 5 * 60 = 300, in whatever unit TimeUtils.toTimestamp returns. A gap of
                        // 300 or more from the record at getAdapterPosition() - 1 shows the time again; a smaller
                        // gap hides it.
                        if (currentTimeStamp - previousTimeStamp >= 5 * 60) {
                            holder.setGone(R.id.tv_time, true);
                            holder.setText(R.id.tv_time, TimeUtils.formatDateTime(date, true));
                        } else {
                            holder.setGone(R.id.tv_time, false);
                        }
                        // Rows after the first get no top margin and keep a 20dp bottom margin,
                        // whether or not the time shows.
                        timeParams.setMargins(0, 0, 0, DensityUtils.dpToPx(MyApplication.getAppContext(), 20.0F));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                RelativeLayout relativeLayoutVoice = holder.getView(R.id.rl_voice);
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) relativeLayoutVoice.getLayoutParams();
                // The bubble width steps with the duration: up to 10 gives 75dp, up to 20 gives
                // 112dp, up to 40 gives 135dp, and anything above gives 150dp. For example, a
                // duration of 15 fails the first test, passes the second and gets 112dp.
                if (recordsBean.AudioDuration <= 10) {
                    params1.width = DensityUtils.dpToPx(mContext, 75.0F);
                } else if (recordsBean.AudioDuration <= 20) {
                    params1.width = DensityUtils.dpToPx(mContext, 112.0F);
                } else if (recordsBean.AudioDuration <= 40) {
                    params1.width = DensityUtils.dpToPx(mContext, 135.0F);
                } else {
                    params1.width = DensityUtils.dpToPx(mContext, 150.0F);
                }
                // The params are set back on the view so the new width takes effect.
                relativeLayoutVoice.setLayoutParams(params1);

                break;
        }
    }
}
