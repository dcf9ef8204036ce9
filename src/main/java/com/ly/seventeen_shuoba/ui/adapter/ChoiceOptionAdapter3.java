/*
 * Binds each answer option string of a choice question to one row, using two positions set by the
 * caller: selectedPosition (the row picked) and markedPosition (the row holding the answer). While
 * markedPosition is -1 only the picked row is highlighted. Once markedPosition is set, rows show
 * correct or wrong backgrounds instead. Text passes through CommonUtils.setHtmlText after tabs and
 * line breaks are stripped. With imageMode on, the text box is hidden and the string is loaded as
 * an image into a square tile. The three setters only store values and none calls
 * notifyDataSetChanged, so the caller must refresh the list for a change to show.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.ActivityStack;
import com.ly.seventeen_shuoba.widget.DensityUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChoiceOptionAdapter3 extends BaseQuickAdapter<String, BaseViewHolder> {
    private int selectedPosition = -1;//选中的答案
    private int markedPosition = -1;//答案
    private final boolean isLocalImage;
    /**
     * Computed once in the constructor: display width minus DensityUtils.toPx of 15+30+30+15+15 =
     * 105, halved, so two tiles fit across. If toPx returns 315 for 105, a 1080-pixel display
     * gives (1080 - 315) / 2 = 382.
     */
    private final int itemSize;
    private boolean imageMode;
    /**
     * Reassigned on every bind, so it only ever holds the content view of the row bound most
     * recently.
     */
    private TextView textView;

    public ChoiceOptionAdapter3(int layoutResId, List<String> data, boolean isLocalImage) {
        super(layoutResId, data);
        // ActivityStack must have an Activity on top when the adapter is built, because peek() is
        // used here with no check.
        itemSize = (ActivityStack.getInstance().peek().getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.toPx(ActivityStack.getInstance().peek(),(15 + 30 + 30 + 15 + 15))) / 2;
        this.isLocalImage = isLocalImage;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        textView = (TextView) helper.getView(R.id.tv_option_content);
        LinearLayout ll_option_bg = helper.getView(R.id.ll_option_bg);
        TextView tv_option_label = helper.getView(R.id.tv_option_label);
        TextView tv_option_label_bg = helper.getView(R.id.tv_option_label_bg);
        RelativeLayout rl_option_label_bg = helper.getView(R.id.rl_option_label_bg);

        // helper.getAdapterPosition() plus 65 as a char gives the letter: 0 becomes 'A' and 1 becomes 'B'.
        tv_option_label_bg.setText((char) (helper.getAdapterPosition() + 65) + "");

        // A null or empty item skips this cleanup and also the whole styling block below, so that
        // row's views keep whatever they showed before.
        if (!TextUtils.isEmpty(item)) {
            // 去掉制表符和换行符
            Pattern p = Pattern.compile("\t|\r|\n");
            Matcher m = p.matcher(item);
            item = m.replaceAll("");
        }

        if (!TextUtils.isEmpty(item)) {
            CommonUtils.setHtmlText(item, textView);
            // Layout position is the index compared against both selectedPosition and
            // markedPosition.
            int index = helper.getLayoutPosition();
            if (markedPosition == -1) {
                if (selectedPosition == index) {
                    ll_option_bg.setBackgroundResource(R.drawable.item_multiselect_select);
                    textView.setTextColor(mContext.getResources().getColor(R.color.colorText));
                    rl_option_label_bg.setBackgroundResource(R.drawable.choice_option_select);
                    tv_option_label_bg.setTextColor(Color.parseColor("#FE9430"));
                } else {
                    ll_option_bg.setBackgroundResource(R.drawable.item_multiselect_unselect);
                    textView.setTextColor(mContext.getResources().getColor(R.color.colorTextSelected));
                    rl_option_label_bg.setBackgroundResource(R.drawable.choice_option_unselect);
                    tv_option_label_bg.setTextColor(Color.parseColor("#666666"));
                }
            } else {
                // The pick matches the answer, so only the picked row gets the correct background
                // and every other row stays plain.
                if (markedPosition == selectedPosition) {
                    if (selectedPosition == index) {
                        ll_option_bg.setBackgroundResource(R.drawable.item_multiselect_correct);
                        textView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    } else {
                        ll_option_bg.setBackgroundResource(R.drawable.item_multiselect_unselect);
                        textView.setTextColor(mContext.getResources().getColor(R.color.colorTextSelected));
                    }
                } else {
                    // The pick is wrong. With markedPosition 2 and selectedPosition 0, row 0 gets
                    // the red background, row 2 the correct one, and row 1 stays plain.
                    if (selectedPosition == index) {
                        ll_option_bg.setBackgroundResource(R.drawable.choice_option_select_red);
                        textView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    } else if (markedPosition == index) {
                        ll_option_bg.setBackgroundResource(R.drawable.item_multiselect_correct);
                        textView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    } else {
                        ll_option_bg.setBackgroundResource(R.drawable.item_multiselect_unselect);
                        textView.setTextColor(mContext.getResources().getColor(R.color.colorTextSelected));
                    }
                }
            }

            final ImageView imageView = helper.getView(R.id.iv_option_image);
            // imageMode is one flag for the whole adapter, so every row shares the same text or
            // image layout.
            boolean ofImg = imageMode;

            if (ofImg) {
                ll_option_bg.setVisibility(View.GONE);
                rl_option_label_bg.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams lp = rl_option_label_bg.getLayoutParams();
                ViewGroup.LayoutParams lp2 = imageView.getLayoutParams();
                // The label container becomes a square tile of itemSize. The image is 10 pixels
                // narrower and its height is left to the layout.
                lp.width = this.itemSize;
                lp.height = this.itemSize;
                lp2.width = this.itemSize - 10;
                // Local images are resolved through CommonUtils.getExamDownloadPath, while others
                // go to Glide as given. In both cases a leading "pic:" is dropped, so "pic:a.png"
                // loads "a.png". The length check keeps substring(0, 4) from throwing on strings
                // shorter than four characters.
                if (isLocalImage) {
                    if (item.length() >= 4) {
                        if (TextUtils.equals("pic:", item.substring(0, 4))) {
                            Glide.with(mContext).load(CommonUtils.getExamDownloadPath(mContext, item.substring(4))).into(imageView);
                        } else {
                            Glide.with(mContext).load(CommonUtils.getExamDownloadPath(mContext, item)).into(imageView);
                        }
                    } else {
                        Glide.with(mContext).load(CommonUtils.getExamDownloadPath(mContext, item)).into(imageView);
                    }
                } else {
                    if (item.length() >= 4) {
                        if (TextUtils.equals("pic:", item.substring(0, 4))) {
                            Glide.with(mContext).load(item.substring(4)).into(imageView);
                        } else {
                            Glide.with(mContext).load(item).into(imageView);
                        }
                    } else {
                        Glide.with(mContext).load(item).into(imageView);
                    }
                }
            } else {
                // Text mode shows the option box and hides the image tile.
                ll_option_bg.setVisibility(View.VISIBLE);
                rl_option_label_bg.setVisibility(View.GONE);
            }
        }
    }


    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Setting anything other than -1 switches every row into answer-showing colours on the next
     * bind.
     */
    public void setMarkedPosition(int markedPosition) {
        this.markedPosition = markedPosition;
    }

    public void setImageMode(boolean imageMode) {
        this.imageMode = imageMode;
    }
}
