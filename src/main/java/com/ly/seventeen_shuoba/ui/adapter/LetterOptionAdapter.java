/*
 * Lists answer options with a letter label derived from row position, so the first row is "A". The
 * row whose letter equals selectedLetter gets the highlighted background, circle and text colour.
 * The selection lives in one field, set at construction and replaced by setSelectedLetter. Rows
 * only change style when they are bound again.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.CommonUtils;

import java.util.List;

/**
 * 答案选项
 */

public class LetterOptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Compared as a string with the derived label, such as "B". A null letter, or one matching no
     * row, leaves every row unhighlighted.
     */
    private String selectedLetter;

    public LetterOptionAdapter(int layoutResId, List<String> data,String selectedLetter) {
        super(layoutResId, data);
        this.selectedLetter = selectedLetter;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // 选项字母由位置得出：A、B、C...
        helper.setText(R.id.item_letterOption, (char) (helper.getLayoutPosition() + 65)+"");
        CommonUtils.setText(item, (TextView) helper.getView(R.id.item_content));

        // The same letter as shown: 65 is 'A', so helper.getLayoutPosition() of 0 gives "A" and 2 gives "C". Only
        // the matching row gets the highlighted look.
        if (TextUtils.equals(selectedLetter,(char) (helper.getLayoutPosition() + 65)+"")){
            helper.setBackgroundRes(R.id.item_relativeLayout, R.drawable.bg_r4_stroke_2f89ff);
            helper.setBackgroundRes(R.id.item_letterOption, R.drawable.bg_circle_2f89ff);
            helper.setTextColor(R.id.item_content, Color.parseColor("#FF7074ED"));
        }else {
            helper.setBackgroundRes(R.id.item_relativeLayout, R.drawable.bg_r4_stroke_e1eefc);
            helper.setBackgroundRes(R.id.item_letterOption, R.drawable.bg_circle_e1eefc);
            helper.setTextColor(R.id.item_content, Color.parseColor("#FF1C99F3"));
        }
    }

    /**
     * Only stores the letter. Visible rows change when they are next rebound, for example after
     * the adapter is notified of a change.
     */
    public void setSelectedLetter(String selectedLetter) {
        this.selectedLetter = selectedLetter;
    }
}
