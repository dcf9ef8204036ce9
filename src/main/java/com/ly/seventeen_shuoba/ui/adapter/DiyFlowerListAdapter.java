/*
 * Binds one row per person: name, like, flower and comment counts, a heart for IsLiked and a
 * second like icon for likeFlower. A play button is styled as enabled only when Status is "2".
 * Taps on the name, the like area and the play button are registered so that the adapter's
 * child-click listener receives them.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.DiyFlowerListBean;

import java.util.List;

public class DiyFlowerListAdapter extends BaseQuickAdapter<DiyFlowerListBean.DataBean, BaseViewHolder> {

  public DiyFlowerListAdapter(int layoutResId, List<DiyFlowerListBean.DataBean> data) {
    super(layoutResId, data);
  }

  @Override protected void convert(BaseViewHolder helper, DiyFlowerListBean.DataBean item) {
    helper.setText(R.id.tv_flower_title, item.RealName);
    // Counts are turned into strings, because an int passed to setText would be treated as a
    // string resource id.
    helper.setText(R.id.tv_like_count, item.ReceiveLikeCount+"");
    helper.setText(R.id.tv_gift_count, item.ReceiveFlowerCount+"");
    helper.setText(R.id.tv_comment_count, item.ReceiveCommentCount+"");
    helper.setImageResource(R.id.iv_like_question, item.IsLiked ? R.mipmap.heart_liked:R.mipmap.heart_normal);
    // Both extra views are hidden on every row.
    helper.setGone(R.id.iv_flower_extra, false);
    // Only likeFlower equal to 1 shows the liked icon; any other value shows the not-liked one.
    helper.setImageResource(R.id.iv_has_liked, item.likeFlower==1 ?R.mipmap.ic_has_liked:R.mipmap.ic_not_like);
    helper.setGone(R.id.tv_flower_extra, false);
    // Status "2" gives the enabled colours; any other value, null included, gives the disabled
    // ones. Only styling changes, since the click below is registered either way.
    helper.setTextColor(R.id.tv_play_video, Color.parseColor(TextUtils.equals(item.Status,"2")?"#FF70859E":"#d9d1c9"));
    helper.setBackgroundRes(R.id.tv_play_video, TextUtils.equals(item.Status,"2")?R.drawable.bg_play_enabled:R.drawable.bg_play_disabled);
    helper.addOnClickListener(R.id.tv_realName);
    helper.addOnClickListener(R.id.ll_like);
    helper.addOnClickListener(R.id.tv_play_video);
  }
}
