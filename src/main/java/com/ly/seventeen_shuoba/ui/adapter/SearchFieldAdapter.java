/*
 * Renders search filter chips and highlights the one at selectedIndex, which starts at 0, so the
 * first chip is highlighted until the caller changes it. A null item or an empty field value is
 * shown as "全部". When showLevel is set, values get a "Level " prefix. setSelectedIndex redraws
 * every chip.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.PictureBookSearchFieldsBean;

import java.util.List;

public class SearchFieldAdapter extends BaseQuickAdapter<PictureBookSearchFieldsBean.SearchMap,BaseViewHolder> {

    /**
     * Compared with each row's adapter position. An index outside the list highlights no chip.
     */
    private int selectedIndex;
    private final boolean showLevel;

    public SearchFieldAdapter(List<PictureBookSearchFieldsBean.SearchMap> data, boolean showLevel) {
        super(R.layout.picture_book_search_item, data);
        this.showLevel = showLevel;
    }

    @Override
    protected void convert(BaseViewHolder helper, PictureBookSearchFieldsBean.SearchMap item) {
        boolean cover = helper.getAdapterPosition() == selectedIndex;
        String rawText = item == null ? "" : item.getFieldValue();
        // With showLevel, "3" shows as "Level 3". An empty value shows "全部" whether or not
        // showLevel is set.
        String text = TextUtils.isEmpty(rawText) ? "全部" : (showLevel ? "Level " + rawText : rawText);
        TextView textView = helper.getView(R.id.tv_field_name);
        textView.setText(text);
        textView.setTextColor(cover ? 0xFFFFFFFF : 0xFF555555);
        // The highlighted chip gets white text and pictureboot_unselected_item_shape, and every
        // other chip gets grey text and pictureboot_select_item_shape.
        textView.setBackgroundResource(cover ? R.drawable.pictureboot_unselected_item_shape : R.drawable.pictureboot_select_item_shape);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Stores the index and then calls notifyDataSetChanged(). convert reads selectedIndex on every bind.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }
}
