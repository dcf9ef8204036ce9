/*
 * Renders each option string either as a text row or, when it starts with "pic:", as an image tile
 * with a letter and a tap-to-preview control. For viewType 97, every row whose letter appears in
 * optionSelections is highlighted, so several rows can be marked at once. For other view types,
 * selectedPosition decides, with previousPosition adding a second style. Tile width comes from
 * onAttachedToRecyclerView, which divides the usable screen width by the grid's span count.
 * Callers set selection state through the setters and then refresh the list themselves.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.ui.activity.OptionImagePreviewActivity;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.ActivityStack;
import com.ly.seventeen_shuoba.widget.DensityUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OptionTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int selectedPosition = -1;//选中的位置
    private int previousPosition = -1;//上次选中的位置
    /**
     * Letters of the chosen options, read only when viewType is 97; for example, "AC" marks rows 0
     * and 2.
     */
    private String optionSelections;
    /**
     * Holds the text view of the row bound most recently; each bind overwrites it.
     */
    private TextView titleView;//选项标题
    private int viewType;
    /**
     * Screen width minus 105 dp, in pixels, read once from the activity that ActivityStack.peek()
     * returns.
     */
    private final int fullWidth;
    /**
     * Tile size used in convert: fullWidth divided by the grid span count. It is 0 when the list
     * isn't laid out by a GridLayoutManager, which turns tile sizing off.
     */
    private int itemWidth;

    public OptionTagAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        fullWidth = (ActivityStack.getInstance().peek().getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dpToPx(ActivityStack.getInstance().peek(),105.0F));
        itemWidth=fullWidth;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        titleView = helper.getView(R.id.tv_note);
        LinearLayout optionContent=helper.getView(R.id.ll_option_content);
        RelativeLayout imageContent=helper.getView(R.id.rl_image_content);
        TextView mModularLetter=helper.getView(R.id.tv_modular_letter);
        ImageView imageSelect=helper.getView(R.id.iv_image_select);

        String question = item;
        if (!TextUtils.isEmpty(question)) {
            Pattern p = Pattern.compile("\t|\r|\n");
            Matcher m = p.matcher(question);
            question = m.replaceAll("");
        }

        if (!TextUtils.isEmpty(question)) {
            // Strips a two-character letter label, so "B.apple" shows as "apple".
            if (question.length()>1 && isLetterPrefixed(question)) {
                CommonUtils.setHtmlText(question.substring(2), titleView);
            }else{
                CommonUtils.setHtmlText(question, titleView);
            }
            //当前position
            int curPosition = helper.getLayoutPosition();

            //修改被选中的item的背景，同时把之前选定了的item恢复默认
            if(viewType==97){
                // (char)(curPosition + 65) turns the position into its capital letter, 0 into 'A'
                // and 2 into 'C'. A null or empty optionSelections leaves every row in the normal
                // style.
                if(!TextUtils.isEmpty(optionSelections) && optionSelections.contains(((char) (curPosition+65))+"")){
                    optionContent.setBackgroundResource(R.drawable.bg_textview_selected);
                    titleView.setTextColor(mContext.getResources().getColor(R.color.bk_main_material));
                    imageContent.setBackgroundResource(R.drawable.bg_image_content_selected);
                    mModularLetter.setTextColor(Color.parseColor("#FE9430"));
                }else{
                    optionContent.setBackgroundResource(R.drawable.bg_textview_normal);
                    titleView.setTextColor(mContext.getResources().getColor(R.color.dark_slate_blue));
                    imageContent.setBackgroundResource(R.drawable.bg_image_content_normal);
                    mModularLetter.setTextColor(Color.parseColor("#666666"));
                }
            }else{
                // With no previous position, only the row at selectedPosition gets the selected
                // backgrounds and colors.
                if(previousPosition ==-1){
                    if(selectedPosition==curPosition){
                        optionContent.setBackgroundResource(R.drawable.bg_textview_selected);
                        titleView.setTextColor(mContext.getResources().getColor(R.color.bk_main_material));
                        imageContent.setBackgroundResource(R.drawable.bg_image_content_selected);
                        mModularLetter.setTextColor(Color.parseColor("#FE9430"));
                    }else{
                        optionContent.setBackgroundResource(R.drawable.bg_textview_normal);
                        titleView.setTextColor(mContext.getResources().getColor(R.color.dark_slate_blue));
                        imageContent.setBackgroundResource(R.drawable.bg_image_content_normal);
                        mModularLetter.setTextColor(Color.parseColor("#666666"));
                    }
                }else{
                    // With a previous position, the same-row case uses the second selected
                    // background. When the two differ, the selected row gets the left-variant
                    // background and the previous row gets the plain second one.
                    if (previousPosition == selectedPosition) {
                        if(selectedPosition==curPosition){
                            optionContent.setBackgroundResource(R.drawable.bg_textview_selected2);
                            titleView.setTextColor(mContext.getResources().getColor(R.color.bk_title));
                        }else{
                            optionContent.setBackgroundResource(R.drawable.bg_textview_normal2);
                            titleView.setTextColor(mContext.getResources().getColor(R.color.dark_slate_blue));
                        }
                    } else {
                        if(selectedPosition==curPosition){
                            optionContent.setBackgroundResource(R.drawable.bg_textview_selected2_left);
                            titleView.setTextColor(mContext.getResources().getColor(R.color.bk_title));
                        }else if(previousPosition ==curPosition){
                            optionContent.setBackgroundResource(R.drawable.bg_textview_selected2);
                            titleView.setTextColor(mContext.getResources().getColor(R.color.bk_title));
                        }else{
                            optionContent.setBackgroundResource(R.drawable.bg_textview_normal2);
                            titleView.setTextColor(mContext.getResources().getColor(R.color.dark_slate_blue));
                        }
                    }
                }
            }

            //图文或文本选项
            //如果是图文选项  4个长度，pic:
            if(question.length()>=4){
                if(TextUtils.equals("pic:",question.substring(0,4))){
                    optionContent.setVisibility(View.GONE);
                    imageContent.setVisibility(View.VISIBLE);
                    String modularLetter="";
                    // Positions past 4 leave the letter empty.
                    switch(helper.getLayoutPosition()){
                        case 0:
                            modularLetter="A";
                            break;
                        case 1:
                            modularLetter="B";
                            break;
                        case 2:
                            modularLetter="C";
                            break;
                        case 3:
                            modularLetter="D";
                            break;
                        case 4:
                            modularLetter="E";
                            break;
                    }
                    mModularLetter.setText(modularLetter);
                    // With a grid, the tile height is always set to itemWidth. View types 134 and
                    // 129 keep the layout's width and hide the letter. Other view types become
                    // square, with the image 10 px narrower; for example, an itemWidth of 255
                    // gives a 245 px image.
                    if(itemWidth!=0){
                        //宽高设置
                        ViewGroup.LayoutParams layoutParams = imageContent.getLayoutParams();
                        ViewGroup.LayoutParams layoutParams1 = imageSelect.getLayoutParams();
                        layoutParams.height=itemWidth;
                        if(viewType==134 || viewType==129){
                            //不显示A，B，C，D等字母
                            helper.setGone(R.id.tv_modular_letter,false);
                            imageContent.setLayoutParams(layoutParams);
                        }else{
                            layoutParams.width=itemWidth;
                            layoutParams1.width=layoutParams.width-10;
                        }
                    }else{
                        // Without a grid no size is set, but those two view types still hide the
                        // letter.
                        if(viewType==134 || viewType==129){
                            //不显示A，B，C，D等字母
                            helper.setGone(R.id.tv_modular_letter,false);

                        }
                    }

                    String picUrl=question.substring(4);
                    //显示图片选项
                    Glide.with(mContext).load(picUrl).into(imageSelect);
                    //图片预览
                    View previewBackBtn=helper.getView(R.id.bk_preview);
                    // The position is read when the tap happens, so the preview opens at the row's
                    // current place; the whole data list is handed over with it.
                    previewBackBtn.setOnClickListener(v->{
                        OptionImagePreviewActivity.launch(mContext, getData(),helper.getLayoutPosition());
                    });

                }else{
                    //显示文字选项
                    optionContent.setVisibility(View.VISIBLE);
                    imageContent.setVisibility(View.GONE);
                }
            }else{
                //显示文字选项
                optionContent.setVisibility(View.VISIBLE);
                imageContent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets both fields together; nothing is redrawn until the caller notifies the adapter.
     */
    public void setSelection(@Nullable String optionSelections, int viewType) {
        this.optionSelections=optionSelections;
        this.viewType=viewType;
    }

    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition=selectedPosition;
    }

    public void setViewType(int viewType){
        this.viewType=viewType;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Starting again from fullWidth keeps repeated attaches from dividing an already divided
        // width. For example, 765 px over 3 spans gives 255 every time.
        itemWidth=fullWidth;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager){
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            // A span count of 0 or less keeps the full width.
            if(spanCount>0){
                itemWidth=itemWidth/spanCount;
            }
        }else{
            itemWidth=0;
        }
    }

    /**
     * Looks only at the first two characters, so "contains" acts as an exact match against labels
     * A. to E. in either case. Strings of one character or fewer return false.
     */
    private boolean isLetterPrefixed(String string){
        if(string.length()>1){
            String isLetterPrefixed = string.substring(0,2);
            if(isLetterPrefixed.contains("A.") || isLetterPrefixed.contains("B.") || isLetterPrefixed.contains("C.") || isLetterPrefixed.contains("D.") || isLetterPrefixed.contains("E.") ||
                    isLetterPrefixed.contains("a.") || isLetterPrefixed.contains("b.") || isLetterPrefixed.contains("c.") || isLetterPrefixed.contains("d.") || isLetterPrefixed.contains("e.")){
                return true;
            }
        }
        return false;
    }
}
