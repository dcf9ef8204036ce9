/*
 * Colours a row of equal-width cells, one for each string in the list. The cell at the position
 * given to the constructor is white. Every other cell is white when its string is empty and pale
 * orange when it is not.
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

public class ChoiceBarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final int itemWidth;

    private final int pos;

    public ChoiceBarAdapter(int layoutResId, List<String> data,int pos) {
        super(layoutResId, data);
        this.pos=pos;
        // The display width of the activity from ActivityStack's peek() is reduced by 2 px per
        // cell and then split evenly, so 1080 px and 10 cells give (1080 - 20) / 10 = 106. The
        // list must not be empty, since its size is the divisor.
        itemWidth=(ActivityStack.getInstance().peek().getWindowManager().getDefaultDisplay().getWidth()-(mData.size()*2))/mData.size();

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        View itemView=helper.getView(R.id.item);
        itemView.getLayoutParams().width=itemWidth;
        if (helper.getAdapterPosition()==pos){
            helper.setBackgroundColor(R.id.item, Color.WHITE);
        }else {
            if (TextUtils.isEmpty(item)){
                helper.setBackgroundColor(R.id.item,Color.parseColor("#FFFFFF"));
            }else {
                helper.setBackgroundColor(R.id.item,Color.parseColor("#FFE8D4"));
            }
        }
    }

}
