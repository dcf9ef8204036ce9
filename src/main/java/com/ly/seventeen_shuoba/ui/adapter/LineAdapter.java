/*
 * Shows one string per row in tv_content. On API 23 (M) and later, it lays the bg_yellow_five_left
 * drawable over the text as a foreground. Earlier versions cannot set a foreground on a TextView,
 * so there view1 is shown instead.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;

import java.util.List;

public class LineAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public LineAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @SuppressLint("NewApi")
    @Override
    protected void convert(BaseViewHolder helper, String content) {
        helper.setText(R.id.tv_content, content);
        TextView spannable = helper.getView(R.id.tv_content);
        View view1 = helper.getView(R.id.view1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            spannable.setVisibility(View.VISIBLE);
            view1.setVisibility(View.GONE);
            spannable.setForeground(MyApplication.getInstance().getDrawable(R.drawable.bg_yellow_five_left));

        } else {
            //版本低的用个View
            view1.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the text's space, so the row height still follows
            // the string's length.
            spannable.setVisibility(View.INVISIBLE);
        }
    }
}
