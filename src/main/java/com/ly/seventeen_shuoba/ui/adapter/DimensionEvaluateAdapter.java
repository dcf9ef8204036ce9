/*
 * Shows one evaluation dimension per list row and marks its answer in one of three option widgets,
 * picked by a single style value that is fixed for the whole adapter. convert writes the numbered
 * title, registers click listeners on every option view and makes exactly one widget module
 * visible. It then passes the answer letter either to updateOptionIcons, which fills a row of star
 * icons, or to setOptionBackground, which recolors a two-choice A/B panel. Clicks are only
 * forwarded, and the answer is read from each item but never changed here.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.EvaluateBean;

import java.util.List;

/**
 * Binds rows whose Index, Dimension and Answer fields set the title and the highlighted option.
 */
public class DimensionEvaluateAdapter extends BaseQuickAdapter<EvaluateBean.DetailsBean, BaseViewHolder> {

    /**
     * Style code for every row: 1 or 4 selects the A/B panel, 2 the three-star row, and 3 or any
     * other value the five-star row.
     */
    private int optionStyle;

    public DimensionEvaluateAdapter(int layoutResId, List<EvaluateBean.DetailsBean> data, int optionStyle) {
        super(layoutResId, data);
        this.optionStyle = optionStyle;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateBean.DetailsBean item) {
        // 设置维度标题
        helper.setText(R.id.evaluate_dimension_title, item.Index + ". " + item.Dimension);

        // All ten option views get listeners on every bind, including views in hidden modules, so
        // the item child click handler must tell choices apart by view id.
        helper.addOnClickListener(R.id.rating_famliy_item_1);
        helper.addOnClickListener(R.id.rating_famliy_item_2);
        helper.addOnClickListener(R.id.rating_famliy_item_3);
        helper.addOnClickListener(R.id.rating_famliy_item_4);
        helper.addOnClickListener(R.id.rating_famliy_item_5);
        helper.addOnClickListener(R.id.rating_famliy_item_1_two);
        helper.addOnClickListener(R.id.rating_famliy_item_2_two);
        helper.addOnClickListener(R.id.rating_famliy_item_3_two);
        helper.addOnClickListener(R.id.ll_answer_a);
        helper.addOnClickListener(R.id.ll_answer_b);

        // 根据 optionStyle 控制每个模块的显示状态
        boolean showFiveIcons = false;
        boolean showThreeIcons = false;
        boolean showBackground = false;

        // Case 3 shares the default branch, so an unknown style such as 0 or 7 still shows the
        // five-star row instead of nothing.
        switch (optionStyle) {
            case 1:
            case 4:
                showBackground = true;
                break;
            case 2:
                showThreeIcons = true;
                break;
            case 3:
            default:
                showFiveIcons = true;  // 默认使用 rating_famliy 模块
                break;
        }

        // 设置每个模块的可见性
        helper.setGone(R.id.rating_famliy, showFiveIcons);
        // With this library, true shows the view and false removes it from layout; since the
        // switch sets exactly one flag, exactly one module stays visible.
        helper.setGone(R.id.rating_famliy_three, showThreeIcons);
        helper.setGone(R.id.ll_aandb_two, showBackground);

        // 根据样式选择展示方式并更新 Answer
        if (showFiveIcons) {
            // 更新 rating_famliy 图标
            updateOptionIcons(helper, item.Answer, 5,
                    R.id.rating_famliy_item_1,
                    R.id.rating_famliy_item_2,
                    R.id.rating_famliy_item_3,
                    R.id.rating_famliy_item_4,
                    R.id.rating_famliy_item_5);
        } else if (showThreeIcons) {
            // 更新 three_famliy 图标
            updateOptionIcons(helper, item.Answer, 3,
                    R.id.rating_famliy_item_1_two,
                    R.id.rating_famliy_item_2_two,
                    R.id.rating_famliy_item_3_two,
                    0,
                    0);
        } else if (showBackground) {
            // 更新背景界面
            setOptionBackground(helper, item.Answer);
        }
    }

    // 辅助方法：设置背景样式逻辑
    private void setOptionBackground(BaseViewHolder helper, String answer) {
        // The panels and icons are used without null checks, so the layout for styles 1 and 4 must
        // contain them; only the two option texts may be missing.
        LinearLayout llAnswerA = helper.getView(R.id.ll_answer_a);
        LinearLayout llAnswerB = helper.getView(R.id.ll_answer_b);
        ImageView ivAnswerA = helper.getView(R.id.iv_answer_a_two);
        ImageView ivAnswerB = helper.getView(R.id.iv_answer_b_two);
        TextView tvOptionA = helper.itemView.findViewById(R.id.tv_option_a);
        TextView tvOptionB = helper.itemView.findViewById(R.id.tv_option_b);

        // "A" or "B" highlights that side and sets the other side to the unselected drawable and
        // colors; null or any other value resets both sides.
        if ("A".equals(answer)) {
            llAnswerA.setBackgroundResource(R.drawable.skip_bg_blue);
            llAnswerB.setBackgroundResource(R.drawable.skip_bg_w);

            ivAnswerA.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            ivAnswerB.setColorFilter(Color.parseColor("#8F96A6"), PorterDuff.Mode.SRC_IN);

            if (tvOptionA != null) {
                tvOptionA.setTextColor(Color.WHITE);
            }
            if (tvOptionB != null) {
                tvOptionB.setTextColor(Color.parseColor("#7D8797"));
            }
        } else if ("B".equals(answer)) {
            llAnswerA.setBackgroundResource(R.drawable.skip_bg_w);
            llAnswerB.setBackgroundResource(R.drawable.skip_bg_orange);

            ivAnswerA.setColorFilter(Color.parseColor("#8F96A6"), PorterDuff.Mode.SRC_IN);
            ivAnswerB.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

            if (tvOptionA != null) {
                tvOptionA.setTextColor(Color.parseColor("#7D8797"));
            }
            if (tvOptionB != null) {
                tvOptionB.setTextColor(Color.WHITE);
            }
        } else {
            llAnswerA.setBackgroundResource(R.drawable.skip_bg_w);
            llAnswerB.setBackgroundResource(R.drawable.skip_bg_w);

            ivAnswerA.setColorFilter(Color.parseColor("#8F96A6"), PorterDuff.Mode.SRC_IN);
            ivAnswerB.setColorFilter(Color.parseColor("#8F96A6"), PorterDuff.Mode.SRC_IN);

            if (tvOptionA != null) {
                tvOptionA.setTextColor(Color.parseColor("#7D8797"));
            }
            if (tvOptionB != null) {
                tvOptionB.setTextColor(Color.parseColor("#7D8797"));
            }
        }
    }

    // 辅助方法：更新图标逻辑
    private void updateOptionIcons(BaseViewHolder helper, String answer, int optionCount, int... iconIds) {
        // Turns the answer letter into a count of lit icons from the left: "C" gives 3, and null,
        // lowercase or unknown values give 0.
        int intAnswer = "A".equals(answer) ? 1
                : "B".equals(answer) ? 2
                : "C".equals(answer) ? 3
                : "D".equals(answer) ? 4
                : "E".equals(answer) ? 5
                : 0;

        // Only the first optionCount ids are read, so the trailing 0 ids in the three-icon call
        // are never used. With five icons and "B", indices 0 and 1 get the selected star and 2 to
        // 4 the normal one; in the three-icon row, "D" or "E" lights all three.
        for (int i = 0; i < optionCount; i++) {
            if (i < intAnswer) {
                helper.setImageResource(iconIds[i], R.mipmap.big_star_select);  // 选中图标
            } else {
                helper.setImageResource(iconIds[i], R.mipmap.big_star_normal);  // 未选中图标
            }
        }
    }
}
