/*
 * Binds membership plan rows with a shortened name, a price printed without a trailing ".0" when
 * it is whole, and a remark. Only the row at selectedPosition shows its selection marker.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.VipListBean;

import java.util.List;

public class VipListAdapter extends BaseQuickAdapter<VipListBean.DataBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first plan shows the marker when it is first bound.
     */
    private int selectedPosition = 0;

    public VipListAdapter(int layoutResId, @Nullable List<VipListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipListBean.DataBean item) {
        int curPosition = helper.getAdapterPosition();
        TextView selectTv = helper.getView(R.id.tv_select);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_remark = helper.getView(R.id.tv_remark);

        if(curPosition == selectedPosition){
            selectTv.setVisibility(View.VISIBLE);
        }else {
            selectTv.setVisibility(View.GONE);
        }
        String name = item.getName();
        // Three exact plan names are replaced by shorter year labels; any other name is shown
        // unchanged.
        if("1年会员".equals(name)){
            name = "一年";
        }
        if("2年会员".equals(name)){
            name = "两年";
        }
        if("3年会员".equals(name)){
            name = "三年";
        }
        tv_name.setText(name);

        float price = item.getPrice();
        // A whole float is printed as an integer, so 198.0 shows "198" while 19.9 shows "19.9".
        if(price == (int)price){
            tv_price.setText(String.valueOf((int)price));
        }else {
            tv_price.setText(String.valueOf(price));
        }
        tv_remark.setText(item.getRemark());
    }

}
