/*
 * Numbers each item by its 1-based position and styles it orange with white text when it has an
 * audio path, or blue with blue text when it does not.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;

import java.util.List;

public class ItemDetailAdapter extends BaseQuickAdapter<ItemDetailBean.ListBean, BaseViewHolder> {


  public ItemDetailAdapter(int layoutResId, List<ItemDetailBean.ListBean> data) {
    super(layoutResId, data);
  }

  @Override protected void convert(BaseViewHolder helper, ItemDetailBean.ListBean item) {
    // The number is set before the try block, so it shows even if the styling below fails.
    helper.setText(R.id.tv_content, (helper.getAdapterPosition() + 1) + "");
    // Any Throwable during styling is swallowed; the row then keeps whatever background and colour
    // its view already had.
    try {
      if (TextUtils.isEmpty(item.getAudioPath())) {
        helper.setBackgroundRes(R.id.tv_content, R.drawable.voice_blue);
        helper.setTextColor(R.id.tv_content, Color.parseColor("#437EA6"));
      }
      else {
        helper.setBackgroundRes(R.id.tv_content, R.drawable.voice_orange);
        helper.setTextColor(R.id.tv_content, Color.WHITE);
      }
    } catch (Throwable ignored) {
    }
  }
}
