package com.ly.seventeen_shuoba.ui.adapter;

import com.chad.library.a.a.b_2;
import com.chad.library.a.a.c_2;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.UserListBean;

import java.util.List;

/**
 * Binds only userName into tv_title and passes iv_avatar to O. No other view in the row is touched
 * per item.
 */
public class UserListAdapter extends b_2<UserListBean, c_2> {


    public UserListAdapter(int layoutResId, List<UserListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void J(c_2 holder, UserListBean item) {
        holder.X(R.id.tv_title,item.userName);
        holder.O(R.id.iv_avatar);

    }
}
