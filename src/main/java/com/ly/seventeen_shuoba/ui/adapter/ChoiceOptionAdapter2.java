/*
 * Binds lettered answer options for a choice question, either as square picture cells or as HTML
 * text rows. Each option is coloured by comparing its letter with the picked answer and the right
 * answer. Callers set the picked letter, the picture mode and the showSelect flag through the
 * setters, while the right answer and whether to reveal it are fixed at construction. With the
 * answer revealed, the right option turns green and a wrong pick turns red; otherwise the picked
 * option turns orange. Every branch of convert sets the same three text colours and three
 * backgrounds, so a recycled row never keeps the colours of another option.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ReadDetailBean;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.ActivityStack;
import com.ly.seventeen_shuoba.widget.DensityUtils;

import java.util.List;

public class ChoiceOptionAdapter2 extends BaseQuickAdapter<ReadDetailBean, BaseViewHolder> {

    private final int width;

    /**
     * Picked answer letter, compared after trim(), so " B" matches option B. Null or empty means
     * nothing is picked.
     */
    private String pics;

    /**
     * Read only when the answer is shown and the pick is wrong. In that case it decides whether
     * the right option still turns green.
     */
    private boolean showSelect;

    /**
     * When true, options are coloured as a marked answer in green and red. When false, only the
     * current pick is highlighted.
     */
    private final boolean showAnswer;

    /**
     * When true, the picture layout (type1) is used instead of the text layout (type2).
     */
    private boolean isOne;

    /**
     * Letter of the right option. trim() is called on it whenever showAnswer is set and a pick
     * exists, so it must be non-null then.
     */
    private final String rightAnswer;

    public ChoiceOptionAdapter2(int layoutResId,List<ReadDetailBean> data,String pics,boolean showAnswer,String rightAnswer) {
        super(layoutResId, data);
        this.pics=pics;
        this.showAnswer=showAnswer;
        this.rightAnswer=rightAnswer;

        // Side of a square picture cell: half of what is left of the display width after 105 dp.
        // On a 1080 px display where dp2px gives 315, this is (1080 - 315) / 2 = 382.
        width=(ActivityStack.getInstance().peek().getWindowManager().getDefaultDisplay().getWidth()-DensityUtils.dp2px(ActivityStack.getInstance().peek(),105.0F))/2;
    }

    @Override
    protected void convert(BaseViewHolder holder, ReadDetailBean item) {
        // The letter is 'A' plus the value of holder.getAdapterPosition(), so 0 gives "A" and 2 gives "C". Every
        // comparison below is made against this letter.
        String letter=String.valueOf((char) ('A'+holder.getAdapterPosition()));

        // Picture mode. setGone(id, true) shows a view and false hides it, so type1 is shown and
        // type2 hidden, and the letter goes to choice_num.
        if (isOne) {
            holder.setGone(R.id.type2,false);
            holder.setGone(R.id.type1,true);
            holder.setText(R.id.choice_num, letter);
            ImageView imageView= (ImageView) holder.getView(R.id.pic);
            ViewGroup.LayoutParams linearParams2 = ((RelativeLayout) holder.getView(R.id.type1)).getLayoutParams();
            ViewGroup.LayoutParams layoutParams=imageView.getLayoutParams();

            // The cell is made square, and the image is made 10 px narrower than the cell.
            linearParams2.width=width;
            linearParams2.height=width;
            layoutParams.width=width-10;

            // A "pic:" prefix is dropped before loading, so "pic:a.png" loads "a.png". The length
            // check keeps substring(0, 4) from throwing on content shorter than four characters.
            if (item.content.length()>=4){
                if(TextUtils.equals("pic:",item.content.substring(0,4))){
                    Glide.with(mContext).load(item.content.substring(4)).into(imageView);
                }else {
                    Glide.with(mContext).load(item.content).into(imageView);
                }
            }else {
                Glide.with(mContext).load(item.content).into(imageView);
            }
        }else {
            // Text mode: type2 is shown with the letter in choice_right, type1 is hidden, and the
            // content is rendered as HTML by CommonUtils.setHtmlText.
            holder.setGone(R.id.type2,true);

            holder.setText(R.id.choice_right, letter);

            holder.setGone(R.id.type1,false);

            CommonUtils.setHtmlText(item.content, (TextView) holder.getView(R.id.choice_content));
        }

        // Marked state. The branches below give green to the right option, red to a wrong pick,
        // and the neutral grey-and-white look to the rest.
        if (showAnswer){
            if (!TextUtils.isEmpty(pics)){//已选择
                // Right pick: only the picked letter, which is also the right one, turns green.
                if (TextUtils.equals(rightAnswer.trim(), pics.trim())){//选择的正确

                        if (TextUtils.equals(letter, pics.trim())){//字母等于答案
                            //状态为正确
                            holder.setTextColor(R.id.choice_content, Color.parseColor("#00C083"));

                            holder.setTextColor(R.id.choice_right, Color.parseColor("#FFFFFF"));

                            holder.setTextColor(R.id.choice_num, Color.parseColor("#00C083"));

                            holder.setBackgroundRes(R.id.type1,R.drawable.shape_solid_text_green_all_radius);

                            holder.setBackgroundRes(R.id.type2,R.drawable.shape_solid_text_green_stroke_4);

                            holder.setBackgroundRes(R.id.choice_right,R.drawable.shape_solid_green_circle_bg);
                        }else {
                            //其它状态
                            holder.setTextColor(R.id.choice_content, Color.parseColor("#566272"));

                            holder.setTextColor(R.id.choice_right, Color.parseColor("#FFFFFF"));

                            holder.setTextColor(R.id.choice_num, Color.parseColor("#666666"));

                            holder.setBackgroundRes(R.id.type1,R.drawable.shape_solid_white_all_radius);

                            holder.setBackgroundRes(R.id.type2,R.drawable.shape_solid_white_stroke_4);

                            holder.setBackgroundRes(R.id.choice_right,R.drawable.shape_solid_white_circle_bg);

                        }
                }else {
                    // Wrong pick. With rightAnswer "B" and pics "C", option B turns green (or
                    // neutral when showSelect is true), C turns red, and A and D stay neutral.
                    if (TextUtils.equals(letter, rightAnswer.trim())){//字母等于答案
                        if(!showSelect){//未选择
                            //状态为正确
                            holder.setTextColor(R.id.choice_content, Color.parseColor("#00C083"));

                            holder.setTextColor(R.id.choice_right, Color.parseColor("#FFFFFF"));

                            holder.setTextColor(R.id.choice_num, Color.parseColor("#00C083"));

                            holder.setBackgroundRes(R.id.type1,R.drawable.shape_solid_text_green_all_radius);

                            holder.setBackgroundRes(R.id.type2,R.drawable.shape_solid_text_green_stroke_4);

                            holder.setBackgroundRes(R.id.choice_right,R.drawable.shape_solid_green_circle_bg);
                        }else {
                            //其它状态
                            holder.setTextColor(R.id.choice_content, Color.parseColor("#566272"));

                            holder.setTextColor(R.id.choice_right, Color.parseColor("#FFFFFF"));

                            holder.setTextColor(R.id.choice_num, Color.parseColor("#666666"));

                            holder.setBackgroundRes(R.id.type1,R.drawable.shape_solid_white_all_radius);

                            holder.setBackgroundRes(R.id.type2,R.drawable.shape_solid_white_stroke_4);

                            holder.setBackgroundRes(R.id.choice_right,R.drawable.shape_solid_white_circle_bg);
                        }
                    }else {
                        if (TextUtils.equals(letter, pics.trim())){//字母等于所选答案
                                //状态为错误
                                holder.setTextColor(R.id.choice_content, Color.parseColor("#FF6C6C"));

                                holder.setTextColor(R.id.choice_right, Color.parseColor("#FFFFFF"));

                                holder.setTextColor(R.id.choice_num, Color.parseColor("#FF6C6C"));

                                holder.setBackgroundRes(R.id.type1,R.drawable.shape_solid_text_red_all_radius);

                                holder.setBackgroundRes(R.id.type2,R.drawable.shape_solid_text_red_stroke_4);

                                holder.setBackgroundRes(R.id.choice_right,R.drawable.shape_solid_red_circle_bg);


                        }else {
                            //其它状态
                            holder.setTextColor(R.id.choice_content, Color.parseColor("#566272"));

                            holder.setTextColor(R.id.choice_right, Color.parseColor("#FFFFFF"));

                            holder.setTextColor(R.id.choice_num, Color.parseColor("#666666"));

                            holder.setBackgroundRes(R.id.type1,R.drawable.shape_solid_white_all_radius);

                            holder.setBackgroundRes(R.id.type2,R.drawable.shape_solid_white_stroke_4);

                            holder.setBackgroundRes(R.id.choice_right,R.drawable.shape_solid_white_circle_bg);
                        }
                    }
                }

            }else {//没选择  //其它状态
                // Nothing is picked yet, so even the right option stays neutral.
                holder.setTextColor(R.id.choice_content, Color.parseColor("#566272"));

                holder.setTextColor(R.id.choice_right, Color.parseColor("#FFFFFF"));

                holder.setTextColor(R.id.choice_num, Color.parseColor("#666666"));

                holder.setBackgroundRes(R.id.type1,R.drawable.shape_solid_white_all_radius);

                holder.setBackgroundRes(R.id.type2,R.drawable.shape_solid_white_stroke_4);

                holder.setBackgroundRes(R.id.choice_right,R.drawable.shape_solid_white_circle_bg);
            }
        }else {
            // Unmarked state: an option whose bean has select set, or whose letter equals pics, is
            // shown in orange; all others are neutral.
            if (item.select){
                //选中状态
                holder.setTextColor(R.id.choice_content, Color.parseColor("#FE9430"));

                holder.setTextColor(R.id.choice_right,Color.parseColor("#FFFFFF"));

                holder.setTextColor(R.id.choice_num, Color.parseColor("#FE9430"));

                holder.setBackgroundRes(R.id.type1,R.drawable.shape_solid_text_yellow_all_radius);

                holder.setBackgroundRes(R.id.type2,R.drawable.shape_solid_text_yellow_stroke_4);

                holder.setBackgroundRes(R.id.choice_right,R.drawable.shape_solid_yellow_circle_bg);
            }else {
                if (!TextUtils.isEmpty(pics)){
                    if (TextUtils.equals(letter,pics.trim())){
                        //选中状态
                        holder.setTextColor(R.id.choice_content, Color.parseColor("#FE9430"));

                        holder.setTextColor(R.id.choice_right,Color.parseColor("#FFFFFF"));

                        holder.setTextColor(R.id.choice_num, Color.parseColor("#FE9430"));

                        holder.setBackgroundRes(R.id.type1,R.drawable.shape_solid_text_yellow_all_radius);

                        holder.setBackgroundRes(R.id.type2,R.drawable.shape_solid_text_yellow_stroke_4);

                        holder.setBackgroundRes(R.id.choice_right,R.drawable.shape_solid_yellow_circle_bg);
                    }else {
                        //未选中状态
                        holder.setTextColor(R.id.choice_content, Color.parseColor("#566272"));

                        holder.setTextColor(R.id.choice_right,Color.parseColor("#FFFFFF"));

                        holder.setTextColor(R.id.choice_num, Color.parseColor("#666666"));

                        holder.setBackgroundRes(R.id.type1,R.drawable.shape_solid_white_all_radius);

                        holder.setBackgroundRes(R.id.type2,R.drawable.shape_solid_white_stroke_4);

                        holder.setBackgroundRes(R.id.choice_right,R.drawable.shape_solid_white_circle_bg);
                        }
                }else {
                    //未选中状态
                    holder.setTextColor(R.id.choice_content, Color.parseColor("#566272"));

                    holder.setTextColor(R.id.choice_right,Color.parseColor("#FFFFFF"));

                    holder.setTextColor(R.id.choice_num, Color.parseColor("#666666"));

                    holder.setBackgroundRes(R.id.type1,R.drawable.shape_solid_white_all_radius);

                    holder.setBackgroundRes(R.id.type2,R.drawable.shape_solid_white_stroke_4);

                    holder.setBackgroundRes(R.id.choice_right,R.drawable.shape_solid_white_circle_bg);

                }

            }

        }

    }



    /**
     * These setters store the value without notifying the adapter. Rows show the new value only
     * when they bind again, so the caller must refresh after calling them.
     */
    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    /**
     * Takes effect at the next bind of each row.
     */
    public void setOne(boolean one) {
        isOne = one;
    }
}
