/*
 * Binds one student exam result row. First the unlock flag sets the open button and arrow. Then
 * the number of scoreLevelDetails decides how three fixed level slots are filled. Last come the
 * container background, title and push time. Slots backed by data go through bindScoredLevel,
 * which colors by examinationType and shows a score, rank icon or status text. Other slots go
 * through bindUnscoredLevel, which shows "-". When isUnLock is 0 every slot is a placeholder
 * whatever the level data says, and beyond three levels only the first three are shown.
 */
package com.ly.seventeen_shuoba.ui.adapter

import android.graphics.Color
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.StudentListBean

class StudentListAdapter(layoutResId: Int, data: MutableList<StudentListBean.ResultBean>?) :
    BaseQuickAdapter<StudentListBean.ResultBean, BaseViewHolder>(layoutResId, data) {
    /**
     * Empty input and anything other than a case-insensitive "a" or "b" map to the unknown icon.
     * For example, "B" gives ic_score_level_b and "c" gives unknown.
     */
    private fun getRankIconRes(rankLevel: String): Int {
        return when {
            TextUtils.isEmpty(rankLevel) -> R.drawable.ic_score_level_unknown
            TextUtils.equals("a", rankLevel.lowercase()) -> R.drawable.ic_score_level_a
            TextUtils.equals("b", rankLevel.lowercase()) -> R.drawable.ic_score_level_b
            else -> R.drawable.ic_score_level_unknown
        }
    }

    /**
     * The view ids name one slot's icon, score text, line and background. helper is dereferenced
     * with !!, so a null holder throws; convert only calls this with a non-null one.
     */
    private fun bindScoredLevel(
        viewIdxIcon: Int,
        viewIdxScore: Int,
        viewIdxLine: Int,
        viewIdxBg: Int,
        levelData: StudentListBean.ResultBean.StudentExamScoreLevelDataBean,
        helper: BaseViewHolder?,
        exType: Int
    ) {
        val scored = levelData.isScored
        val submitted = levelData.isSubmit
        // These type colors are the baseline. The not-submitted branch below overwrites them with
        // gray and the pending background, while the 评分中 branch keeps them.
        if (exType == 1) {
            helper!!.setTextColor(viewIdxScore, Color.parseColor("#2C87FF"))
            helper.setBackgroundColor(viewIdxLine, Color.parseColor("#83C1FF"))
            helper.setBackgroundRes(viewIdxBg, R.drawable.bg_score_scored_blue)
        } else {
            helper!!.setTextColor(viewIdxScore, Color.parseColor("#FF831C"))
            helper.setBackgroundColor(viewIdxLine, Color.parseColor("#FFC083"))
            helper.setBackgroundRes(viewIdxBg, R.drawable.bg_score_scored_orange)
        }
        // Three states follow. Scored and submitted shows the result. Submitted but not scored
        // shows 评分中. Everything else shows 作答中, including scored without submitted.
        if (scored && submitted) {
            val rankScoreLevel = levelData.rankScoreType
            helper.setVisible(viewIdxScore, false)
            // isScoreType 1 shows the numeric score in dark text and hides the icon. Any other
            // value hides the score text and shows the rank icon chosen from rankScoreType.
            if (levelData.isScoreType == 1) {
                helper.setGone(viewIdxIcon, false)
                helper.setGone(viewIdxScore, true)
                helper.setText(viewIdxScore, levelData.score.toString())
                helper.setTextColor(viewIdxScore, Color.parseColor("#333333"))
            } else {
                helper.setGone(viewIdxIcon, true)
                helper.setGone(viewIdxScore, false)
                helper.setImageResource(viewIdxIcon, getRankIconRes(rankScoreLevel))
            }
        } else if (submitted) {
            // setVisible(false) leaves the icon INVISIBLE, so it keeps its layout space here,
            // unlike the GONE used in the scored branch.
            helper.setVisible(viewIdxIcon, false)
            helper.setVisible(viewIdxScore, true)
            helper.setText(viewIdxScore, "评分中")
        } else {
            helper.setVisible(viewIdxIcon, false)
            helper.setVisible(viewIdxScore, true)
            helper.setText(viewIdxScore, "作答中")
            helper.setTextColor(viewIdxScore, Color.parseColor("#7F8999"))
            helper.setBackgroundColor(viewIdxLine, Color.parseColor("#D0D5DE"))
            helper.setBackgroundRes(viewIdxBg, R.drawable.bg_score_pending_blue)
        }
    }

    /**
     * Shows a "-" placeholder for one slot. isUnlock 0 colors the score and label text #999999;
     * any other value uses #333333.
     */
    private fun bindUnscoredLevel(
        viewIdxIcon: Int,
        viewIdxScore: Int,
        viewIdxLine: Int,
        viewIdxBg: Int,
        viewIdxText: Int,
        helper: BaseViewHolder?,
        isUnlock: Int
    ) {
        val textColor = if (isUnlock == 0) "#999999" else "#333333"
        helper!!.setGone(viewIdxIcon, false)
        helper.setVisible(viewIdxScore, true)
        helper.setText(viewIdxScore, "-")
        helper.setTextColor(viewIdxScore, Color.parseColor(textColor))
        helper.setTextColor(viewIdxText, Color.parseColor(textColor))
        helper.setBackgroundRes(viewIdxBg, R.drawable.bg_score_pending_blue)
        helper.setBackgroundColor(viewIdxLine, Color.parseColor("#D0D5DE"))
    }

    override fun convert(helper: BaseViewHolder?, item: StudentListBean.ResultBean?) {
        val levels = item?.scoreLevelDetails
        if (helper != null) {
            // Only isUnLock 0 shows the open button and unlock label with the green arrow. Any
            // other value, or a null item, hides them and uses the gray arrow.
            if (item?.isUnLock == 0) {
                helper.setVisible(R.id.view_open_button, true)
                helper.setVisible(R.id.tv_unlock, true)
                helper.setBackgroundRes(R.id.tv_open_level, R.drawable.ic_arrow_right_green)
            } else {
                helper.setVisible(R.id.view_open_button, false)
                helper.setVisible(R.id.tv_unlock, false)
                helper.setBackgroundRes(R.id.tv_open_level, R.drawable.ic_arrow_right_gray)
            }
            // The empty case shows tv_score_level_empty and ll_score_container and hides the three
            // slot layouts. With levels present, all five visibilities are the other way round.
            if (levels == null || levels.isEmpty()) {
                helper.setGone(R.id.tv_score_level_empty, true)
                helper.setGone(R.id.ll_score_container, true)
                helper.setGone(R.id.ll_score_content_1, false)
                helper.setGone(R.id.ll_score_content_2, false)
                helper.setGone(R.id.ll_score_content_3, false)
            } else {
                helper.setGone(R.id.tv_score_level_empty, false)
                helper.setGone(R.id.ll_score_container, false)
                helper.setGone(R.id.ll_score_content_1, true)
                helper.setGone(R.id.ll_score_content_2, true)
                helper.setGone(R.id.ll_score_content_3, true)
                // Example: two levels on an unlocked item fill slots 1 and 2 from levels[0] and
                // levels[1], and slot 3 becomes a "-" placeholder in dark text.
                val count = levels.size
                when (count) {
                    1 -> {
                        // Slots past the data count get item.isUnLock, so they are gray only when
                        // the item is locked.
                        bindUnscoredLevel(R.id.iv_score_flag_2, R.id.tv_level_2, R.id.tv_score_level_2, R.id.ll_score_content_2, R.id.tv_level_score_2, helper, item!!.isUnLock)
                        bindUnscoredLevel(R.id.iv_score_flag_3, R.id.tv_level_3, R.id.tv_score_level_3, R.id.ll_score_content_3, R.id.tv_level_score_3, helper, item.isUnLock)
                        // A locked item also turns slot 1 into a gray placeholder, ignoring
                        // levels[0].
                        if (item.isUnLock == 0) {
                            bindUnscoredLevel(R.id.iv_score_flag_1, R.id.tv_level_1, R.id.tv_score_level_1, R.id.ll_score_content_1, R.id.tv_level_score_1, helper, 0)
                        } else {
                            // The slot label color is set here because bindScoredLevel never
                            // touches the tv_level_score views.
                            helper.setTextColor(R.id.tv_level_score_1, Color.parseColor("#333333"))
                            val data1 = levels[0]
                            bindScoredLevel(R.id.iv_score_flag_1, R.id.tv_level_1, R.id.tv_score_level_1, R.id.ll_score_content_1, data1, helper, item.examinationType)
                        }
                    }
                    2 -> {
                        bindUnscoredLevel(R.id.iv_score_flag_3, R.id.tv_level_3, R.id.tv_score_level_3, R.id.ll_score_content_3, R.id.tv_level_score_3, helper, item!!.isUnLock)
                        if (item.isUnLock == 0) {
                            bindUnscoredLevel(R.id.iv_score_flag_1, R.id.tv_level_1, R.id.tv_score_level_1, R.id.ll_score_content_1, R.id.tv_level_score_1, helper, 0)
                            bindUnscoredLevel(R.id.iv_score_flag_2, R.id.tv_level_2, R.id.tv_score_level_2, R.id.ll_score_content_2, R.id.tv_level_score_2, helper, 0)
                        } else {
                            helper.setTextColor(R.id.tv_level_score_1, Color.parseColor("#333333"))
                            helper.setTextColor(R.id.tv_level_score_2, Color.parseColor("#333333"))
                            val data1 = levels[0]
                            bindScoredLevel(R.id.iv_score_flag_1, R.id.tv_level_1, R.id.tv_score_level_1, R.id.ll_score_content_1, data1, helper, item.examinationType)
                            val data2 = levels[1]
                            bindScoredLevel(R.id.iv_score_flag_2, R.id.tv_level_2, R.id.tv_score_level_2, R.id.ll_score_content_2, data2, helper, item.examinationType)
                        }
                    }
                    else -> {
                        // This branch covers three or more levels. Indexes 0 to 2 are read, and
                        // any further levels are not shown.
                        if (item?.isUnLock == 0) {
                            bindUnscoredLevel(R.id.iv_score_flag_1, R.id.tv_level_1, R.id.tv_score_level_1, R.id.ll_score_content_1, R.id.tv_level_score_1, helper, 0)
                            bindUnscoredLevel(R.id.iv_score_flag_2, R.id.tv_level_2, R.id.tv_score_level_2, R.id.ll_score_content_2, R.id.tv_level_score_2, helper, 0)
                            bindUnscoredLevel(R.id.iv_score_flag_3, R.id.tv_level_3, R.id.tv_score_level_3, R.id.ll_score_content_3, R.id.tv_level_score_3, helper, 0)
                        } else {
                            helper.setTextColor(R.id.tv_level_score_1, Color.parseColor("#333333"))
                            helper.setTextColor(R.id.tv_level_score_2, Color.parseColor("#333333"))
                            helper.setTextColor(R.id.tv_level_score_3, Color.parseColor("#333333"))
                            val data1 = levels[0]
                            bindScoredLevel(R.id.iv_score_flag_1, R.id.tv_level_1, R.id.tv_score_level_1, R.id.ll_score_content_1, data1, helper, item!!.examinationType)
                            val data2 = levels[1]
                            bindScoredLevel(R.id.iv_score_flag_2, R.id.tv_level_2, R.id.tv_score_level_2, R.id.ll_score_content_2, data2, helper, item.examinationType)
                            val data3 = levels[2]
                            bindScoredLevel(R.id.iv_score_flag_3, R.id.tv_level_3, R.id.tv_score_level_3, R.id.ll_score_content_3, data3, helper, item.examinationType)
                        }
                    }
                }
            }
            // Only strings longer than 16 characters are cut. For a yyyy-MM-dd HH:mm:ss value,
            // indexes 5 to 15 keep MM-dd HH:mm. A shorter or null value leaves the label as just
            // 推送于.
            val createTime = item?.createTime
            val timeStr = if (createTime != null && createTime.length > 16) {
                createTime.substring(5, 16)
            } else {
                ""
            }
            // Only examinationType 1 gets the gaokao background; every other value, including a
            // null item, uses the default one.
            if (item?.examinationType == 1) {
                helper.setImageResource(R.id.iv_score_container_bg, R.drawable.ic_score_container_bg_gaokao)
            } else {
                helper.setImageResource(R.id.iv_score_container_bg, R.drawable.ic_score_container_bg_default)
            }
            helper.setText(R.id.tv_score_container_title, item?.containerName)
            helper.setText(R.id.tv_score_container_time, "推送于$timeStr")
        }
    }
}
