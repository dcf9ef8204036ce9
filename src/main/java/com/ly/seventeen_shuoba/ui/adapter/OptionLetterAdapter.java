/*
 * Shows each string option prefixed with a letter taken from its row position, rendered as HTML
 * through CommonUtils.setHtmlText.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.CommonUtils;

import java.util.List;

public class OptionLetterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public OptionLetterAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Adds 65 to the position, so 0 maps to "A" and 2 to "C"; position 26 and beyond give
     * non-letters, such as "[".
     */
    private String getLetter(int position) {
        return "" + (char) (position + 65);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Letter, dot, then item: getLayoutPosition() of 1 with "cat" gives "B.cat".
        CommonUtils.setHtmlText(getLetter(helper.getLayoutPosition()) + "." + item, helper.getView(R.id.text));
    }
}
