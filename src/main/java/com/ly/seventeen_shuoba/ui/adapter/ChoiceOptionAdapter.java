/*
 * Binds the options of a choice question to rows, each labelled by a letter taken from its
 * position and highlighted when that letter is among the selected answers. Tabs and line breaks
 * are stripped from each option string. The option is then shown as HTML text beside its letter
 * or, in picture mode, loaded as an image into a square tile sized to half the free screen width.
 * Large screens highlight through the layout's selected state, and other screens swap letter
 * backgrounds. Each selection branch sets every style, so reused rows carry nothing over.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.ActivityStack;
import com.ly.seventeen_shuoba.widget.DensityUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each row's index from helper.getLayoutPosition() maps to a letter, 0 to "A" and 1 to "B". A row is highlighted
 * when its letter occurs in selectedLetters, so "AC" marks rows 0 and 2.
 */
public class ChoiceOptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Side of the square picture tile in pixels: screen width minus 105dp, halved. On a 1080px
     * screen at density 3 that is (1080 - 315) / 2 = 382.
     */
    private final int itemWidth;
    /**
     * False by default and read only in convert, so a change shows only on rows bound afterwards.
     */
    private boolean pictureMode;

    /**
     * 选项的字
     */
    private String selectedLetters;

    public ChoiceOptionAdapter(int layoutResId, List<String> data,
                               String selectedLetters) {
        super(layoutResId, data);
        this.selectedLetters = selectedLetters;
        // Reads the activity on top of ActivityStack, so one must be there when the adapter is
        // created.
        itemWidth = (ActivityStack.getInstance().peek().getWindowManager().getDefaultDisplay().getWidth()
                - DensityUtils.dp2px(ActivityStack.getInstance().peek(), 105)) / 2;
    }

    /**
     * 将字母数字转换为用A,B,C表示
     *
     * @param index 字母从0开始
     * @return String型字母
     */
    private String toLetter(int index) {
        // Adds the index to the character code of 'A', so index 2 yields "C".
        return "" + (char) (index + 0x41);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv = helper.getView(R.id.tv_option);
        if (!CommonUtils.isLargeScreen(mContext)) {
            int width = mContext.getResources().getDisplayMetrics().widthPixels;
            int height = mContext.getResources().getDisplayMetrics().heightPixels;
            // On screens that are not large, option text is capped at 72% of the screen width,
            // e.g. 777px of 1080.
            tv.setMaxWidth((int) (width * .72f));
        }


        LinearLayout ll_option_letter = helper.getView(R.id.ll_option_letter);
        TextView tv_option_letter = helper.getView(R.id.tv_option_letter);
        TextView tv_option_letter2 = helper.getView(R.id.tv_option_letter2);

        RelativeLayout rl_picture = helper.getView(R.id.rl_picture);

        String s = item;
        if (!TextUtils.isEmpty(s)) {
            // Tabs, carriage returns and newlines are removed before the emptiness check. An
            // option made only of these counts as empty and gets no text, letter or picture,
            // though the selection styling below still applies.
            Pattern pattern = Pattern.compile("\t|\r|\n");
            Matcher matcher = pattern.matcher(s);
            s = matcher.replaceAll("");
        }
        if (!TextUtils.isEmpty(s)) {
            if (!CommonUtils.isLargeScreen(mContext)) {
                tv_option_letter.setText(toLetter(helper.getLayoutPosition()));
            }
            if (s.length() > 0) {
                CommonUtils.setHtmlText(s, tv);
            } else {
                tv.setText("");
            }
            if (!CommonUtils.isLargeScreen(mContext)) {
                tv_option_letter2.setText(toLetter(helper.getLayoutPosition()));
            }

            ImageView part_choice_selected_image = helper.getView(R.id.iv_img);
            if (pictureMode) {
                ll_option_letter.setVisibility(View.GONE);
                rl_picture.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = rl_picture.getLayoutParams();
                ViewGroup.LayoutParams imageParams = part_choice_selected_image.getLayoutParams();
                // The tile is square at itemWidth, while the image is 10px narrower than the tile.
                params.width = itemWidth;
                params.height = itemWidth;
                imageParams.width = itemWidth - 10;
                // A "pic:" prefix is cut off before loading, so "pic:a.png" loads "a.png". Shorter
                // strings, or strings without the prefix, load unchanged.
                if (s.length() >= 4) {
                    if (TextUtils.equals("pic:", s.substring(0, 4))) {
                        // 图片
                        com.bumptech.glide.Glide.with(mContext).load(s.substring(4)).into(part_choice_selected_image);
                    } else {
                        com.bumptech.glide.Glide.with(mContext).load(s).into(part_choice_selected_image);
                    }
                } else {
                    com.bumptech.glide.Glide.with(mContext).load(s).into(part_choice_selected_image);
                }
            } else {
                ll_option_letter.setVisibility(View.VISIBLE);
                rl_picture.setVisibility(View.GONE);
            }
        }

        if (CommonUtils.isLargeScreen(mContext)) {
            // The letter is the position plus 65, the code of 'A'. A null or empty selectedLetters
            // leaves every row unselected.
            if (!TextUtils.isEmpty(selectedLetters) && selectedLetters.contains(
                    "" + (char) (helper.getLayoutPosition() + 65))) {
                // On large screens the letter row's selected state drives its look, and the option
                // text turns white.
                ll_option_letter.setSelected(true);
                tv.setTextColor(Color.WHITE);
                rl_picture.setBackgroundResource(R.drawable.bg_oval_choice_pic_selected);
                tv_option_letter2.setTextColor(Color.parseColor("#FE9430"));
            } else {
                ll_option_letter.setSelected(false);
                tv.setTextColor(Color.parseColor("#666666"));
                rl_picture.setBackgroundResource(R.drawable.bg_oval_choice_pic);
                tv_option_letter2.setTextColor(Color.parseColor("#666666"));
            }
        } else {
            if (!TextUtils.isEmpty(selectedLetters) && selectedLetters.contains(
                    "" + (char) (helper.getLayoutPosition() + 65))) {
                // On other screens the letter view's background switches between the selected and
                // plain icons.
                tv_option_letter.setBackgroundResource(R.drawable.icon_selected);
                tv_option_letter.setTextColor(mContext.getResources().getColor(
                        R.color.white));
                rl_picture.setBackgroundResource(R.drawable.bg_oval_choice_pic_selected);
                tv_option_letter2.setTextColor(Color.parseColor("#FE9430"));
            } else {
                tv_option_letter.setBackgroundResource(R.drawable.icon_choose);
                tv_option_letter.setTextColor(mContext.getResources().getColor(
                        R.color.color_666666));
                rl_picture.setBackgroundResource(R.drawable.bg_oval_choice_pic);
                tv_option_letter2.setTextColor(Color.parseColor("#666666"));
            }
        }
    }

    public void setPictureMode(boolean pictureMode) {
        this.pictureMode = pictureMode;
    }
}
