/*
 * Binds each blank's text to a row and colors it by the score entry at the same index. When the
 * list is editable, edits are written back into the adapter's data and reported to the listener.
 * The row index is the layout position minus the header count, and it serves both the score lookup
 * and the write-back. The TextWatcher is kept as a view tag keyed by et_content, so a recycled
 * EditText drops the previous row's watcher before it is refilled. Item-child clicks are
 * registered only when the list is not read-only.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.PracticeDetailBean;

import java.util.List;

/**
 * One row per blank of a fill-in answer. While answering (readOnly false) the blank can be typed
 * into (et_content, reported through setListener) or opened in the formula keyboard (the row's
 * iv_keyboard, click_view or deleteImage go to the item-child click listener). In review
 * (readOnly true) the answer is shown, green when its score entry says right, red when wrong.
 */
public class AnswerInputAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Per-blank score entries matched to rows by index; the list may be null or shorter than the
     * data, and unmatched rows then keep the default dark color.
     */
    private final List<PracticeDetailBean.ResultBean.DetailsBean.SubAnswerScoreBean> scores;
    private final boolean readOnly;
    private OnContentChangedListener listener;

    public AnswerInputAdapter(int layoutResId, List<String> data,
                              List<PracticeDetailBean.ResultBean.DetailsBean.SubAnswerScoreBean> scores,
                              boolean readOnly, int mode, int displayMode) {
        super(layoutResId, data);
        this.scores = scores;
        this.readOnly = readOnly;
    }

    public void setListener(OnContentChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Header rows shift layout positions, so the header count is subtracted to get the data
        // index; with one header, layout position 3 maps to score entry 2.
        int index = helper.getLayoutPosition() - getHeaderLayoutCount();
        int color = Color.parseColor("#333333");
        if (scores != null && index >= 0 && index < scores.size() && scores.get(index) != null) {
            // A null entry or an out-of-range index leaves the neutral color, so red or green
            // appears only where a score entry exists.
            color = scores.get(index).isRight ? Color.parseColor("#FF00B050") : Color.RED;
        }
        TextView content = helper.getView(R.id.tv_content);
        if (content != null) {
            content.setText(item == null ? "" : item);
            content.setTextColor(color);
        }
        EditText input = helper.getView(R.id.et_content);
        if (input != null) {
            // The watcher from an earlier bind is removed before setText; otherwise filling this
            // row would fire it and overwrite the data slot of the row this view showed before.
            Object old = input.getTag(R.id.et_content);
            if (old instanceof TextWatcher) {
                input.removeTextChangedListener((TextWatcher) old);
            }
            input.setText(item == null ? "" : item);
            input.setTextColor(color);
            // In review the field is disabled, but its text and color still show the answer.
            input.setEnabled(!readOnly);
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Position is read again when the text changes rather than captured at bind
                    // time, because the holder may have moved. Write-back and the callback happen
                    // only while a listener is set and the position lies inside the data.
                    int position = helper.getLayoutPosition() - getHeaderLayoutCount();
                    if (listener != null && position >= 0 && position < getData().size()) {
                        getData().set(position, s.toString());
                        listener.onContentChanged(s.toString(), position);
                    }
                }
            };
            input.addTextChangedListener(watcher);
            // Keyed by the view id so the next bind of this view can find the watcher and remove
            // it.
            input.setTag(R.id.et_content, watcher);
        }
        if (!readOnly) {
            // This only registers the three children; the clicks reach whatever item-child click
            // listener the screen has set.
            helper.addOnClickListener(R.id.iv_keyboard, R.id.click_view, R.id.deleteImage);
        }
    }

    public interface OnContentChangedListener {
        void onContentChanged(String content, int position);
    }
}
