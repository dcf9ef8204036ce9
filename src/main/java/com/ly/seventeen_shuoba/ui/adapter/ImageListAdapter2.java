package com.ly.seventeen_shuoba.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.ui.activity.BigPicActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds one or more image URLs to a vertical image list.
 */
public class ImageListAdapter2 extends RecyclerView.Adapter<ImageListAdapter2.ImageViewHolder> {

    private final List<String> urls;

    /**
     * Instances come only from bindList, which never passes an empty list.
     */
    private ImageListAdapter2(List<String> urls) {
        this.urls = urls;
    }

    /**
     * Splits the raw string by "#" into trimmed, non-empty URLs.
     */
    private static List<String> splitUrls(String raw) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(raw)) return list;
        // For example, " a.jpg # #b.jpg" yields ["a.jpg", "b.jpg"]: pieces that are blank after
        // trimming are skipped, and "#" has no special meaning in a regex.
        String[] parts = raw.split("#");
        for (String p : parts) {
            String trimmed = p.trim();
            if (!TextUtils.isEmpty(trimmed)) {
                list.add(trimmed);
            }
        }
        return list;
    }

    /**
     * Same as {@link #bindList(RecyclerView, String)}.
     */
    public static void bind(RecyclerView recyclerView, String urlsRaw) {
        bindList(recyclerView, urlsRaw);
    }

    /**
     * Splits the raw string by '#' and binds the URLs to the RecyclerView.
     * Empty urls set visibility GONE and no adapter.
     */
    public static void bindList(RecyclerView recyclerView, String urlsRaw) {
        List<String> urls = splitUrls(urlsRaw);
        recyclerView.setVisibility(urls.isEmpty() ? View.GONE : View.VISIBLE);
        if (urls.isEmpty()) {
            // Removing the adapter for empty input keeps a reused RecyclerView from showing the
            // images of its previous binding.
            recyclerView.setAdapter(null);
            return;
        }
        // Nested scrolling is turned off so the list scrolls with its parent instead of on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new ImageListAdapter2(urls));
    }

    /**
     * Returns the first URL in a raw string that may contain '#'-separated URLs.
     * Returns an empty string if there is no URL.
     */
    public static String firstUrl(String urlsRaw) {
        List<String> urls = splitUrls(urlsRaw);
        // Never null; a missing or blank input gives "".
        return urls.isEmpty() ? "" : urls.get(0);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image_gallery, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        String url = urls.get(position);
        com.bumptech.glide.Glide.with(holder.imageView)
                .load(url)
                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.color.image_placeholder)
                        .error(R.color.image_placeholder))
                .into(holder.imageView);
        // The listener captures this position's url. Each rebind replaces it, so a recycled holder
        // opens the current image.
        holder.imageView.setOnClickListener(v -> BigPicActivity.show(v.getContext(), url));
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
        }
    }
}
