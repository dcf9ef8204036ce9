/*
 * Shows a two-column grid of images from IconPathListBean URLs, loaded either directly or, when
 * useLocalUrl is set, through the path CommonUtils.getExamDownloadPath gives. Taps on an image
 * reach the host through the child-click callback.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.IconPathListBean;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.ActivityStack;
import com.ly.seventeen_shuoba.widget.DensityUtils;

import java.util.List;

public class IconPathAdapter extends BaseQuickAdapter<IconPathListBean, BaseViewHolder> {

    private final int screenWidth;

    /**
     * true代表取本地缓存路径
     */
    private final boolean useLocalUrl;

    public IconPathAdapter(int layoutResId, List<com.ly.seventeen_shuoba.bean.IconPathListBean> data, boolean useLocalUrl) {
        super(layoutResId, data);
        // The screen width is read once, from the activity on top of ActivityStack, so an activity
        // must be there when the adapter is built.
        screenWidth = ActivityStack.getInstance().peek().getWindowManager().getDefaultDisplay().getWidth();

        this.useLocalUrl = useLocalUrl;
    }

    @Override
    protected void convert(BaseViewHolder helper, IconPathListBean item) {
        ImageView imgStem = helper.getView(R.id.imgStem);
        // Each tile is half of the width left after 30dp: 1080px at density 3 gives (1080 - 90) /
        // 2 = 495px.
        imgStem.getLayoutParams().width = (screenWidth - DensityUtils.dp2px(mContext, 30.0F)) / 2;
        if (useLocalUrl) {
            Glide.with(mContext).load(CommonUtils.getExamDownloadPath(mContext, item.getUrl())).apply(new RequestOptions().placeholder(R.drawable.default_pic)).into(imgStem);
        } else {
            Glide.with(mContext).load(item.getUrl()).apply(new RequestOptions().placeholder(R.drawable.default_pic)).into(imgStem);
        }
        helper.addOnClickListener(R.id.imgStem);
    }
}
