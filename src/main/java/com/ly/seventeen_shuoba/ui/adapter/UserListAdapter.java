package com.ly.seventeen_shuoba.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.UserListBean;

import java.util.List;

/**
 * Binds only userName into tv_title and passes iv_avatar to addOnClickListener. No other view in the row is touched
 * per item.
 */
public class UserListAdapter extends BaseQuickAdapter<UserListBean, BaseViewHolder> {


    public UserListAdapter(int layoutResId, List<UserListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserListBean item) {
        holder.setText(R.id.tv_title,item.userName);
        holder.addOnClickListener(R.id.iv_avatar);

    }
}
