/*
 * Binds one row per answered question. Each row has a zero-padded question number, a correct or
 * wrong label with its colour and a matching voice icon, and a thumbnail of the item's error
 * picture. Taps on the photo label, the thumbnail and the voice button go to the adapter's
 * child-click callback.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.Type25AnswerBean;
import com.ly.seventeen_shuoba.widget.RoundCornerTransform;

import java.util.List;

public class WisdomScoreAnswerAdapter extends BaseQuickAdapter<Type25AnswerBean.ResultBean.WisdomScoreStuQueListBean, BaseViewHolder> {

    public WisdomScoreAnswerAdapter(int layoutResId, List<Type25AnswerBean.ResultBean.WisdomScoreStuQueListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Type25AnswerBean.ResultBean.WisdomScoreStuQueListBean item) {
        String queNum = item.getQueNum()+"";
        // A one-character number gets a leading zero, so 7 becomes "07" while 12 stays "12".
        if(queNum.length() ==1){
            queNum = "0"+item.getQueNum();
        }else{
            queNum = item.getQueNum()+"";
        }
        holder.setText(R.id.tv_que_num,queNum);
        // The photo label text depends on whether an error picture is already set.
        holder.setText(R.id.tv_photo,TextUtils.isEmpty(item.getErrorPic())?"上传图片":"更改图片");
        holder.setText(R.id.tv_item_type,item.isErrorAnswer()?"错误":"正确");
        holder.setTextColor(R.id.tv_item_type, Color.parseColor(item.isErrorAnswer()?"#FC6A71":"#00CD48"));
        holder.setImageResource(R.id.btn_voice,item.isErrorAnswer()? R.drawable.icon_play_word_red:R.drawable.icon_play_word_green);
        holder.addOnClickListener(R.id.tv_photo);
        holder.addOnClickListener(R.id.iv_icon);
        holder.addOnClickListener(R.id.btn_voice);

        // The thumbnail gets corners of radius 2.
        com.bumptech.glide.Glide.with(mContext).load(item.getErrorPic())
                .apply(new RequestOptions().transform(new RoundCornerTransform(mContext, 2)))
                .into((ImageView) holder.getView(R.id.iv_icon));
    }
}
