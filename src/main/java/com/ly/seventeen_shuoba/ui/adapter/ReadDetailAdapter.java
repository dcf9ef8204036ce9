/*
 * Each bind fills the option as HTML text or, in picMode, as a square image cell with its serial
 * letter. It then applies one of four styles: graded against correctAnswers when multiSelect is
 * set, or a plain selected highlight otherwise. The cell size is computed once in the constructor
 * from the top activity on ActivityStack. picMode and the answer strings are read at bind time, so
 * changes reach only rows bound afterwards.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ReadDetailBean;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.ActivityStack;
import com.ly.seventeen_shuoba.widget.DensityUtils;

import java.util.List;

/**
 * Binds one answer option, drawn as text or as an image. Each option's letter comes from getAdapterPosition(): 0
 * gives "A", 1 gives "B". A letter counts as chosen or correct when the answer strings contain it,
 * so "AC" covers both "A" and "C".
 */
public class ReadDetailAdapter extends BaseQuickAdapter<ReadDetailBean, BaseViewHolder> {
    /**
     * When true, options are graded against correctAnswers; when false, only the user's choice is
     * highlighted and correctAnswers is never read.
     */
    private final boolean multiSelect;
    /**
     * Read with contains() only in multiSelect mode when selectedAnswers is non-empty, so it must
     * be non-null there.
     */
    private final String correctAnswers;
    /**
     * Null or "" means nothing is picked, which gives every option the normal style unless
     * item.select is set in single mode.
     */
    private String selectedAnswers;
    /**
     * Side length in pixels of each picture cell: (screen width − 105dp) / 2; a 1080 px screen at
     * density 3 gives (1080 − 315) / 2 = 382.
     */
    private final int itemWidth;
    /**
     * Defaults to false, which is text mode.
     */
    private boolean picMode;

    public ReadDetailAdapter(int layoutResId, List<ReadDetailBean> data, String selectedAnswers, boolean multiSelect, String correctAnswers) {
        super(layoutResId, data);
        this.selectedAnswers = selectedAnswers;
        this.multiSelect = multiSelect;
        this.correctAnswers = correctAnswers;
        // The constructor requires an activity on ActivityStack, used for both the display width
        // and the dp conversion.
        itemWidth = (ActivityStack.getInstance().peek().getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dpToPx(ActivityStack.getInstance().peek(), 105.0F)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadDetailBean item) {
        String option = "" + (char) (helper.getAdapterPosition() + 65);
        if (picMode) {
            helper.setGone(R.id.text, false);
            helper.setGone(R.id.pic, true);
            helper.setText(R.id.SerialNumberTv, option);
            ImageView imageView = helper.getView(R.id.img);
            ViewGroup.LayoutParams imageParams = helper.getView(R.id.pic).getLayoutParams();
            ViewGroup.LayoutParams imgParams = imageView.getLayoutParams();
            // The cell is made square; the image is narrowed by 10 pixels and keeps its own
            // height.
            imageParams.width = itemWidth;
            imageParams.height = itemWidth;
            imgParams.width = itemWidth - 10;
            // A leading "pic:" is stripped before loading, so "pic:a.png" loads "a.png"; content
            // shorter than 4 characters or without the prefix loads as is.
            if (item.content.length() >= 4) {
                if (TextUtils.equals("pic:", item.content.substring(0, 4))) {
                    Glide.with(mContext).load(item.content.substring(4)).into(imageView);
                } else {
                    Glide.with(mContext).load(item.content).into(imageView);
                }
            } else {
                Glide.with(mContext).load(item.content).into(imageView);
            }
        } else {
            // Text mode hides the picture cell so the two modes never show together.
            helper.setGone(R.id.text, true);
            helper.setGone(R.id.pic, false);
            CommonUtils.setHtmlText(item.content, helper.getView(R.id.text));
        }

        // Per letter: picked and correct, or only correct, gives the right style; picked but not
        // correct gives wrong; otherwise normal. With picked "AB" and correct "AC", A and C are
        // right, B is wrong and D is normal.
        if (multiSelect) {
            if (!TextUtils.isEmpty(selectedAnswers)) {
                if (selectedAnswers.contains(option) && correctAnswers.contains(option)) {
                    applyRightStyle(helper);
                } else if (selectedAnswers.contains(option) && !correctAnswers.contains(option)) {
                    applyWrongStyle(helper);
                } else if (!selectedAnswers.contains(option) && correctAnswers.contains(option)) {
                    applyRightStyle(helper);
                } else {
                    applyNormalStyle(helper);
                }
            } else {
                applyNormalStyle(helper);
            }
        } else {
            // item.select alone is enough to mark the option, even when selectedAnswers lacks its
            // letter.
            if (item.select) {
                applySelectedStyle(helper);
            } else if (!TextUtils.isEmpty(selectedAnswers)) {
                if (selectedAnswers.contains(option)) {
                    applySelectedStyle(helper);
                } else {
                    applyNormalStyle(helper);
                }
            } else {
                applyNormalStyle(helper);
            }
        }
    }

    /**
     * Triggers no rebind, so it must be set before rows bind or be followed by a notify call.
     */
    public void setPicMode(boolean picMode) {
        this.picMode = picMode;
    }

    /**
     * Each style sets the same four properties, so every bind overwrites the previous row state
     * completely.
     */
    private void applySelectedStyle(BaseViewHolder helper) {
        helper.setTextColor(R.id.text, Color.WHITE);
        helper.setTextColor(R.id.SerialNumberTv, Color.parseColor("#FE9430"));
        helper.setBackgroundRes(R.id.pic, R.drawable.pic_6_bg);
        helper.setBackgroundRes(R.id.text, R.drawable.shape_3fe294);
    }

    private void applyWrongStyle(BaseViewHolder helper) {
        helper.setTextColor(R.id.text, Color.WHITE);
        helper.setTextColor(R.id.SerialNumberTv, Color.parseColor("#FF6C6C"));
        helper.setBackgroundRes(R.id.pic, R.drawable.pic_4_bg);
        helper.setBackgroundRes(R.id.text, R.drawable.shape_ff5b5b);
    }

    private void applyRightStyle(BaseViewHolder helper) {
        helper.setTextColor(R.id.text, Color.WHITE);
        helper.setTextColor(R.id.SerialNumberTv, Color.parseColor("#00C083"));
        helper.setBackgroundRes(R.id.pic, R.drawable.pic_5_bg);
        helper.setBackgroundRes(R.id.text, R.drawable.shape_2bd997);
    }

    private void applyNormalStyle(BaseViewHolder helper) {
        helper.setTextColor(R.id.text, Color.parseColor("#566272"));
        helper.setTextColor(R.id.SerialNumberTv, Color.parseColor("#666666"));
        helper.setBackgroundRes(R.id.pic, R.drawable.pic_3_bg);
        helper.setBackgroundRes(R.id.text, R.drawable.background_white_radius6);
    }
}
