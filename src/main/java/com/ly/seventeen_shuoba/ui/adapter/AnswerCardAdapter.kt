/*
 * Binds one answer-card cell per AnswerRecord in a five-column grid, sizing each cell from the
 * screen width and then colouring it from the record's fields. convert fixes the cell width,
 * writes a 1-based index, then takes one of two paths: ShowType 1, or ShowType 2 with IsAnswer 0,
 * gets a status badge (answer text, right, wrong or unanswered), while every other record gets a
 * three-star row. Each path sets every visibility and both background colours it uses, so a
 * recycled holder shows nothing from its previous item. The mode given at construction is read
 * only on the badge path.
 */
package com.ly.seventeen_shuoba.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.AnswerRecord
import com.ly.seventeen_shuoba.utils.CommonUtils
import com.ly.seventeen_shuoba.widget.ActivityStack
import com.ly.seventeen_shuoba.widget.DensityUtils

/**
 * 错题本内部答题卡adapter
 */
class AnswerCardAdapter(
    layoutResId: Int,
    data: List<AnswerRecord>,
    private var mode: Int
) :
    BaseQuickAdapter<AnswerRecord, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: AnswerRecord) {
        // The width base is taken from the activity returned by ActivityStack.getInstance().peek()
        // rather than from mContext, and is kept in a variable named height.
        val height = CommonUtils.getScreenWidth(ActivityStack.getInstance().peek())
        val width: Int
        // Five cells share the screen width after a fixed margin, which is wider on large screens.
        // Integer division drops any remainder.
        if (CommonUtils.isLargeScreen(mContext)) {
            width = (height - DensityUtils.dp2px(mContext, 102.0f)) / 5
            (helper.getView<View>(R.id.rl_root) as RelativeLayout).layoutParams.width = width
        } else {
            // Same split with an 80dp margin: on a 1080px screen where dp2px returns 240, each
            // cell is (1080-240)/5 = 168px wide.
            width = (height - DensityUtils.dp2px(mContext, 80.0f)) / 5
            (helper.getView<View>(R.id.rl_root) as RelativeLayout).layoutParams.width = width
        }

        // Adds 1 to adapterPosition, so a position of 0 labels the card "1题".
        helper.setText(R.id.tv_question_card_index, "${helper.adapterPosition + 1}题")
        // A ShowType 2 record with any IsAnswer other than 0, and any ShowType other than 1 or 2,
        // falls through to the star branch.
        if (item.ShowType == 1 || (item.ShowType == 2 && item.IsAnswer == 0)) {
            // Statu 3, or a mode of 69 whatever Statu is, shows AnswerText on grey. Because this
            // check comes before the Statu 1 and 2 cases, mode 69 never shows the right or wrong
            // image.
            if (item.Statu == 3 || mode == 69) {
                helper.setGone(R.id.tv_question_card_right, false)
                    .setGone(R.id.tv_question_card_number, true)
                    .setGone(R.id.tv_question_card_sort, false)
                    .setText(R.id.tv_question_card_number, item.AnswerText)
                    .setBackgroundColor(
                        R.id.view_question_card_header,
                        Color.parseColor("#C9C9CA")
                    )
                    .setBackgroundColor(
                        R.id.rl_root,
                        Color.parseColor("#F6F6F6")
                    )
            } else {
                // Statu 1 hides the text and shows icon_right on green; Statu 2 below does the
                // same with icon_error on red.
                if (item.Statu == 1) {
                    helper.setGone(R.id.tv_question_card_right, true)
                        .setGone(R.id.tv_question_card_number, false)
                        .setGone(R.id.tv_question_card_sort, false)
                        .setImageResource(R.id.tv_question_card_right, R.mipmap.icon_right)
                        .setBackgroundColor(
                            R.id.view_question_card_header,
                            Color.parseColor("#16CA76")
                        )
                        .setBackgroundColor(
                            R.id.rl_root,
                            Color.parseColor("#ECF7F2")
                        )
                } else if (item.Statu == 2) {
                    helper.setGone(R.id.tv_question_card_right, true)
                        .setGone(R.id.tv_question_card_number, false)
                        .setGone(R.id.tv_question_card_sort, false)
                        .setImageResource(R.id.tv_question_card_right, R.mipmap.icon_error)
                        .setBackgroundColor(
                            R.id.view_question_card_header,
                            Color.parseColor("#FF9494")
                        )
                        .setBackgroundColor(
                            R.id.rl_root,
                            Color.parseColor("#FFEBEB")
                        )
                } else {
                    // Any Statu other than 1, 2 or 3 shows the text 未答 on the same grey as the
                    // Statu 3 case.
                    helper.setGone(R.id.tv_question_card_right, false)
                        .setGone(R.id.tv_question_card_number, true)
                        .setGone(R.id.tv_question_card_sort, false)
                        .setText(R.id.tv_question_card_number, "未答")
                        .setBackgroundColor(
                            R.id.view_question_card_header,
                            Color.parseColor("#C9C9CA")
                        )
                        .setBackgroundColor(
                            R.id.rl_root,
                            Color.parseColor("#F6F6F6")
                        )
                }
            }
        } else {//主观题有选择星星
            // Star cells hide both the text badge and the image badge. The orange backgrounds set
            // here are replaced below when no stars were given.
            helper.setGone(R.id.tv_question_card_right, false)
                .setGone(R.id.tv_question_card_number, false)
                .setGone(R.id.tv_question_card_sort, true)
                .setBackgroundColor(
                    R.id.view_question_card_header,
                    Color.parseColor("#FFC294")
                )
                .setBackgroundColor(
                    R.id.rl_root,
                    Color.parseColor("#FFF5ED")
                )
            // Stars fills that many of the three images from the left, so 2 gives filled, filled,
            // empty.
            when (item.Stars) {
                1 -> {
                    helper.setImageResource(R.id.iv_image, R.mipmap.icon_oral_test_four_star)
                        .setImageResource(R.id.iv_image2, R.mipmap.icon_oral_test_four_not_star)
                        .setImageResource(R.id.iv_image3, R.mipmap.icon_oral_test_four_not_star)
                }
                2 -> {
                    helper.setImageResource(R.id.iv_image, R.mipmap.icon_oral_test_four_star)
                        .setImageResource(R.id.iv_image2, R.mipmap.icon_oral_test_four_star)
                        .setImageResource(R.id.iv_image3, R.mipmap.icon_oral_test_four_not_star)
                }
                3 -> {
                    helper.setImageResource(R.id.iv_image, R.mipmap.icon_oral_test_four_star)
                        .setImageResource(R.id.iv_image2, R.mipmap.icon_oral_test_four_star)
                        .setImageResource(R.id.iv_image3, R.mipmap.icon_oral_test_four_star)
                }
                else -> {//没有评过分
                    // Stars of 0, or any value outside 1–3, shows three empty stars and swaps the
                    // orange backgrounds for the red pair also used for Statu 2.
                    helper.setImageResource(R.id.iv_image, R.mipmap.icon_oral_test_four_not_star)
                        .setImageResource(R.id.iv_image2, R.mipmap.icon_oral_test_four_not_star)
                        .setImageResource(R.id.iv_image3, R.mipmap.icon_oral_test_four_not_star)
                    helper.setBackgroundColor(
                        R.id.view_question_card_header,
                        Color.parseColor("#FF9494")
                    )
                        .setBackgroundColor(
                            R.id.rl_root,
                            Color.parseColor("#FFEBEB")
                        )
                }
            }
        }
    }

}
