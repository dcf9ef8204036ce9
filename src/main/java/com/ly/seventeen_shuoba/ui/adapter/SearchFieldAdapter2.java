/*
 * Shows search groups as a single-select list of text chips, highlighting the row at
 * selectedPosition and reporting each tap to the listener. The selection lives only in this
 * adapter, starts at row 0 and is not reset by refresh; the group list is kept as passed in.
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
import com.ly.seventeen_shuoba.bean.TeachingVideoSearchFieldsBean;

import java.util.List;

public class SearchFieldAdapter2 extends RecyclerView.Adapter<SearchFieldAdapter2.TextViewHolder> {

    private final List<TeachingVideoSearchFieldsBean.SearchGroup> groups;
    private final OnSearchFieldSelectedListener listener;
    /**
     * Starts at 0, so the first row is highlighted before any tap, without the listener being
     * called.
     */
    private int selectedPosition = 0;

    public SearchFieldAdapter2(List<TeachingVideoSearchFieldsBean.SearchGroup> groups,
                               OnSearchFieldSelectedListener listener) {
        this.groups = groups;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /** The caller changed the list it handed in: redraw every row. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
        TeachingVideoSearchFieldsBean.SearchGroup group = groups.get(position);
        boolean isSelected = selectedPosition == position;

        holder.textView.setText(group.fieldValueCn);
        holder.textView.setTextColor(isSelected
                ? Color.parseColor("#FFFFFF")
                : Color.parseColor("#555555"));
        holder.textView.setBackgroundResource(isSelected
                ? R.drawable.bg_filter_item_selected
                : R.drawable.bg_filter_item_default);

        // Re-binds only the old and new rows so the highlight moves; tapping the already selected
        // row notifies it twice and still calls the listener.
        holder.itemView.setOnClickListener(v -> {
            int previous = selectedPosition;
            // Read at click time, not taken from the bound position, which can be out of date once
            // rows move.
            selectedPosition = holder.getAdapterPosition();
            notifyItemChanged(previous);
            notifyItemChanged(selectedPosition);
            listener.onSelected(groups.get(selectedPosition));
        });
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_filter_text, parent, false);
        return new TextViewHolder(view);
    }

    /**
     * Called after the highlight update, with the group that was tapped.
     */
    public interface OnSearchFieldSelectedListener {
        void onSelected(TeachingVideoSearchFieldsBean.SearchGroup group);
    }

    static class TextViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        TextViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = (TextView) itemView; // item_filter_text 直接是一个 TextView
        }
    }
}
