/*
 * Binds teaching video rows: a title, an explanation joined with the pronunciation, a mm:ss
 * duration shown only when positive, and a rounded cover image. The text falls back in steps, so a
 * row never shows an empty title or content line. Clicks on the icon go to the adapter's
 * child-click listener.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.TeachingVideoListBean;
import com.ly.seventeen_shuoba.widget.RoundedCornerTransform;

import java.util.List;
import java.util.Locale;

public class TeachingVideoAdapter extends BaseQuickAdapter<TeachingVideoListBean.VideoData, BaseViewHolder> {
    /**
     * Used as the content text when both the explanation and the pronunciation are empty.
     * setDefaultTitle accepts only non-empty values, so this text is never empty.
     */
    private String defaultTitle = "国际音标发音教学";

    public TeachingVideoAdapter(int layoutResId, List<TeachingVideoListBean.VideoData> data) {
        super(layoutResId, data);
    }

    /**
     * Joins the two with a full-width comma when both are present, so "a" and "b" give "a，b".
     * Otherwise it returns whichever one is non-empty.
     */
    private String joinText(String first, String second) {
        if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
            return first + "，" + second;
        }
        if (!TextUtils.isEmpty(first)) {
            return first;
        }
        if (!TextUtils.isEmpty(second)) {
            return second;
        }
        return defaultTitle;
    }

    /**
     * Pulls out the part inside the first parentheses of a bracketed form, so "[cover](pic.png)"
     * gives "pic.png". Other text comes back trimmed, and null or empty text comes back unchanged.
     */
    public static String cleanTitle(String text) {
        if (TextUtils.isEmpty(text)) return text;
        String temp = text.trim();
        int start = temp.indexOf("(");
        int end = temp.indexOf(")");
        if (temp.startsWith("[") && start >= 0 && end > start) {
            temp = temp.substring(start + 1, end);
        }
        return temp;
    }

    private String formatDuration(int durationSeconds) {
        int min = durationSeconds / 60;
        // 125 seconds gives "02:05". Minutes are not capped, so 6000 seconds gives "100:00".
        int sec = durationSeconds % 60;
        return String.format(Locale.CHINA, "%02d:%02d", min, sec);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeachingVideoListBean.VideoData item) {
        String title = item.getNameValue();
        String pronunciation = item.getPronunciationValue();
        String explain = item.getRuleValue();
        // The explanation falls back from the rule value to the easy-mix value, then to the
        // teaching content.
        if (TextUtils.isEmpty(explain)) {
            explain = item.getEasyMixValue();
        }
        if (TextUtils.isEmpty(explain)) {
            explain = item.getTeachContentValue();
        }
        // The cover URL goes through cleanTitle to unwrap the bracketed form.
        String coverUrl = cleanTitle(item.getImgUrlValue());

        helper.setText(R.id.item_teaching_video_name,
                TextUtils.isEmpty(title) ? "音标教学" : title);
        helper.setText(R.id.item_teaching_video_content, joinText(explain, pronunciation));
        helper.setText(R.id.item_teaching_video_time, formatDuration(item.getDurationValue()));
        // Hidden when the duration is zero or negative.
        helper.setGone(R.id.item_teaching_video_time, item.getDurationValue() > 0);
        helper.addOnClickListener(R.id.item_teaching_video_icon);

        ImageView coverIcon = helper.getView(R.id.item_teaching_video_coverIcon);
        // The placeholder also serves as the error image when loading fails.
        Glide
                .with(mContext)
                .load(coverUrl)
                .apply(
                        new RequestOptions()
                                .transform(new RoundedCornerTransform(mContext, 10))
                                .placeholder(R.mipmap.teaching_video_fead_img)
                                .error(R.mipmap.teaching_video_fead_img))
                .into(coverIcon);
    }

    /**
     * Takes effect at the next bind; it does not notify the adapter.
     */
    public void setDefaultTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            defaultTitle = title;
        }
    }
}
