/*
 * Binds DiyFileBean rows in a BaseQuickAdapter list. Each row's iv_more button is registered as a
 * child click target, and the item's type picks one of three layouts: a rounded thumbnail for
 * images, a thumbnail with a PDF badge, or a generic icon for other files. Glide loads the
 * thumbnail from the local filePath when it is set and falls back to fileUrl otherwise.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.DiyFileBean;
import com.ly.seventeen_shuoba.widget.RoundedCornerTransform;

import java.util.List;

public class DiyFileAdapter extends BaseQuickAdapter<DiyFileBean, BaseViewHolder> {
    public DiyFileAdapter(int layoutResId, List<DiyFileBean> data) {
        super(layoutResId, data);
    }


    private boolean hidden;//是否隐藏更多按钮


    @Override
    protected void convert(BaseViewHolder helper, DiyFileBean item) {

        ImageView imageView = helper.getView(R.id.iv_image);
        helper.addOnClickListener(R.id.iv_more);
        // setGone takes a visible flag, so a true hidden value passes false and removes iv_more
        // from the layout with GONE.
        if (hidden) {
            helper.setGone(R.id.iv_more, false);
        }else {
            helper.setGone(R.id.iv_more, true);
        }

        // 设置图片
        switch (item.type) {
            // Rounded corners use radius 5 through RoundedCornerTransform; the status badge and
            // icon are hidden so only the thumbnail shows.
            case 1: //图片
                com.bumptech.glide.Glide.with(mContext).load(TextUtils.isEmpty(item.filePath) ? item.fileUrl : item.filePath).apply(new RequestOptions().bitmapTransform(new RoundedCornerTransform(mContext, 5))).into(imageView);
                helper.setVisible(R.id.iv_file_status, false);
                helper.setVisible(R.id.iv_image, true);
                helper.setVisible(R.id.tv_status, false);
                break;
            case 2: //pdf
                helper.setVisible(R.id.iv_file_status, true);
                helper.setVisible(R.id.iv_image, true);
                helper.setVisible(R.id.tv_status, true);

                com.bumptech.glide.Glide.with(mContext).load(TextUtils.isEmpty(item.filePath) ? item.fileUrl : item.filePath).apply(new RequestOptions().bitmapTransform(new RoundedCornerTransform(mContext, 5))).into(imageView);
                helper.setBackgroundRes(R.id.iv_file_status, R.drawable.explanatory_a);
                helper.setImageResource(R.id.tv_status, R.mipmap.field_pdf);
                break;
            // No thumbnail is loaded for other files; the image view is hidden and the generic
            // icon sits on the music item background. Types other than 1, 2 and 3 match no case
            // and leave a reused row's views as they were.
            case 3: //其他文件
                helper.setVisible(R.id.iv_file_status, true);
                helper.setVisible(R.id.iv_image, false);
                helper.setVisible(R.id.tv_status, true);

                helper.setBackgroundRes(R.id.iv_file_status, R.drawable.selector_explanatory_music_item_bg);
                helper.setImageResource(R.id.tv_status, R.mipmap.field_other);
                break;


        }

    }
}
