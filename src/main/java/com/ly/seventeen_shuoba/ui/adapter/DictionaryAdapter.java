/*
 * Lists dictionary values as chips and marks one position as selected, with white text on the
 * selected background, while the rest use orange styling. setSelectedPosition changes that
 * position and redraws the whole list.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.DataDictionaryBean;

import java.util.List;

public class DictionaryAdapter extends BaseQuickAdapter<DataDictionaryBean.DictionaryData, BaseViewHolder> {

  /**
   * Starts at 0, so the first item shows as selected until setSelectedPosition is called.
   */
  private int selectedPosition;

  public DictionaryAdapter(List<DataDictionaryBean.DictionaryData> data) {
    super(R.layout.item_data_dictionary_alert, data);
  }

  @Override protected void convert(BaseViewHolder helper, DataDictionaryBean.DictionaryData item) {
    int position = helper.getAdapterPosition();
    TextView tv = helper.getView(R.id.tv_dict_value);
    ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
    // The width is reset to wrap content on each bind, so a recycled chip sizes itself to its new
    // text.
    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    tv.setLayoutParams(layoutParams);

    helper.setText(R.id.tv_dict_value, item.dictValue);
    helper.setBackgroundRes(R.id.tv_dict_value,position==selectedPosition ?R.drawable.bg_course_selected:R.drawable.bg_orange_item);
    helper.setTextColor(R.id.tv_dict_value,Color.parseColor(position==selectedPosition?"#FFFFFF":"#FF9D34"));

  }

  /**
   * There is no range check; a position outside the list simply leaves every chip unselected.
   */
  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
    notifyDataSetChanged();
  }
}
