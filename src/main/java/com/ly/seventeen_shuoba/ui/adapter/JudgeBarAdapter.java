/*
 * Colours a row of equal-width cells, one for each answer mark. The cell at the constructor's
 * position is white, an empty mark is light blue, "1" is green and "0" is red.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.ActivityStack;

import java.util.List;

public class JudgeBarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final int itemWidth;

    private final int position;

    public JudgeBarAdapter(int layoutResId, List<String> data,int position) {
        super(layoutResId, data);
        this.position=position;
        // The display width of the peek() activity from ActivityStack, less 2 px per cell, is
        // split over the list size, so 1080 px and 5 cells give (1080 - 10) / 5 = 212. The list
        // must be non-empty.
        itemWidth=(ActivityStack.getInstance().peek().getWindowManager().getDefaultDisplay().getWidth()-(mData.size()*2))/mData.size();

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        View itemView=helper.getView(R.id.item);
        itemView.getLayoutParams().width=itemWidth;
        // The current cell is white whatever its mark.
        if (helper.getAdapterPosition()==position){
            helper.setBackgroundColor(R.id.item, Color.WHITE);
        }else {
            if (TextUtils.isEmpty(item)){
                helper.setBackgroundColor(R.id.item, Color.parseColor("#BED6EE"));
            }else if (TextUtils.equals("1",item)){
                helper.setBackgroundColor(R.id.item, Color.parseColor("#00C083"));
            }else if (TextUtils.equals("0",item)){
                helper.setBackgroundColor(R.id.item, Color.parseColor("#FF6C6C"));
            }

        }
    }

}
