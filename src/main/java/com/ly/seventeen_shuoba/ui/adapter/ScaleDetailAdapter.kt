/*
 * Binds each dimension row of a scale. It writes the dimension name, registers child click
 * listeners and then reads the constructor's displayMode twice: first to choose which views are
 * visible, then to choose how item.Answer is drawn. Modes 1 and 4 mark the answer with left
 * drawables on two text views. Modes 2 and 3 fill a row of five image views. displayMode is
 * private and is not reassigned in this class, so every row of one adapter uses the same mode.
 */
package com.ly.seventeen_shuoba.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.HwDirectBean
import com.ly.seventeen_shuoba.utils.CommonUtils

/**
 * 量表维度适配器：按显示模式切换控件可见性，并以图标状态展示答案。
 */
class ScaleDetailAdapter(
    layoutResId: Int,
    data: MutableList<HwDirectBean.ScalesBean.ScaleInfoBean.DetailsBean>,
    private var displayMode: Int
) : BaseQuickAdapter<HwDirectBean.ScalesBean.ScaleInfoBean.DetailsBean, BaseViewHolder>(layoutResId, data) {

    /**
     * displayMode is expected to be 1 to 4. Any other value skips both when blocks, and only the
     * Dimension text and the addOnClickListener calls apply.
     */
    override fun convert(helper: BaseViewHolder, item: HwDirectBean.ScalesBean.ScaleInfoBean.DetailsBean) {
        helper.setText(R.id.tv_item_direct_word, item.Dimension)
        // Listeners are registered on every bind for both text views and all five icons, so the
        // host's child-click callback gets these ids in every mode, including for views the mode
        // hides.
        helper.addOnClickListener(R.id.tv_project_num)
        helper.addOnClickListener(R.id.tv_project_word)
        helper.addOnClickListener(R.id.iv_item_normal)
        helper.addOnClickListener(R.id.iv_item_disagree)
        helper.addOnClickListener(R.id.iv_item_quite)
        helper.addOnClickListener(R.id.iv_item_agree)
        helper.addOnClickListener(R.id.iv_item_non_comformity)
        // BaseViewHolder.setGone(id, true) makes the view VISIBLE and false makes it GONE.
        when (displayMode) {
            // Modes 1 and 4 differ only in tv_project_num: mode 1 shows it and mode 4 hides it.
            1 -> {
                helper.setGone(R.id.ll_iv_content, true)
                helper.setGone(R.id.tv_score_detail, false)
                helper.setGone(R.id.tv_project_num, true)
            }
            // Modes 2 and 3 differ in the last two icons. Mode 2 hides iv_item_agree and
            // iv_item_non_comformity, leaving three icons, and mode 3 shows all five.
            2 -> {
                helper.setGone(R.id.ll_iv_content, false)
                helper.setGone(R.id.tv_score_detail, true)
                helper.setGone(R.id.iv_item_agree, false)
                helper.setGone(R.id.iv_item_non_comformity, false)
            }
            3 -> {
                helper.setGone(R.id.ll_iv_content, false)
                helper.setGone(R.id.tv_score_detail, true)
                helper.setGone(R.id.iv_item_agree, true)
                helper.setGone(R.id.iv_item_non_comformity, true)
            }
            4 -> {
                helper.setGone(R.id.ll_iv_content, true)
                helper.setGone(R.id.tv_score_detail, false)
                helper.setGone(R.id.tv_project_num, false)
            }
        }
        val tvWord = helper.getView<TextView>(R.id.tv_project_word)
        val tvNum = helper.getView<TextView>(R.id.tv_project_num)
        when (displayMode) {
            // Answer 0 gives both views ic_disagree, 1 marks only the word view and 2 marks only
            // the number view. Any other Answer value sets no drawable here.
            1, 4 -> { // 用左侧图标标出所选答案
                when (item.Answer) {
                    0 -> {
                        CommonUtils.setLeftDrawable(mContext, R.drawable.ic_disagree, tvWord)
                        CommonUtils.setLeftDrawable(mContext, R.drawable.ic_disagree, tvNum)
                    }
                    1 -> {
                        CommonUtils.setLeftDrawable(mContext, R.drawable.ic_agree, tvWord)
                        CommonUtils.setLeftDrawable(mContext, R.drawable.ic_disagree, tvNum)
                    }
                    2 -> {
                        CommonUtils.setLeftDrawable(mContext, R.drawable.ic_disagree, tvWord)
                        CommonUtils.setLeftDrawable(mContext, R.drawable.ic_agree, tvNum)
                    }
                }
            }
            2, 3 -> { // 按答案值依次点亮对应数量的图标
                // Answer n lights the first n icons in the order normal, disagree, quite, agree,
                // non_comformity. For example, Answer 3 gives three agree and two no_agree. Values
                // outside 0 to 5 set no image.
                when (item.Answer) {
                    0 -> {
                        helper.setImageResource(R.id.iv_item_normal, R.drawable.no_agree)
                        helper.setImageResource(R.id.iv_item_disagree, R.drawable.no_agree)
                        helper.setImageResource(R.id.iv_item_quite, R.drawable.no_agree)
                        helper.setImageResource(R.id.iv_item_agree, R.drawable.no_agree)
                        helper.setImageResource(R.id.iv_item_non_comformity, R.drawable.no_agree)
                    }
                    1 -> {
                        helper.setImageResource(R.id.iv_item_normal, R.drawable.agree)
                        helper.setImageResource(R.id.iv_item_disagree, R.drawable.no_agree)
                        helper.setImageResource(R.id.iv_item_quite, R.drawable.no_agree)
                        helper.setImageResource(R.id.iv_item_agree, R.drawable.no_agree)
                        helper.setImageResource(R.id.iv_item_non_comformity, R.drawable.no_agree)
                    }
                    2 -> {
                        helper.setImageResource(R.id.iv_item_normal, R.drawable.agree)
                        helper.setImageResource(R.id.iv_item_disagree, R.drawable.agree)
                        helper.setImageResource(R.id.iv_item_quite, R.drawable.no_agree)
                        helper.setImageResource(R.id.iv_item_agree, R.drawable.no_agree)
                        helper.setImageResource(R.id.iv_item_non_comformity, R.drawable.no_agree)
                    }
                    3 -> {
                        helper.setImageResource(R.id.iv_item_normal, R.drawable.agree)
                        helper.setImageResource(R.id.iv_item_disagree, R.drawable.agree)
                        helper.setImageResource(R.id.iv_item_quite, R.drawable.agree)
                        helper.setImageResource(R.id.iv_item_agree, R.drawable.no_agree)
                        helper.setImageResource(R.id.iv_item_non_comformity, R.drawable.no_agree)
                    }
                    // In mode 2 the last two icons are hidden, so answers 4 and 5 also change
                    // images that are not on screen.
                    4 -> {
                        helper.setImageResource(R.id.iv_item_normal, R.drawable.agree)
                        helper.setImageResource(R.id.iv_item_disagree, R.drawable.agree)
                        helper.setImageResource(R.id.iv_item_quite, R.drawable.agree)
                        helper.setImageResource(R.id.iv_item_agree, R.drawable.agree)
                        helper.setImageResource(R.id.iv_item_non_comformity, R.drawable.no_agree)
                    }
                    5 -> {
                        helper.setImageResource(R.id.iv_item_normal, R.drawable.agree)
                        helper.setImageResource(R.id.iv_item_disagree, R.drawable.agree)
                        helper.setImageResource(R.id.iv_item_quite, R.drawable.agree)
                        helper.setImageResource(R.id.iv_item_agree, R.drawable.agree)
                        helper.setImageResource(R.id.iv_item_non_comformity, R.drawable.agree)
                    }
                }
            }
        }
    }
}
