/*
 * Binds self-study questions. Each row shows the question name as HTML, either the text block or a
 * rounded image depending on ImgUrl, and a speaker icon that animates while the item's isPlaying
 * flag is set. Playback state lives in the bean, so changing isPlaying and rebinding the row is
 * what starts or stops the animation.
 */
package com.ly.seventeen_shuoba.ui.adapter;


import com.ly.seventeen_shuoba.R;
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
        TextView tv_question = holder.getView(R.id.tv_name);
        CommonUtils.setHtmlText(item.Name, tv_question);
        // An empty ImgUrl shows ll_option_text and hides iv_img; otherwise the reverse holds, and
        // the image is loaded with a RoundedCornerTransform built with 10.
        if (TextUtils.isEmpty(item.ImgUrl)){
            holder.setGone(R.id.ll_option_text, true);
            holder.setGone(R.id.iv_img, false);
        } else {
            holder.setGone(R.id.ll_option_text, false);
            holder.setGone(R.id.iv_img, true);
            ImageView imageView = holder.getView(R.id.iv_img);
            com.bumptech.glide.Glide.with(mContext).load(item.ImgUrl).apply(new RequestOptions().transform(new RoundedCornerTransform(mContext, 10))).into(imageView);
        }
        ImageView voiceImageView = holder.getView(R.id.iv_laba);
        if (item.isPlaying) {
            voiceImageView.setImageResource(R.drawable.ic_self_study_voice);
            // The cast needs ic_self_study_voice to inflate as an AnimationDrawable; isRunning
            // keeps start from being called on a drawable already playing.
            AnimationDrawable animationDrawable = (AnimationDrawable) voiceImageView.getDrawable();
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        } else {
            voiceImageView.setImageResource(R.mipmap.self_laba_3);
        }
    }
}
