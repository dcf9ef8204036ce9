/*
 * Lists conversation lines with two separate three-star ratings, one for the student and one for
 * the teacher. convert writes the content, then runs the same logic twice: a count of -1 hides
 * that set of stars, and any other count shows them and decides how many are filled. Helper and
 * item are nullable and every call goes through ?., so a null helper binds nothing.
 */
package com.ly.seventeen_shuoba.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.ConversationScoreDetailBean

/**
 * 会话评分列表的adapter
 */
class ConversationScoreAdapter(layoutResId: Int, data: MutableList<ConversationScoreDetailBean>?) :
    BaseQuickAdapter<ConversationScoreDetailBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: ConversationScoreDetailBean?) {
        helper?.setText(R.id.tv_content, item?.content)
        // A count of -1 passes false to setGone for all three student stars. Any other value, including
        // a null item, passes true and then reaches the when below.
        if (item?.stuStarCount == -1) {
            helper?.setGone(R.id.iv_student_star_1, false)
                ?.setGone(R.id.iv_student_star_2, false)?.setGone(R.id.iv_student_star_3, false)
        } else {
            // The stars are shown again here because a recycled holder may have had them hidden by
            // an earlier -1 row.
            helper?.setGone(R.id.iv_student_star_1, true)
                ?.setGone(R.id.iv_student_star_2, true)?.setGone(R.id.iv_student_star_3, true)
            // Counts 0–3 fill that many stars from the left, so 2 gives filled, filled, empty. A
            // null count, or any value outside 0–3, matches no branch, so the stars stay visible
            // with whatever images they already hold.
            when (item?.stuStarCount) {
                3 -> {
                    helper?.setImageResource(
                        R.id.iv_student_star_1,
                        R.mipmap.icon_oral_test_four_star
                    )
                        ?.setImageResource(R.id.iv_student_star_2, R.mipmap.icon_oral_test_four_star)
                        ?.setImageResource(R.id.iv_student_star_3, R.mipmap.icon_oral_test_four_star)
                }
                2 -> {
                    helper?.setImageResource(R.id.iv_student_star_1, R.mipmap.icon_oral_test_four_star)
                        ?.setImageResource(R.id.iv_student_star_2, R.mipmap.icon_oral_test_four_star)
                        ?.setImageResource(R.id.iv_student_star_3, R.mipmap.icon_oral_test_four_not_star)
                }
                1 -> {
                    helper?.setImageResource(
                        R.id.iv_student_star_1,
                        R.mipmap.icon_oral_test_four_star
                    )
                        ?.setImageResource(R.id.iv_student_star_2, R.mipmap.icon_oral_test_four_not_star)
                        ?.setImageResource(R.id.iv_student_star_3, R.mipmap.icon_oral_test_four_not_star)
                }
                // 0 sets all three stars to empty but keeps them visible, unlike -1, which hides
                // them.
                0 -> {
                    helper?.setImageResource(
                        R.id.iv_student_star_1,
                        R.mipmap.icon_oral_test_four_not_star
                    )
                        ?.setImageResource(R.id.iv_student_star_2, R.mipmap.icon_oral_test_four_not_star)
                        ?.setImageResource(R.id.iv_student_star_3, R.mipmap.icon_oral_test_four_not_star)
                }
            }
        }

        // The teacher stars follow the same rule as the student stars, keyed on teaStarCount: -1
        // hides all three, and any other value, null included, shows them.
        if (item?.teaStarCount == -1) {
            helper?.setGone(R.id.iv_teacher_star_1, false)
                ?.setGone(R.id.iv_teacher_star_2, false)?.setGone(R.id.iv_teacher_star_3, false)
        } else {
            helper?.setGone(R.id.iv_teacher_star_1, true)
                ?.setGone(R.id.iv_teacher_star_2, true)?.setGone(R.id.iv_teacher_star_3, true)
            // As with the student row, 0–3 fills stars from the left, and other values leave the
            // current images in place.
            when (item?.teaStarCount) {
                3 -> {
                    helper?.setImageResource(
                        R.id.iv_teacher_star_1,
                        R.mipmap.icon_oral_test_four_star
                    )
                        ?.setImageResource(R.id.iv_teacher_star_2, R.mipmap.icon_oral_test_four_star)
                        ?.setImageResource(R.id.iv_teacher_star_3, R.mipmap.icon_oral_test_four_star)
                }
                2 -> {
                    helper?.setImageResource(R.id.iv_teacher_star_1, R.mipmap.icon_oral_test_four_star)
                        ?.setImageResource(R.id.iv_teacher_star_2, R.mipmap.icon_oral_test_four_star)
                        ?.setImageResource(R.id.iv_teacher_star_3, R.mipmap.icon_oral_test_four_not_star)
                }
                1 -> {
                    helper?.setImageResource(
                        R.id.iv_teacher_star_1,
                        R.mipmap.icon_oral_test_four_star
                    )
                        ?.setImageResource(R.id.iv_teacher_star_2, R.mipmap.icon_oral_test_four_not_star)
                        ?.setImageResource(R.id.iv_teacher_star_3, R.mipmap.icon_oral_test_four_not_star)
                }
                0 -> {
                    helper?.setImageResource(
                        R.id.iv_teacher_star_1,
                        R.mipmap.icon_oral_test_four_not_star
                    )
                        ?.setImageResource(R.id.iv_teacher_star_2, R.mipmap.icon_oral_test_four_not_star)
                        ?.setImageResource(R.id.iv_teacher_star_3, R.mipmap.icon_oral_test_four_not_star)
                }
            }
        }
    }

    /** Rebinds every row after the list was refilled in place. */
    fun refresh() = notifyDataSetChanged()
}
