/*
 * Binds recommended picture books: a title, a date cut from recommendTime, an unread tag and
 * optional strategy and skill lines. The cover is loaded with Glide, using the default head icon
 * as both placeholder and error image, and a free marker depends on sourceType. Taps on the detail
 * label and the whole row are registered for the child-click listener.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.PictureBookBean;

import java.util.List;

public class PictureBookAdapter3 extends BaseQuickAdapter<PictureBookBean.ResultBean.DataBean, BaseViewHolder> {

  public PictureBookAdapter3(int layoutResId, List<PictureBookBean.ResultBean.DataBean> data) {
    super(layoutResId, data);
  }

  @Override protected void convert(BaseViewHolder helper, PictureBookBean.ResultBean.DataBean item) {
    // Keeps the first 11 characters, so recommendTime must be at least that long or substring
    // throws StringIndexOutOfBoundsException.
    String date = item.recommendTime.substring(0, 11);
    helper.setText(R.id.tv_picture_book_title, item.bookTitle);
    helper.setText(R.id.tv_picture_book_date, date);
    helper.addOnClickListener(R.id.tv_picture_book_detail);
    helper.addOnClickListener(R.id.ll_picture_book);
    // The tag is shown only while markRead is 0.
    helper.setGone(R.id.iv_tag,item.markRead==0);
    // An empty strategy hides the line; otherwise the value is shown after its label.
    if (TextUtils.isEmpty(item.strategy)){
      helper.setGone(R.id.tv_strategy,false);
    }else {
      helper.setGone(R.id.tv_strategy, true);
      helper.setText(R.id.tv_strategy,"策略："+(TextUtils.isEmpty(item.strategy)?"":item.strategy));
    }

    if (TextUtils.isEmpty(item.skill)){
      helper.setGone(R.id.tv_skill,false);
    }else {
      helper.setGone(R.id.tv_skill, true);
      helper.setText(R.id.tv_skill,"技能："+(TextUtils.isEmpty(item.skill)?"":item.skill));
    }

    Glide.with(mContext).load(item.cover)
        .apply(new RequestOptions().placeholder(R.mipmap.default_head_icon)
            .error(R.mipmap.default_head_icon))
        .into((ImageView) helper.getView(R.id.iv_head));

    // sourceType 1 hides the free marker and 2 shows it. Any other value leaves it as the recycled
    // view last had it.
    if(item.sourceType == 1) {
      helper.setGone(R.id.tv_free, false);
    }
    else if(item.sourceType == 2) {
      helper.setGone(R.id.tv_free, true);
    }
  }
}
