/*
 * Shows topic tabs as text views, highlights one selected position and reports the clicked topic.
 * A click moves the selection, redraws the old and the new tab, and calls OnTopicClickListener
 * with the topic at the new position. The list belongs to the caller; after changing it, the
 * caller calls refresh() to redraw every row.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ListeningResourceTopicBean;

import java.util.List;

/**
 * 备考资料一级主题适配器
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {

    /**
     * 列表点击回调
     */
    public interface OnTopicClickListener {
        void onTopicClick(ListeningResourceTopicBean.TopicData topicData);
    }

    private final List<ListeningResourceTopicBean.TopicData> topics;
    private final OnTopicClickListener listener;
    /**
     * Starts at 0, so the first tab is selected before any click.
     */
    private int selectedPosition;

    public TopicAdapter(List<ListeningResourceTopicBean.TopicData> topics, OnTopicClickListener listener) {
        this.topics = topics;
        this.listener = listener;
    }

    static class TopicViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        TopicViewHolder(@NonNull View itemView) {
            super(itemView);
            // The row's root view must itself be a TextView, or this cast fails.
            nameText = (TextView) itemView;
        }
    }

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_material_tab, parent, false);
        return new TopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {
        ListeningResourceTopicBean.TopicData topic = topics.get(position);
        boolean selected = selectedPosition == position;

        holder.nameText.setText(topic.getDisplayName());
        holder.nameText.setTextColor(Color.parseColor(selected ? "#FFFFFF" : "#555555"));
        holder.nameText.setBackgroundResource(selected
                ? R.drawable.bg_material_tab_selected
                : R.drawable.bg_material_tab_normal);

        holder.itemView.setOnClickListener(view -> {
            int current = holder.getAdapterPosition();
            // NO_POSITION comes back while the holder is not bound to a position, such as during
            // removal; such a tap is ignored.
            if (current == RecyclerView.NO_POSITION) {
                return;
            }
            int oldPosition = selectedPosition;
            selectedPosition = current;
            // Both rows are redrawn so the old tab loses its highlight. Tapping the tab that is
            // already selected redraws it twice and still calls the listener.
            notifyItemChanged(oldPosition);
            notifyItemChanged(selectedPosition);
            listener.onTopicClick(topics.get(selectedPosition));
        });
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    /** The caller changed the list it handed in: redraw every row. */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * 重置选中位置为第一项
     */
    public void resetSelection() {
        // Only stores the index; the tabs change color at their next bind, for example after
        // refresh().
        selectedPosition = 0;
    }
}
