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

/**
 * Grid of user files. Type 1 is an image, 2 a pdf and 3 any other file; the type picks which views
 * show and their icons. Other types leave the row as it was last bound.
 */
public class DiyFileAdapter extends BaseQuickAdapter<DiyFileBean, BaseViewHolder> {
    public DiyFileAdapter(int layoutResId, List<DiyFileBean> data) {
        super(layoutResId, data);
    }


    private boolean hidden;//是否隐藏更多按钮


    @Override
    protected void convert(BaseViewHolder helper, DiyFileBean item) {

        ImageView imageView = helper.Q(R.id.iv_image);
        helper.O(R.id.iv_more);
        if (hidden) {
            helper.V(R.id.iv_more, false);
        }else {
            helper.V(R.id.iv_more, true);
        }

        // 设置图片
        switch (item.type) {
            case 1: //图片
                // filePath is preferred, and fileUrl is used only when filePath is empty. Corners
                // are rounded with radius 5.
                com.bumptech.glide.Glide.with(y_2).u(TextUtils.isEmpty(item.filePath) ? item.fileUrl : item.filePath).a(new RequestOptions().bitmapTransform(new RoundedCornerTransform(y_2, 5))).A0(imageView);
                helper.Z(R.id.iv_file_status, false);
                helper.Z(R.id.iv_image, true);
                helper.Z(R.id.tv_status, false);
                break;
            case 2: //pdf
                helper.Z(R.id.iv_file_status, true);
                helper.Z(R.id.iv_image, true);
                helper.Z(R.id.tv_status, true);

                com.bumptech.glide.Glide.with(y_2).u(TextUtils.isEmpty(item.filePath) ? item.fileUrl : item.filePath).a(new RequestOptions().bitmapTransform(new RoundedCornerTransform(y_2, 5))).A0(imageView);
                helper.U(R.id.iv_file_status, R.drawable.explanatory_a);
                helper.W(R.id.tv_status, R.mipmap.field_pdf);
                break;
            case 3: //其他文件
                helper.Z(R.id.iv_file_status, true);
                // Other files get no thumbnail; only the file-status icon and the label are set.
                helper.Z(R.id.iv_image, false);
                helper.Z(R.id.tv_status, true);

                helper.U(R.id.iv_file_status, R.drawable.selector_explanatory_music_item_bg);
                helper.W(R.id.tv_status, R.mipmap.field_other);
                break;


        }

    }
}
