/*
 * Binds one EditText per blank, showing the stored answer and a hint with the blank's 1-based
 * number. Every edit is copied straight back into that item's answerContent. The watcher is kept
 * in the view's plain tag, so a recycled field drops the previous item's watcher before it takes
 * new text.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ClickFillStudentBean;

import java.util.List;

/**
 * One input per blank of a pushed fill-in question; what the student types is kept in the item's
 * answerContent, which the screen reads when the answer is sent.
 */
public class ClickFillAdapter extends BaseQuickAdapter<ClickFillStudentBean, BaseViewHolder> {

    public ClickFillAdapter(int layoutResId, List<ClickFillStudentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClickFillStudentBean item) {
        EditText editText = helper.getView(R.id.et_answer);
        // The old watcher is removed before setText, so refilling the field does not write this
        // item's text into the bean previously bound to this view.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        // The blank number is the layout position plus one; the third row asks for the answer to
        // blank 3.
        editText.setHint("输入第" + (helper.getLayoutPosition() + 1) + "空的答案");
        editText.setText(item.getAnswerContent());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher captures the item itself rather than a position, so each edit lands
                // on the bean this row was bound to, even after the list shifts.
                item.setAnswerContent(s.toString());
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
    }
}
