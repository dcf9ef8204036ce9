/*
 * Shows a vertical list of images built from a single URL string. Callers go through the static
 * bindImages, which parses the string and hides the given RecyclerView when no URL remains.
 * Otherwise bindImages gives the RecyclerView a vertical layout manager and a new adapter over the
 * parsed list. Each bound row reuses the mode and Activity passed to bindImages when it loads its
 * image.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.ui.activity.BigPicActivity;
import com.ly.seventeen_shuoba.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向图片列表适配器。
 *
 * 图片 url 以「#」分隔，每个 item 通过 {@link CommonUtils#loadScaledImage} 加载，点击后打开大图。
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {

    /**
     * Already trimmed and free of blanks by parseImageUrls, and never changed after construction.
     */
    private final List<String> pictures;
    private final int imageMode;
    private final Activity activity;

    /**
     * Private, so every instance comes from bindImages.
     */
    private ImageListAdapter(List<String> pictures, int imageMode, Activity activity) {
        this.pictures = pictures;
        this.imageMode = imageMode;
        this.activity = activity;
    }

    /**
     * 把 url 按「#」分隔解析成列表。
     *
     * @param pictureUrl 形如「url1#url2#url3」的字符串
     * @return 非空的 url 列表
     */
    private static List<String> parseImageUrls(String pictureUrl) {
        List<String> urls = new ArrayList<>();
        if (TextUtils.isEmpty(pictureUrl)) {
            return urls;
        }
        // Example: " a.png # #b.png" splits into " a.png ", " " and "b.png", and trimming and
        // dropping blanks leaves ["a.png", "b.png"]. Empty pieces from "##" are dropped in the
        // same way.
        String[] split = pictureUrl.split("#");
        for (String url : split) {
            url = url.trim();
            if (!TextUtils.isEmpty(url)) {
                urls.add(url);
            }
        }
        return urls;
    }

    /**
     * 解析 url 并绑定到外部传入的 RecyclerView；解析结果为空时 RecyclerView 隐藏。
     *
     * @param recyclerView 竖向 RecyclerView
     * @param pictureUrl   「#」分隔的图片 url 字符串
     * @param imageMode    传给 {@link CommonUtils#loadScaledImage} 的模式参数
     * @param activity     加载图片所用的 Activity
     */
    public static void bindImages(RecyclerView recyclerView, String pictureUrl, int imageMode, Activity activity) {
        List<String> urls = parseImageUrls(pictureUrl);
        recyclerView.setVisibility(urls.isEmpty() ? View.GONE : View.VISIBLE);
        if (urls.isEmpty()) {
            // Dropping the old adapter keeps a reused RecyclerView from still holding the previous
            // set of images while it is hidden.
            recyclerView.setAdapter(null);
            return;
        }
        // With nested scrolling off, the list does not take scroll gestures for itself inside a
        // scrolling parent. A new layout manager and adapter are set on every call.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new ImageListAdapter(urls, imageMode, activity));
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        String imageUrl = pictures.get(position);
        // Width and height are set again on each bind, so every image fills the row width and
        // takes the height its content needs.
        ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.imageView.setLayoutParams(params);
        CommonUtils.loadScaledImage(imageMode, holder.imageView, activity, imageUrl);
        // 点击打开当前图片的大图
        holder.imageView.setOnClickListener(v -> BigPicActivity.show(v.getContext(), imageUrl));
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_solution_image, parent, false);
        return new ImageViewHolder(view);
    }

    /** 单张图片的 ViewHolder。 */
    static class ImageViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
