/*
 * Binds one evaluation dimension per row: a numbered label, the dimension text, and a rating area
 * whose layout and marks depend on the mode fixed at construction. In convert, a mode switch first
 * decides which container and which extra boxes are visible. The row's Answer code is then drawn
 * into the marks that mode uses. Click handling belongs to whoever sets the adapter's child-click
 * listener, since this class only routes taps.
 */
package com.ly.seventeen_shuoba.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.EvaluateBean
import com.ly.seventeen_shuoba.utils.CommonUtils

/**
 * mode 为 1、4 时显示星标文字，为 2、3 时显示星级图标
 */
class EvaluateDetailAdapter : BaseQuickAdapter<EvaluateBean.DetailsBean, BaseViewHolder> {
    /**
     * Set only in the constructor. Values other than 1 to 4 skip both the layout switch and the
     * drawing of marks, leaving the row's views as inflated or as a previous bind left them.
     */
    private var mode: Int

    constructor(
        layoutResId: Int,
        data: MutableList<EvaluateBean.DetailsBean>,
        mode: Int
    ) : super(layoutResId, data) {
        this.mode = mode
    }


    override fun convert(helper: BaseViewHolder, item: EvaluateBean.DetailsBean) {
        // For example, Index 2 gives the label 维度2：.
        helper.setText(R.id.tv_num, "维度" + item.Index + "：")
        helper.setText(R.id.tv_content, item.Dimension)

        // These seven ids go through addOnClickListener on every bind, before and whatever the mode branch below.
        helper.addOnClickListener(R.id.item_evaluate_detail_mark_tv)
        helper.addOnClickListener(R.id.item_evaluate_detail_self_mark_tv)
        helper.addOnClickListener(R.id.item_evaluate_detail_first_rb)
        helper.addOnClickListener(R.id.item_evaluate_detail_second_rb)
        helper.addOnClickListener(R.id.item_evaluate_detail_third_rb)
        helper.addOnClickListener(R.id.item_evaluate_detail_four_rb)
        helper.addOnClickListener(R.id.item_evaluate_detail_five_rb)


        // setGone(id, true) makes a view VISIBLE and false makes it GONE. Modes 1 and 4 show the
        // self container and hide the other, differing only in whether mark_tv shows. Modes 2 and
        // 3 do the reverse and differ only in the fourth and fifth boxes.
        when (mode) {
            1 -> {
                helper.setGone(R.id.item_evaluate_detail_self_ll, true)
                helper.setGone(R.id.item_evaluate_detail_ll, false)
                helper.setGone(R.id.item_evaluate_detail_mark_tv, true)
            }

            2 -> {
                helper.setGone(R.id.item_evaluate_detail_self_ll, false)
                helper.setGone(R.id.item_evaluate_detail_ll, true)

                // Mode 2 keeps only the first three boxes visible, so answers D and E below change
                // images on views that stay gone.
                helper.setGone(R.id.item_evaluate_detail_four_rb, false)
                helper.setGone(R.id.item_evaluate_detail_five_rb, false)

            }

            3 -> {
                helper.setGone(R.id.item_evaluate_detail_self_ll, false)
                helper.setGone(R.id.item_evaluate_detail_ll, true)
                helper.setGone(R.id.item_evaluate_detail_four_rb, true)
                helper.setGone(R.id.item_evaluate_detail_five_rb, true)
            }

            4-> {
                helper.setGone(R.id.item_evaluate_detail_self_ll, true)
                helper.setGone(R.id.item_evaluate_detail_ll, false)
                helper.setGone(R.id.item_evaluate_detail_mark_tv,false)

            }
        }

        // Both TextViews are looked up in every mode, but only modes 1 and 4 draw on them.
        val alone_star = helper.getView<TextView>(R.id.item_evaluate_detail_self_mark_tv)
        val other_star = helper.getView<TextView>(R.id.item_evaluate_detail_mark_tv)
        if (mode == 1 || mode == 4) {
            // Answer "0" gives both marks the liangxing drawable. "A" puts star_one on the self
            // mark and "B" puts it on the other mark, with the unpicked mark getting liangxing.
            // Any other code sets no drawable here.
            if (item.Answer == "0") {
                CommonUtils.setLeftDrawable(mContext, R.mipmap.liangxing, alone_star)
                CommonUtils.setLeftDrawable(mContext, R.mipmap.liangxing, other_star)
            } else if (item.Answer == "A") {
                CommonUtils.setLeftDrawable(mContext, R.mipmap.star_one, alone_star)
                CommonUtils.setLeftDrawable(mContext, R.mipmap.liangxing, other_star)
            } else if (item.Answer == "B") {
                CommonUtils.setLeftDrawable(mContext, R.mipmap.liangxing, alone_star)
                CommonUtils.setLeftDrawable(mContext, R.mipmap.star_one, other_star)
            }
        } else if (mode == 2 || mode == 3) {
            // The letter counts leading boxes: "0" gives none the fec640 drawable, A gives one, B
            // gives two, and so on up to E for all five. Every other box gets ed4346, e.g. "C"
            // yields three fec640 then two ed4346. All five are set each time, so no box keeps a
            // previous row's image; an unknown code sets nothing.
            if (item.Answer == "0") {
                helper.setImageResource(R.id.item_evaluate_detail_first_rb, R.mipmap.bg_rectangel_2_ed4346)
                helper.setImageResource(R.id.item_evaluate_detail_second_rb, R.mipmap.bg_rectangel_2_ed4346)

                helper.setImageResource(R.id.item_evaluate_detail_third_rb, R.mipmap.bg_rectangel_2_ed4346)
                helper.setImageResource(R.id.item_evaluate_detail_four_rb, R.mipmap.bg_rectangel_2_ed4346)
                helper.setImageResource(R.id.item_evaluate_detail_five_rb, R.mipmap.bg_rectangel_2_ed4346)

            } else if (item.Answer == "A") {
                helper.setImageResource(R.id.item_evaluate_detail_first_rb, R.mipmap.bg_rectangel_2_fec640)
                helper.setImageResource(R.id.item_evaluate_detail_second_rb, R.mipmap.bg_rectangel_2_ed4346)

                helper.setImageResource(R.id.item_evaluate_detail_third_rb, R.mipmap.bg_rectangel_2_ed4346)
                helper.setImageResource(R.id.item_evaluate_detail_four_rb, R.mipmap.bg_rectangel_2_ed4346)
                helper.setImageResource(R.id.item_evaluate_detail_five_rb, R.mipmap.bg_rectangel_2_ed4346)

            } else if (item.Answer == "B") {
                helper.setImageResource(R.id.item_evaluate_detail_first_rb, R.mipmap.bg_rectangel_2_fec640)
                helper.setImageResource(R.id.item_evaluate_detail_second_rb, R.mipmap.bg_rectangel_2_fec640)

                helper.setImageResource(R.id.item_evaluate_detail_third_rb, R.mipmap.bg_rectangel_2_ed4346)
                helper.setImageResource(R.id.item_evaluate_detail_four_rb, R.mipmap.bg_rectangel_2_ed4346)
                helper.setImageResource(R.id.item_evaluate_detail_five_rb, R.mipmap.bg_rectangel_2_ed4346)

            } else if (item.Answer == "C") {
                helper.setImageResource(R.id.item_evaluate_detail_first_rb, R.mipmap.bg_rectangel_2_fec640)
                helper.setImageResource(R.id.item_evaluate_detail_second_rb, R.mipmap.bg_rectangel_2_fec640)

                helper.setImageResource(R.id.item_evaluate_detail_third_rb, R.mipmap.bg_rectangel_2_fec640)
                helper.setImageResource(R.id.item_evaluate_detail_four_rb, R.mipmap.bg_rectangel_2_ed4346)
                helper.setImageResource(R.id.item_evaluate_detail_five_rb, R.mipmap.bg_rectangel_2_ed4346)

            } else if (item.Answer == "D") {
                helper.setImageResource(R.id.item_evaluate_detail_first_rb, R.mipmap.bg_rectangel_2_fec640)
                helper.setImageResource(R.id.item_evaluate_detail_second_rb, R.mipmap.bg_rectangel_2_fec640)

                helper.setImageResource(R.id.item_evaluate_detail_third_rb, R.mipmap.bg_rectangel_2_fec640)
                helper.setImageResource(R.id.item_evaluate_detail_four_rb, R.mipmap.bg_rectangel_2_fec640)
                helper.setImageResource(R.id.item_evaluate_detail_five_rb, R.mipmap.bg_rectangel_2_ed4346)

            } else if (item.Answer == "E") {
                helper.setImageResource(R.id.item_evaluate_detail_first_rb, R.mipmap.bg_rectangel_2_fec640)
                helper.setImageResource(R.id.item_evaluate_detail_second_rb, R.mipmap.bg_rectangel_2_fec640)

                helper.setImageResource(R.id.item_evaluate_detail_third_rb, R.mipmap.bg_rectangel_2_fec640)
                helper.setImageResource(R.id.item_evaluate_detail_four_rb, R.mipmap.bg_rectangel_2_fec640)
                helper.setImageResource(R.id.item_evaluate_detail_five_rb, R.mipmap.bg_rectangel_2_fec640)
            }
        }
    }
}
