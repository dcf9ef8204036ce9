/*
 * Binds writing prompts into adapter_exam_all_type rows. Each row has a numbered subject, optional
 * form and grade tags, an HTML-rendered requirement and a strip of image-with-caption views. One
 * shared checked flag, set through setChecked, dims every row at once. It shows ll_single with the
 * green check, greys the texts and lowers the alpha of the status button and the images. Clicks on
 * tv_record_status go to the adapter's child-click listener.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.WritingPropositionBean;

import java.util.List;

public class WritingPropositionAdapter extends BaseQuickAdapter<WritingPropositionBean.ResultBean.DataBean, BaseViewHolder> {
    private boolean checked;

    public WritingPropositionAdapter(List<WritingPropositionBean.ResultBean.DataBean> data) {
        super(R.layout.adapter_exam_all_type, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WritingPropositionBean.ResultBean.DataBean item) {
        // Registers tv_record_status so its clicks reach the item-child click listener with this
        // row's position.
        holder.addOnClickListener(R.id.tv_record_status);
        // The number is the layout position plus one, so the first row reads "1. ". A null subject
        // becomes empty text.
        holder.setText(R.id.tv_name, (holder.getLayoutPosition() + 1) + ". " + safeText(item.subject));

        holder.setText(R.id.tv_table, item.literaryForm);
        holder.setText(R.id.tv_grade, item.gradeName);

        // Each tag shows only when its text is non-empty. The flag passed to setGone means
        // "visible".
        holder.setGone(R.id.tv_table, !TextUtils.isEmpty(item.literaryForm));
        holder.setGone(R.id.tv_grade, !TextUtils.isEmpty(item.gradeName));

        holder.setVisible(R.id.ll_single, checked);
        holder.setBackgroundRes(R.id.iv_single, checked ? R.drawable.ic_check_green : R.drawable.ic_selector);
        holder.setTextColor(R.id.tv_name, Color.parseColor(checked ? "#888888" : "#333333"));
        holder.setTextColor(R.id.tv_description, Color.parseColor(checked ? "#B0B0B0" : "#666666"));

        TextView desc = holder.getView(R.id.tv_description);
        // HTML collapses plain line breaks, so each newline becomes <br/>. For example, "a\nb"
        // becomes "a<br/>b".
        String html = safeText(item.requirement).replace("\n", "<br/>");
        // API 24 and later take the mode flag. Older versions only have the one-argument form.
        desc.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html));
        ((TextView) holder.getView(R.id.tv_record_status)).setAlpha(checked ? 0.45f : 1.0f);

        LinearLayout imageContainer = holder.getView(R.id.image_container_go_writing);
        // A recycled row still holds the previous item's image views, so the container is cleared
        // before anything is added.
        imageContainer.removeAllViews();

        // Returning early skips the loop. Everything else in the row has already been bound above.
        if (item.imageList == null || item.imageList.isEmpty()) {
            imageContainer.setVisibility(View.GONE);
            return;
        }
        imageContainer.setVisibility(View.VISIBLE);
        for (WritingPropositionBean.ResultBean.DataBean.ImageListBean imageItem : item.imageList) {
            // Inflating with the container as parent but not attached gives the view the
            // container's layout params. addView below then attaches it.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_go_write_image_text, imageContainer, false);
            ImageView image = view.findViewById(R.id.iv_go_write_image);
            TextView text = view.findViewById(R.id.tv_go_write_image_text);
            com.bumptech.glide.Glide.with(mContext).load(imageItem.imageUrl).into(image);
            text.setText(imageItem.text);
            view.setAlpha(checked ? 0.55f : 1.0f);
            imageContainer.addView(view);
        }
    }

    /**
     * Rebinds every row so they all pick up the new dimmed or normal look.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyDataSetChanged();
    }

    /**
     * Turns null into an empty string, so the text never shows "null".
     */
    private String safeText(String value) {
        return value == null ? "" : value;
    }
}
