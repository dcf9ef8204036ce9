/*
 * Binds each answer-option string to a row with a letter label and the option text rendered as
 * HTML. When showImage is set, the row shows a square image tile instead of the text row.
 * Highlighting is worked out on every bind from selectedPosition and previousPosition, which
 * callers set through the setters. The setters don't refresh the list, so the caller must trigger
 * a rebind for a change to show. The tile size is fixed once in the constructor from the screen
 * width at that moment.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

public class AnswerOptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private boolean showImage;
    private int selectedPosition=-1;//选中的位置
    /**
     * A value of -1 makes convert use the single-selection styling. Any other value switches to
     * the two-position styling, where the previous and selected rows are both marked with icons.
     */
    private int previousPosition =-1;//上次选中的位置
    /**
     * Side length in pixels of the image tile: half of what remains after 105 dp is taken off the
     * screen width. For example, 1080 px wide with dpToPx returning 315 gives (1080 - 315) / 2 =
     * 382.
     */
    private final int itemSize;

    public AnswerOptionAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        // The width comes from whatever ActivityStack.peek() returns, so a null result there makes
        // this constructor throw NullPointerException.
        int screenWidth=(ActivityStack.getInstance().peek().getWindowManager().getDefaultDisplay().getWidth());
        itemSize = (screenWidth-DensityUtils.dpToPx(ActivityStack.getInstance().peek(),105.0F))/2;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        TextView tvNote = helper.getView(R.id.tv_note);
        // On screens that CommonUtils.isLargeScreen rejects, the text is capped at 72% of the
        // screen width; for example, 1080 px gives a 777 px maximum.
        if (!CommonUtils.isLargeScreen(mContext)) {
            //获取屏幕宽度
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            tvNote.setMaxWidth((int) (screenWidth * 0.72f));
        }

        //选项内容
        LinearLayout titleRl=helper.getView(R.id.ll_option_content); //线性布局
        TextView letterType=helper.getView(R.id.tv_letter_type); //选项字母A、B、C、D
        TextView tv_=helper.getView(R.id.tv_modular_letter); //图文混合
        RelativeLayout picContentLayout=helper.getView(R.id.rl_image_content);

        String question = item;
        if (!TextUtils.isEmpty(question)) {
            // Tabs, carriage returns and line feeds are removed so the later emptiness and "pic:"
            // prefix checks see only the content; for example, "pic:\nx.png" becomes "pic:x.png".
            Pattern p = Pattern.compile("\t|\r|\n");
            Matcher m = p.matcher(question);
            question = m.replaceAll("");
        }

        // A null or empty item, or one made only of those characters, skips all binding, so the
        // row's views keep what they were last given.
        if (!TextUtils.isEmpty(question)) {
            if (!CommonUtils.isLargeScreen(mContext)) {
                // The letter badge is filled only on screens that are not large, while the modular
                // letter is filled on both kinds.
                letterType.setText(letterFor(helper.getLayoutPosition()));
            }
            if(question.length()>0){
                CommonUtils.setHtmlText(question, tvNote);
            }else{
                tvNote.setText("");
            }
            tv_.setText(letterFor(helper.getLayoutPosition()));
            //当前position
            int curPosition = helper.getLayoutPosition();

            //修改被选中的item的背景，同时把之前选定了的item恢复默认
            ImageView iv_option=helper.getView(R.id.iv_option);
            // With no previous position, only the selected row is styled as chosen. Large screens
            // mark it through the content layout's selected state and text colors; other screens
            // mark it through the circular letter badge.
            if(previousPosition ==-1){
                if(CommonUtils.isLargeScreen(mContext)){
                    if(selectedPosition==curPosition){
                        titleRl.setSelected(true);
                        tvNote.setTextColor(Color.WHITE);
                        picContentLayout.setBackgroundResource(R.drawable.bg_image_content_selected);
                        tv_.setTextColor(Color.parseColor("#FE9430"));
                    }else{
                        titleRl.setSelected(false);
                        tvNote.setTextColor(Color.parseColor("#666666"));
                        picContentLayout.setBackgroundResource(R.drawable.bg_image_content_normal);
                        tv_.setTextColor(Color.parseColor("#666666"));
                    }
                }else{
                    if(selectedPosition==curPosition){
                        letterType.setBackgroundResource(R.drawable.bg_circle_selected);
                        letterType.setTextColor(mContext.getResources().getColor(R.color.bk_main_material));

                        picContentLayout.setBackgroundResource(R.drawable.bg_image_content_selected);
                        tv_.setTextColor(Color.parseColor("#FE9430"));
                    }else{
                        letterType.setBackgroundResource(R.drawable.bg_circle_normal);

                        letterType.setTextColor(mContext.getResources().getColor(R.color.bk_theme_select_text));
                        picContentLayout.setBackgroundResource(R.drawable.bg_image_content_normal);
                        tv_.setTextColor(Color.parseColor("#666666"));
                    }
                }
            }else{
                // When previous and selected point at the same row, that row keeps the selected
                // badge with the cxz icon, and every other row hides the icon.
                if(previousPosition == selectedPosition){
                    if(selectedPosition==curPosition){
                        letterType.setBackgroundResource(R.drawable.bg_circle_selected);

                        letterType.setTextColor(mContext.getResources().getColor(R.color.bk_main_material));
                        iv_option.setVisibility(View.VISIBLE);
                        iv_option.setImageResource(R.mipmap.cxz);
                    }else{
                        letterType.setBackgroundResource(R.drawable.bg_circle_normal);
                        letterType.setTextColor(mContext.getResources().getColor(R.color.bk_theme_select_text));
                        iv_option.setVisibility(View.GONE);
                    }
                }else{
                    // When they differ, the selected row gets the bjqb icon and the previous row
                    // gets the multiple-selection badge with cxz, so both stay marked. For
                    // example, previous 1 and selected 3 marks B and D and clears A, C and E.
                    if(selectedPosition==curPosition){
                        letterType.setBackgroundResource(R.drawable.bg_circle_selected);
                        letterType.setTextColor(mContext.getResources().getColor(R.color.bk_main_material));

                        iv_option.setVisibility(View.VISIBLE);
                        iv_option.setImageResource(R.mipmap.bjqb);
                    }else if(previousPosition ==curPosition){
                        letterType.setBackgroundResource(R.drawable.bg_circle_selected_multiple);

                        letterType.setTextColor(mContext.getResources().getColor(R.color.bk_main_material));

                        iv_option.setVisibility(View.VISIBLE);
                        iv_option.setImageResource(R.mipmap.cxz);
                    }else{
                        letterType.setBackgroundResource(R.drawable.bg_circle_normal);

                        letterType.setTextColor(mContext.getResources().getColor(R.color.bk_theme_select_text));
                        iv_option.setVisibility(View.GONE);
                    }
                }
            }

            ImageView imageSelect=helper.getView(R.id.iv_image_select);//选项中的图片
            //选项中带有图片
            if (showImage) {
                RelativeLayout rl_image_content=helper.getView(R.id.rl_image_content);
                LinearLayout ll_option_content=helper.getView(R.id.ll_option_content);
                ll_option_content.setVisibility(View.GONE);
                rl_image_content.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = rl_image_content.getLayoutParams();
                ViewGroup.LayoutParams layoutParams1 = imageSelect.getLayoutParams();
                layoutParams.width = itemSize;
                layoutParams.height = itemSize;
                // The image is 10 px narrower than its tile, for example 372 px inside a 382 px
                // tile; its height is left as the layout defines it.
                layoutParams1.width=itemSize-10;

                // A string of four or more characters that starts with "pic:" has that prefix
                // stripped before loading, so "pic:a.png" loads "a.png". Anything else is handed
                // to Glide unchanged.
                if(question.length()>=4){
                    if(TextUtils.equals("pic:",question.substring(0,4))){
                        //显示图片
                        Glide.with(mContext).load(question.substring(4)).into(imageSelect);
                    }else{
                        Glide.with(mContext).load(question).into(imageSelect);
                    }
                }else{
                    //显示图片
                    Glide.with(mContext).load(question).into(imageSelect);
                }
            } else {
                // Text mode shows the option row and hides the tile, which undoes image mode on a
                // recycled view.
                RelativeLayout rl_image_content=helper.getView(R.id.rl_image_content);
                LinearLayout ll_option_content=helper.getView(R.id.ll_option_content);
                ll_option_content.setVisibility(View.VISIBLE);
                rl_image_content.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only records the row; the caller must notify the adapter afterwards for the change to show.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setPreviousPosition(int previousPosition){
        this.previousPosition=previousPosition;
    }

    /**
     * Takes effect on the next bind of each row, switching it between text and image layout.
     */
    public void setShowImage(boolean showImage){
        this.showImage=showImage;
    }

    /**
     * Maps positions 0 to 4 to A to E; any other position, such as 5 or -1, gets an empty label.
     */
    private String letterFor(int index) {
        switch (index) {
            case 0:
                return "A";
            case 1:
                return "B";
            case 2:
                return "C";
            case 3:
                return "D";
            case 4:
                return "E";
            default:
                return "";
        }
    }
}
