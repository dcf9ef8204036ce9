/*
 * Shows the images named in a '#'-separated string as a vertical list inside a RecyclerView,
 * loading each one with Glide. showImages is the only entry point because the constructor is
 * private; it parses the string, hides the list when nothing is left, and otherwise installs a
 * fresh layout manager and adapter. With translate set, each entry is first passed through
 * CommonUtils.getExamDownloadPath before loading.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter3 extends RecyclerView.Adapter<ImageListAdapter3.ImageViewHolder> {

    private final List<String> items;
    private final boolean translate;

    private ImageListAdapter3(List<String> items, boolean translate) {
        this.items = items;
        this.translate = translate;
    }

    /**
     * Splits on '#', trims each part and drops empty ones, so "a.png# #b.png#" yields [a.png,
     * b.png]; null or empty input yields an empty list.
     */
    private static List<String> splitItems(String raw) {
        List<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(raw)) {
            return result;
        }
        String[] array = raw.split("#");
        for (String item : array) {
            String value = item.trim();
            if (!TextUtils.isEmpty(value)) {
                result.add(value);
            }
        }
        return result;
    }

    public static void showImages(RecyclerView recyclerView, String raw, boolean translate) {
        List<String> items = splitItems(raw);
        // An empty list hides the view and detaches any earlier adapter so stale images are not
        // shown.
        recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        if (items.isEmpty()) {
            recyclerView.setAdapter(null);
            return;
        }
        // Nested scrolling is turned off, as is usual for a list placed inside a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(new ImageListAdapter3(items, translate));
    }

    /**
     * Returns the first non-empty trimmed entry, or an empty string when there is none.
     */
    public static String firstItem(String raw) {
        List<String> items = splitItems(raw);
        return items.isEmpty() ? "" : items.get(0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        String item = items.get(position);
        String path = translate ? CommonUtils.getExamDownloadPath(holder.imageView.getContext(), item) : item;
        com.bumptech.glide.Glide.with(holder.imageView)
                .load(path)
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.color.greyNormal)
                        .error(R.color.greyNormal))
                .into(holder.imageView);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rich_text_image, parent, false);
        return new ImageViewHolder(view);
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_rich_text_image);
        }
    }
}
