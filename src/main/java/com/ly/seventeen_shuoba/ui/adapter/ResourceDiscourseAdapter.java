/*
 * Lists resources with a cover image, a title picked from several name fields, a segment count, a
 * duration and a name. Selection is held as a set of resource Ids. In multi-select mode, rows
 * whose Id is in that set are dimmed, show the picked marker and fade the cover. setMultiSelect
 * and setSelectedIds change this state and then rebind every row, and convert reads it back
 * through isPositionSelected.
 */
package com.ly.seventeen_shuoba.ui.adapter;


import com.ly.seventeen_shuoba.R;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.bean.ResourceDiscourseBean;
import com.ly.seventeen_shuoba.utils.VipGateUtils;
import com.ly.seventeen_shuoba.widget.RoundedCornerTransform;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 资源列表：多选模式下已选中的条目置灰显示。
 */
public class ResourceDiscourseAdapter extends BaseQuickAdapter<ResourceDiscourseBean.ResourceData, BaseViewHolder> {

    /**
     * Holds Ids rather than positions; setSelectedIds replaces its whole content.
     */
    private final Set<Integer> selectedIds = new HashSet<>();
    private boolean multiSelect;

    public ResourceDiscourseAdapter(List<ResourceDiscourseBean.ResourceData> data) {
        super(R.layout.item_resource_discourse, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ResourceDiscourseBean.ResourceData item) {
        // The flag needs both multi-select mode and a selected Id. The same flag also drives
        // R.id.tv_follow_read_picked and the choice between 0.45f and 1f for the image.
        boolean fastTracing = multiSelect && isPositionSelected(holder.getAdapterPosition());
        VipGateUtils.setDimmed(holder.itemView, fastTracing);

        // The first non-empty of these four fields wins; e.g. an empty UnitName and a TrainName of
        // T give T, and all four empty give an empty title.
        String title = firstNonEmpty(item.UnitName, item.TrainName, item.TaskName, item.DiscourseName);
        ImageView imageView = holder.getView(R.id.iv_follow_read_cover);

        holder.setText(R.id.tv_follow_read_title, title);
        // Counts are appended as they are, e.g. 5 and 3 read 5段 and 约3分钟.
        holder.setText(R.id.tv_follow_read_segments, item.QuestionCount + "段");
        holder.setText(R.id.tv_follow_read_duration, "约" + item.Duration + "分钟");
        holder.setText(R.id.tv_follow_read_name, emptyIfNull(item.DiscourseName));

        holder.setGone(R.id.tv_follow_read_picked, fastTracing);
        holder.setAlpha(R.id.iv_follow_read_cover, fastTracing ? 0.45f : 1f);

        // With no ImageUrl, resource R.mipmap.gendu_icon_2, the one passed twice in the load chain below, is
        // set directly.
        if (TextUtils.isEmpty(item.ImageUrl)) {
            // Clearing first cancels any load still pending on this recycled ImageView, so a late
            // image from the previous row cannot replace the fallback.
            com.bumptech.glide.Glide.with(mContext).clear(imageView);
            imageView.setImageResource(R.mipmap.gendu_icon_2);
        } else {
            com.bumptech.glide.Glide.with(mContext).load(item.ImageUrl)
                    .apply(new RequestOptions().bitmapTransform(new RoundedCornerTransform(mContext, 12)))
                    .placeholder(R.mipmap.gendu_icon_2)
                    .error(R.mipmap.gendu_icon_2)
                    .into(imageView);
        }
    }

    private static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    /**
     * An empty string also maps to an empty string, so its only effect is turning null into an
     * empty string.
     */
    private static String emptyIfNull(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * Positions outside 0 to getItemCount() - 1 return false. Selection is stored by the row's Id, so it
     * follows the data when rows move.
     */
    public boolean isPositionSelected(int position) {
        if (position < 0 || position >= getItemCount()) {
            return false;
        }
        ResourceDiscourseBean.ResourceData data = getItem(position);
        return data != null && selectedIds.contains(data.Id);
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        notifyDataSetChanged();
    }

    public void setSelectedIds(Set<Integer> ids) {
        // The caller's set is copied into this one, so later changes to it have no effect; null
        // just clears the selection.
        selectedIds.clear();
        if (ids != null) {
            selectedIds.addAll(ids);
        }
        notifyDataSetChanged();
    }
}
