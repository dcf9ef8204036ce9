/*
 * Binds a flower record. The description and creation time go straight into their text views. The
 * record's type then picks the icon, the count's color and the drawable shown to the left of the
 * count. Type 0 uses the upload icon, color_68cb00 and flower_top. Type 1 uses the certificate
 * icon. Every other type, negatives included, uses the study-achievement icon. All types except 0
 * share color_fda700 and flower_order.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.MyFlowerListBean;

import java.util.List;

public class MyFlowerAdapter extends BaseQuickAdapter<MyFlowerListBean.DataBean.ResultDataBean, BaseViewHolder> {
    public MyFlowerAdapter(int layoutResId, List<MyFlowerListBean.DataBean.ResultDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyFlowerListBean.DataBean.ResultDataBean item) {
        TextView tvFlowerCount = holder.getView(R.id.tv_flower_count);
        TextView description = holder.getView(R.id.tv_description);
        TextView createTime = holder.getView(R.id.tv_time);
        ImageView ivFlower = holder.getView(R.id.iv_icon);

        description.setText(item.getDescription());
        createTime.setText(item.getCreateTime());
        final int flowerCount = item.getFlowerCount();
        final int type = item.getType();
        if (type == 0) {
            ivFlower.setImageResource(R.mipmap.data_upload_flower);
            // Prepending "" turns the int into text. Passing the bare int to setText would make it
            // be read as a string resource id.
            tvFlowerCount.setText("" + flowerCount);
            tvFlowerCount.setTextColor(mContext.getResources().getColor(R.color.color_68cb00));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.flower_top);
            // setCompoundDrawables draws a drawable only within the bounds it already has. It is
            // given its minimum width and height here, or it would draw at zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFlowerCount.setCompoundDrawables(drawable, null, null, null);
        }else if(type==1){
            ivFlower.setImageResource(R.mipmap.certificate_flower);
            tvFlowerCount.setTextColor(mContext.getResources().getColor(R.color.color_fda700));
            tvFlowerCount.setText(""+flowerCount);
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.flower_order);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFlowerCount.setCompoundDrawables(drawable, null, null, null);
        }else {
            ivFlower.setImageResource(R.mipmap.study_achievement_flower);
            tvFlowerCount.setTextColor(mContext.getResources().getColor(R.color.color_fda700));
            tvFlowerCount.setText(""+flowerCount);
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.flower_order);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFlowerCount.setCompoundDrawables(drawable, null, null, null);
        }
    }

}
