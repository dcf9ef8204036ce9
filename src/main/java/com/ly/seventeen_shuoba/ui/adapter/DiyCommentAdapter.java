/*
 * Binds one comment row per DiyCommentBean.DataBean: the user name, a click target on ll_audio,
 * and an audio icon whose animation follows the item's isPlay flag.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.DiyCommentBean;

import java.util.List;

public class DiyCommentAdapter extends BaseQuickAdapter<DiyCommentBean.DataBean, BaseViewHolder> {

    public DiyCommentAdapter(int layoutResId, List<DiyCommentBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert( BaseViewHolder helper, DiyCommentBean.DataBean item) {
        helper.setText(R.id.tv_name,item.UserName);
        helper.addOnClickListener(R.id.ll_audio);
        ImageView imageView = helper.getView(R.id.audio_picture);
        // When playing, the animation-list resource is set and started; the isRunning check avoids
        // calling start again on a drawable that is already running.
        if (item.isPlay) {
            imageView.setImageResource(R.drawable.nim_audio_animation_list_right);
            AnimationDrawable drawable = ((AnimationDrawable) imageView.getDrawable());
            if (!drawable.isRunning()) {
                drawable.start();
            }
        } else {
            // A stopped row is reset only if its current drawable is an AnimationDrawable, so a
            // row already showing the static icon is left unchanged.
            if (imageView.getDrawable() instanceof AnimationDrawable) {
                AnimationDrawable drawable = ((AnimationDrawable) imageView.getDrawable());
                if (drawable.isRunning()) {
                    drawable.stop();
                }
                imageView.setImageResource(R.mipmap.audio_minimizing_icon);
            }

        }

    }
}
