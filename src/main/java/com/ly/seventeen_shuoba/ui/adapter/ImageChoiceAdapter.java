/*
 * Shows each image choice in a rounded image view, with a border colour marking the selected one.
 * With resolveUrls set, the stored path goes through CommonUtils.getExamDownloadPath before
 * loading. Otherwise a leading "pic:" prefix is stripped and the rest is loaded as is.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ImageBean;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ImageChoiceAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    private final boolean resolveUrls;

    public ImageChoiceAdapter(int layoutResId, List<ImageBean> data, boolean resolveUrls) {
        super(layoutResId, data);
        this.resolveUrls = resolveUrls;
    }

    @Override
    protected void convert(BaseViewHolder holder, ImageBean item) {
        LinearLayout ctImg = (LinearLayout) holder.getView(R.id.ct_img);
        RoundedImageView ivImage = (RoundedImageView) holder.getView(R.id.iv_image);
        String image = item.getImgUrl();
        if (resolveUrls) {
            Glide.with(mContext).load(CommonUtils.getExamDownloadPath(mContext, image)).into(ivImage);
        } else {
            if (image.length() >= 4) {
                // Example: "pic:a.png" loads "a.png"; strings under four characters skip the
                // prefix check.
                if (TextUtils.equals("pic:", image.substring(0, 4))) {
                    Glide.with(mContext).load(image.substring(4)).into(ivImage);
                } else {
                    Glide.with(mContext).load(image).into(ivImage);
                }
            } else {
                Glide.with(mContext).load(image).into(ivImage);
            }
        }
        // Selection is read from the bean on each bind, so a change needs a notify before the
        // border redraws.
        if (item.isSelect()) {
            ivImage.setBorderColor(mContext.getResources().getColor(R.color.setting_bg));
        } else {
            ivImage.setBorderColor(mContext.getResources().getColor(R.color.white));
        }
    }
}
