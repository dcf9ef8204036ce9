package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.bean.SelfStudyBean;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.RoundedCornerTransform;

import java.util.List;

public class SelfStudyAdapter extends BaseQuickAdapter<SelfStudyBean.QuestionListBean, BaseViewHolder> {


    public SelfStudyAdapter(int layoutResId, List<SelfStudyBean.QuestionListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelfStudyBean.QuestionListBean item) {
        TextView tv_question = holder.getView(2131298514);
        CommonUtils.setHtmlText(item.Name, tv_question);
        // Both branches pass the same two ids with opposite flags, so a recycled row never keeps
        // the previous item's image state.
        if (TextUtils.isEmpty(item.ImgUrl)){
            holder.setGone(2131297246, true);
            holder.setGone(2131296862, false);
        } else {
            holder.setGone(2131297246, false);
            holder.setGone(2131296862, true);
            ImageView imageView = holder.getView(2131296862);
            com.bumptech.glide.Glide.with(mContext).load(item.ImgUrl).apply(new RequestOptions().transform(new RoundedCornerTransform(mContext, 10))).into(imageView);
        }
        // The icon is set in both branches because rows are reused. The playing resource is cast
        // to AnimationDrawable, so it must stay an animation drawable.
        ImageView voiceImageView = holder.getView(2131296869);
        if (item.isPlaying) {
            voiceImageView.setImageResource(2131230978);
            AnimationDrawable animationDrawable = (AnimationDrawable) voiceImageView.getDrawable();
            // This check means binding a playing row again makes no second start call.
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        } else {
            voiceImageView.setImageResource(2131624690);
        }
    }
}
