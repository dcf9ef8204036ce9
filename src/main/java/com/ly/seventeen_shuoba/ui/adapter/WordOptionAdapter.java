/*
 * Shows word choices as tiles. Selected words turn grey and set the view's selected state. A word
 * that is a single space is labelled "空格". Text size depends on CommonUtils.isLargeScreen.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.InputBean;
import com.ly.seventeen_shuoba.utils.CommonUtils;

import java.util.List;

public class WordOptionAdapter extends BaseQuickAdapter<InputBean, BaseViewHolder> {

    public WordOptionAdapter(int layoutResId, List<InputBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InputBean item) {
        TextView view = (TextView) helper.getView(R.id.tv_word);
        if (item.select) {
            view.setTextColor(Color.parseColor("#8999B0"));
            view.setSelected(true);
        } else {
            view.setTextColor(Color.WHITE);
            view.setSelected(false);
        }

        // Only a word of exactly one space gets the label; two spaces are shown as they are. The
        // label uses a smaller size than words: 26 against 38 on large screens, and 16 against 24
        // otherwise.
        if (TextUtils.equals(" ", item.word)) {
            view.setText("空格");
            if (CommonUtils.isLargeScreen(mContext)){
                view.setTextSize(26);
            }else {
                view.setTextSize(16);
            }
        } else {
            view.setText(item.word);
            if (CommonUtils.isLargeScreen(mContext)){
                view.setTextSize(38);
            }else {
                view.setTextSize(24);
            }
        }
    }
}
