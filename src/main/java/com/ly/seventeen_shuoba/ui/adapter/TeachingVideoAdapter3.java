/*
 * Shows teaching videos in a RecyclerView that holds the caller's list directly, so the caller
 * edits that list and then calls refresh. Each row shows the title, optional topic and grade
 * labels, an mm:ss duration, and a cover image with a default icon while loading or on error.
 * Tapping the row or its action button opens VideoPlayActivity with the video URL.
 */
package com.ly.seventeen_shuoba.ui.adapter;


import com.ly.seventeen_shuoba.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ly.seventeen_shuoba.bean.TeachingVideoListBean;
import com.ly.seventeen_shuoba.ui.activity.VideoPlayActivity;

import java.util.List;
import java.util.Locale;

/**
 * 教学视频列表适配器。
 */
public class TeachingVideoAdapter3 extends RecyclerView.Adapter<TeachingVideoAdapter3.VideoViewHolder> {

    private final List<TeachingVideoListBean.VideoData> items;

    public TeachingVideoAdapter3(List<TeachingVideoListBean.VideoData> items) {
        this.items = items;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_teaching_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        TeachingVideoListBean.VideoData item = items.get(position);
        holder.nameView.setText(item.getNameValue());

        bindOptionalText(holder.topicView, item.getTopicValue());
        bindOptionalText(holder.gradeView, item.getGradeNameValue());
        // 8 and 0 are View.GONE and View.VISIBLE: the label container is hidden only when both
        // optional labels are hidden.
        holder.textContainer.setVisibility(holder.topicView.getVisibility() == 8
                && holder.gradeView.getVisibility() == 8 ? 8 : 0);
        holder.durationView.setText(formatDuration(item.getDurationValue()));

        Glide.with(holder.cover.getContext())
                .load(item.getImgUrlValue())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.read_default_icon)
                        .error(R.mipmap.read_default_icon))
                .into(holder.cover);

        // One listener serves both the button and the whole row, so either one starts the same
        // video.
        View.OnClickListener playListener = v -> VideoPlayActivity.show(v.getContext(),
                item.getVideoUrlValue());
        holder.playButton.setOnClickListener(playListener);
        holder.itemView.setOnClickListener(playListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The caller changed the list it handed in: redraw every row. */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Whitespace-only text counts as empty, and shown text is trimmed, so "  Math " appears as
     * "Math".
     */
    private boolean bindOptionalText(TextView textView, String value) {
        boolean hasValue = !TextUtils.isEmpty(value)
                && !TextUtils.isEmpty(value.trim());
        textView.setVisibility(hasValue ? View.VISIBLE : View.GONE);
        if (hasValue) {
            textView.setText(value.trim());
        }
        return hasValue;
    }

    /**
     * Negative values become 0, and minutes are not split into hours: 125 gives "02:05", 3725
     * gives "62:05" and -3 gives "00:00".
     */
    private String formatDuration(int seconds) {
        int safeSeconds = Math.max(seconds, 0);
        int minute = safeSeconds / 60;
        int second = safeSeconds % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
    }

    /**
     * Looks up every child view once, when the row is created, so each bind reuses the references.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;
        View textContainer;
        TextView nameView;
        TextView topicView;
        TextView gradeView;
        TextView durationView;
        TextView playButton;

        VideoViewHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.iv_thumb);
            textContainer = view.findViewById(R.id.ll_text_container);
            nameView = view.findViewById(R.id.tv_title);
            topicView = view.findViewById(R.id.tv_tag_topic);
            gradeView = view.findViewById(R.id.tv_grade);
            durationView = view.findViewById(R.id.tv_duration);
            playButton = view.findViewById(R.id.tv_action);
        }
    }
}
