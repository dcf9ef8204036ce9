/*
 * Shows each summary in an editable field and writes every edit straight back into that item's
 * ContentText. Taps on the delete icon reach the host through the child-click callback.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ErrorBookListBean;
import com.ly.seventeen_shuoba.widget.ActivityStack;

import java.util.List;

public class SummaryEditAdapter extends BaseQuickAdapter<ErrorBookListBean.DataBean.ResultDataBean.SummaryListBean, BaseViewHolder> {

    public SummaryEditAdapter(int layoutResId, @Nullable List<ErrorBookListBean.DataBean.ResultDataBean.SummaryListBean> data) {
        super(layoutResId, data);
        ActivityStack.getInstance().peek();
    }

    @Override
    protected void convert(BaseViewHolder helper, ErrorBookListBean.DataBean.ResultDataBean.SummaryListBean item) {
        EditText etContent = helper.getView(R.id.etContent);
        helper.addOnClickListener(R.id.imgDelete);
        // A recycled field still carries the watcher of the item it showed before. That watcher is
        // removed first, or the setText below would write this item's text into the old item.
        if (etContent.getTag() != null && etContent.getTag() instanceof TextWatcher) {
            etContent.removeTextChangedListener((TextWatcher) etContent.getTag());
        }
        etContent.setText(item.ContentText);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.ContentText = s.toString();
            }
        };

        etContent.addTextChangedListener(watcher);
        // The tag keeps the watcher so the next bind of this view can remove it.
        etContent.setTag(watcher);

    }

    public void onEditPosition(int position) {

    }


}
