/*
 * Binds video entries to a fixed card layout: the name, an optional skill line, a minutes:seconds
 * duration, and a cover loaded by Glide. The same default image is shown while the cover loads and
 * when loading fails. Taps on the play icon go to the adapter's child click listener.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.TeachingVideoListBean;

import java.util.List;
import java.util.Locale;

public class TeachingVideoAdapter2 extends BaseQuickAdapter<TeachingVideoListBean.VideoData, BaseViewHolder> {
    public TeachingVideoAdapter2(List<TeachingVideoListBean.VideoData> data) {
        super(R.layout.item_teaching_video3, data);
    }

    private String formatDuration(int seconds) {
        // Negative input is clamped to zero, and minutes are not wrapped into hours: 125 gives
        // "02:05" and 3725 gives "62:05".
        int safeSeconds = Math.max(seconds, 0);
        return String.format(Locale.getDefault(), "%02d:%02d",
                safeSeconds / 60,
                safeSeconds % 60);
    }

    @Override
    protected void convert(BaseViewHolder holder, TeachingVideoListBean.VideoData item) {
        holder.setText(R.id.tv_name, item.getNameValue());
        holder.setText(R.id.tv_skill, item.getSkillValue());
        // The skill line is shown only when its text is non-empty; the boolean passed to setGone
        // means visible.
        holder.setGone(R.id.tv_skill, !TextUtils.isEmpty(item.getSkillValue()));
        holder.setText(R.id.tv_duration, formatDuration(item.getDurationValue()));
        holder.addOnClickListener(R.id.iv_teaching_play_icon);

        ImageView imageView = holder.getView(R.id.iv_cover);
        Glide.with(mContext)
                .load(item.getImgUrlValue())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_image_default_2)
                        .error(R.mipmap.ic_image_default_2))
                .into(imageView);
    }
}
