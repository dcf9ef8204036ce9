/*
 * Binds student answer records into a chat-style list, with type-1 items on a left layout and
 * type-2 items on a right one. An answer with audio shows a voice bubble whose width grows with
 * its duration and whose icon animates while isPlaying is set. An answer without audio loads
 * AnswerText as an image instead. isPlaying is only read during binding, so a row must be bound
 * again for its icon to start or stop.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ClickGroupBean;
import com.ly.seventeen_shuoba.widget.DensityUtils;

import java.util.List;

public class AnswerRecordAdapter extends BaseMultiItemQuickAdapter<ClickGroupBean.DataBean.AnswerRecordsBean, BaseViewHolder> {


    public AnswerRecordAdapter(List<ClickGroupBean.DataBean.AnswerRecordsBean> data) {
        super(data);
        // The numbers 1 and 2 must match the itemType values the records carry, because the base
        // adapter picks the layout by that type.
        addItemType(1, R.layout.item_rv_answer_record_left);
        addItemType(2, R.layout.item_rv_answer_record_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClickGroupBean.DataBean.AnswerRecordsBean item) {
        helper.setText(R.id.tv_studentNo, item.StudentNo);
        helper.setText(R.id.tv_name, item.StudentName);
        // A duration of 8 shows as 8''.
        helper.setText(R.id.tv_audio_duration, item.AudioDuration + "''");
        ImageView iv_voice = helper.getView(R.id.iv_voice);

        if (!TextUtils.isEmpty(item.AnswerAudio)) {
            // setGone with true makes a view visible and with false makes it gone, so this shows
            // the voice bubble and hides the image view.
            helper.setGone(R.id.ll_audio, true);
            helper.setGone(R.id.iv_img, false);
            RelativeLayout ll_audio = helper.getView(R.id.ll_audio);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_audio.getLayoutParams();
            // Width steps by duration: up to 10 gives 75dp, up to 20 gives 112dp, up to 40 gives
            // 135dp, and anything longer gives 150dp. A duration of 15 falls in the second band.
            if (item.AudioDuration <= 10) {
                params.width = DensityUtils.dp2px(mContext, 75);
            } else if (item.AudioDuration <= 20) {
                params.width = DensityUtils.dp2px(mContext, 112);
            } else if (item.AudioDuration <= 40) {
                params.width = DensityUtils.dp2px(mContext, 135);
            } else {
                params.width = DensityUtils.dp2px(mContext, 150);
            }
            ll_audio.setLayoutParams(params);

            if (item.isPlaying) {
                // A fresh animation drawable is set and started, facing the same side as the left
                // or right layout.
                if (item.itemType == 1) {
                    iv_voice.setImageResource(R.drawable.img_anim);
                    AnimationDrawable animationDrawable = (AnimationDrawable) iv_voice.getDrawable();
                    if (!animationDrawable.isRunning()) animationDrawable.start();
                } else {
                    iv_voice.setImageResource(R.drawable.img_anim_right);
                    AnimationDrawable animationDrawable = (AnimationDrawable) iv_voice.getDrawable();
                    if (!animationDrawable.isRunning()) animationDrawable.start();
                }
            } else {
                if (iv_voice.getDrawable() instanceof AnimationDrawable) {// 由于源图片是AnimationDrawable，所以图片为AnimationDrawable，如果图片为其他则转换会出错
                    AnimationDrawable drawable = (AnimationDrawable) iv_voice.getDrawable();
                    // A row that was playing has its animation stopped here before the drawable is
                    // swapped for the static left or right icon.
                    if (drawable.isRunning()) {
                        drawable.stop();
                    }
                }
                if (item.itemType == 1) {
                    iv_voice.setImageResource(R.mipmap.icon_voice_left_three);
                } else {
                    iv_voice.setImageResource(R.mipmap.icon_voice_right_three);
                }
            }
        } else {
            // Without audio the answer is shown as a picture, with AnswerText given to Glide as
            // the image source.
            helper.setGone(R.id.ll_audio, false);
            helper.setGone(R.id.iv_img, true);
            com.bumptech.glide.Glide.with(mContext).load(item.AnswerText).into((ImageView) helper.getView(R.id.iv_img));
        }

    }
}
