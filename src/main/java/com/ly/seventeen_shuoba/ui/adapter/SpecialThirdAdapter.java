/*
 * Lists special practice items with a name and a daily question count, and restyles them while
 * edit mode is on. setEditMode stores the flag and rebinds every row. convert then works out a
 * selected state for each row and uses it to dim the icons and text, show the mask and check view,
 * and swap the icon background.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.SpecialThirdBean;

import java.util.List;

public class SpecialThirdAdapter extends BaseQuickAdapter<SpecialThirdBean.DataBean, BaseViewHolder> {

    /**
     * Starts false, so rows are bound in their normal style until setEditMode(true) is called.
     */
    private boolean editMode;

    public SpecialThirdAdapter(int layoutResId, List<SpecialThirdBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SpecialThirdBean.DataBean item) {
        // A row counts as selected only while editMode is on and getLayoutPosition() on the holder is above zero.
        boolean selected = editMode && holder.getLayoutPosition() > 0;
        // subText joins the count into the fixed phrase, so a QuestionCount of 5 gives "每天练习5个小题".
        holder.setText(R.id.name,item.Name);
        holder.setText(R.id.subText,"每天练习"+item.QuestionCount+"个小题");
        // setGone's flag means visible, so the lock shows only for rows with Status 1 that are not
        // selected. In edit mode every row after the first is selected and loses the lock.
        holder.setGone(R.id.special_lock, item.Status == 1 && !selected);
        holder.setVisible(R.id.mask, selected);
        holder.setVisible(R.id.checkView, selected);
        holder.setBackgroundRes(R.id.iconBg, selected ? R.drawable.img_circle_check : R.drawable.bg_circle_big);
        holder.setTextColor(R.id.name, selected ? Color.parseColor("#FF888888") : Color.parseColor("#FF333333"));
        holder.setTextColor(R.id.subText, selected ? Color.parseColor("#FFB0B0B0") : Color.parseColor("#FF908DB8"));
        ((ImageView) holder.getView(R.id.icon)).setAlpha(selected ? 0.45f : 1f);
        ((ImageView) holder.getView(R.id.lock)).setAlpha(selected ? 0.4f : 1f);
    }

    public void setEditMode(boolean editMode) {
        // editMode is read only when a row is bound in convert.
        this.editMode = editMode;
        // Every row is rebound because the flag changes how each row after the first is drawn.
        notifyDataSetChanged();
    }
}
