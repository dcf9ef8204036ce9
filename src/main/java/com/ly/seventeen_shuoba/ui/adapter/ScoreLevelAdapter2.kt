/*
 * Binds pushed-result rows: title, push time, a type icon, a remaining or overdue time text, and
 * up to three score slots filled from scoreLevelDetails. convert decides which slots exist from
 * the list size, resets unused slots to placeholders, and calls bindScoreLevel once per filled
 * slot with that slot's four view ids. bindScoreLevel colours the slot by examinationType and then
 * shows a number, a level image from getLevelColorId, or a status label. Views are set on every
 * bind because holders are recycled, and any view this code skips keeps what a previous row set.
 */
package com.ly.seventeen_shuoba.ui.adapter

import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.PushResult
import com.ly.seventeen_shuoba.bean.ScoreLevelDetail

/**
 * 得分等级适配器
 */
class ScoreLevelAdapter2(layoutResId: Int, list: List<PushResult>?) :
    BaseQuickAdapter<PushResult, BaseViewHolder>(layoutResId, list) {

    /**
     * Maps a rank letter to a level image case-insensitively: "A" or "a" give score_level_color_1,
     * "b" gives score_level_color_2, and null, empty or any other text give score_level_color_3.
     */
    private fun getLevelColorId(rankScoreType: String?): Int {
        if (TextUtils.isEmpty(rankScoreType)) return R.mipmap.score_level_color_3
        val rankScoreType01 = rankScoreType!!.toLowerCase()
        return if (TextUtils.equals("a", rankScoreType01)) {
            R.mipmap.score_level_color_1
        } else if (TextUtils.equals("b", rankScoreType01)) {
            R.mipmap.score_level_color_2
        } else {
            R.mipmap.score_level_color_3
        }
    }

    /**
     * containerId receives the level image, textId the status or score text, bgColorId a
     * background colour and drawableId an icon, all for one slot. Colours come from examType first
     * (1, 22 or any other), so the state branch after them can override them.
     */
    private fun bindScoreLevel(
        containerId: Int, textId: Int, bgColorId: Int, drawableId: Int,
        scoreLevelDetail: ScoreLevelDetail, helper: BaseViewHolder, examType: Int
    ) {
        val isScored = scoreLevelDetail.isScored
        val isSubmit = scoreLevelDetail.isSubmit
        if (examType == 1) {
            helper.setTextColor(textId, Color.parseColor("#2C87FF"));
            helper.setBackgroundColor(bgColorId, Color.parseColor("#83C1FF"))
            helper.setBackgroundRes(drawableId, R.drawable.score_center_icon_document_choice)
        } else if (examType == 22) {
            helper.setTextColor(textId, Color.parseColor("#FF8C8FF6"));
            helper.setBackgroundColor(bgColorId, Color.parseColor("#FF8C8FF6"))
            helper.setBackgroundRes(drawableId, R.drawable.point_evaluation_time_icon)
        } else {
            helper.setTextColor(textId, Color.parseColor("#FF831C"));
            helper.setBackgroundColor(bgColorId, Color.parseColor("#FFC083"))
            helper.setBackgroundRes(drawableId, R.drawable.score_center_icon_document)
        }
        // The two flags give three states. Scored and submitted shows the result. Submitted alone
        // shows the 评分中 label. Not submitted shows 作答中 with grey colours and the not-rated icon,
        // replacing the examType colours; scored without submitted therefore also lands in this
        // last branch.
        if (isScored && isSubmit) {
            val scoreText = scoreLevelDetail.rankScoreType
            helper.setVisible(textId, false)
            // isScoreType 1 shows the numeric score as text in #333333 and removes the image. Any
            // other value hides the text and shows getLevelColorId's image for rankScoreType, e.g.
            // "B" gives score_level_color_2.
            if (scoreLevelDetail.isScoreType == 1) {
                helper.setGone(containerId, false)
                helper.setGone(textId, true)
                helper.setText(textId, scoreLevelDetail.score.toString())
                helper.setTextColor(textId, Color.parseColor("#333333"))
            } else {
                helper.setGone(containerId, true)
                helper.setGone(textId, false)
                helper.setImageResource(containerId, getLevelColorId(scoreText))
            }
        } else if (isSubmit) {
            // setVisible false makes the image INVISIBLE, not GONE, so the slot keeps its width
            // while only the label shows.
            helper.setVisible(containerId, false)
            helper.setVisible(textId, true)
            helper.setText(textId, "评分中")
        } else {
            helper.setVisible(containerId, false)
            helper.setVisible(textId, true)
            helper.setText(textId, "作答中")
            helper.setTextColor(textId, Color.parseColor("#7F8999"));
            helper.setBackgroundColor(bgColorId, Color.parseColor("#D0D5DE"))
            helper.setBackgroundRes(drawableId, R.drawable.not_rated_time_icon)
        }
    }

    /**
     * Nothing is bound when helper is null. The time text and push time are set after the slot
     * logic, so the surplus-time branch can still hide score_center_time_tv.
     */
    override fun convert(helper: BaseViewHolder?, item: PushResult) {
        val scoreLevelDetails = item.scoreLevelDetails
        if (helper != null) {
            // setGone(id, true) makes a view VISIBLE and false makes it GONE. An absent or empty
            // list shows tv_num, the time text and its icon, and hides the three slot icons; a
            // non-empty list does the reverse.
            if (scoreLevelDetails == null || scoreLevelDetails.isEmpty()) {
                helper?.setGone(R.id.tv_num, true)
                helper?.setGone(R.id.score_center_time_tv, true)
                helper?.setGone(R.id.score_center_push_detail_time_iv, true)
                helper?.setGone(R.id.score_center_push_detail_iv, false)
                helper?.setGone(R.id.score_center_push_detail_tiem2_iv, false)
                helper?.setGone(R.id.score_center_push_detail_time3_iv, false)
            } else {
                helper?.setGone(R.id.tv_num, false)
                helper?.setGone(R.id.score_center_time_tv, false)
                helper?.setGone(R.id.score_center_push_detail_time_iv, false)
                helper?.setGone(R.id.score_center_push_detail_iv, true)
                helper?.setGone(R.id.score_center_push_detail_tiem2_iv, true)
                helper?.setGone(R.id.score_center_push_detail_time3_iv, true)
                val size = scoreLevelDetails!!.size
                // A single entry that is neither scored nor submitted falls back to the empty-list
                // layout. Otherwise slots 2 and 3 are reset to placeholders before slot 1 is
                // bound: containers gone, "-" text in #333333, the not-rated icon and a grey bar.
                if (size == 1) {
                    if (!scoreLevelDetails[0].isScored && !scoreLevelDetails[0].isSubmit) {
                        helper?.setGone(R.id.tv_num, true)
                        helper?.setGone(R.id.score_center_time_tv, true)
                        helper?.setGone(R.id.score_center_push_detail_time_iv, true)
                        helper?.setGone(R.id.score_center_push_detail_iv, false)
                        helper?.setGone(R.id.score_center_push_detail_tiem2_iv, false)
                        helper?.setGone(R.id.score_center_push_detail_time3_iv, false)
                    } else {
                        helper?.setGone(R.id.score_center_push_detail_container3_ll, false)
                        helper?.setGone(R.id.score_center_push_detail_container4_ll, false)
                        helper?.setVisible(R.id.score_center_push_detail_time_tv, true)
                        helper?.setVisible(R.id.score_center_push_detail_time2_tv, true)
                        helper?.setText(R.id.score_center_push_detail_time_tv, "-")
                        helper?.setTextColor(R.id.score_center_push_detail_time_tv, Color.parseColor("#333333"))
                        helper?.setText(R.id.score_center_push_detail_time2_tv, "-")
                        helper?.setTextColor(
                            R.id.score_center_push_detail_time2_tv,
                            Color.parseColor("#333333")
                        )
                        helper?.setBackgroundRes(
                            R.id.score_center_push_detail_tiem2_iv,
                            R.drawable.not_rated_time_icon
                        )
                        helper?.setBackgroundRes(
                            R.id.score_center_push_detail_time3_iv,
                            R.drawable.not_rated_time_icon
                        )
                        helper?.setBackgroundColor(
                            R.id.score_center_push_detail_container5_ll,
                            Color.parseColor("#D0D5DE")
                        )
                        helper?.setBackgroundColor(
                            R.id.score_center_push_detail_container6_ll,
                            Color.parseColor("#D0D5DE")
                        )
                        bindScoreLevel(
                            R.id.score_center_push_detail_container_ll,
                            R.id.score_center_push_detail_tv, R.id.score_center_push_detail_container2_ll,
                            R.id.score_center_push_detail_iv, scoreLevelDetails!![0], helper, item.examinationType
                        )
                    }
                } else if (size == 2) {
                    // With two entries, only slot 3 gets the placeholder, and slots 1 and 2 are
                    // bound from entries 0 and 1.
                    helper?.setGone(R.id.score_center_push_detail_container4_ll, false)
                    helper?.setVisible(R.id.score_center_push_detail_time2_tv, true)
                    helper?.setText(R.id.score_center_push_detail_time2_tv, "-")
                    helper?.setTextColor(
                        R.id.score_center_push_detail_time2_tv,
                        Color.parseColor("#333333")
                    )
                    helper?.setBackgroundRes(
                        R.id.score_center_push_detail_time3_iv,
                        R.drawable.not_rated_time_icon
                    )
                    helper?.setBackgroundColor(
                        R.id.score_center_push_detail_container6_ll,
                        Color.parseColor("#D0D5DE")
                    )
                    bindScoreLevel(
                        R.id.score_center_push_detail_container_ll,
                        R.id.score_center_push_detail_tv, R.id.score_center_push_detail_container2_ll,
                        R.id.score_center_push_detail_iv, scoreLevelDetails!![0], helper, item.examinationType
                    )
                    bindScoreLevel(
                        R.id.score_center_push_detail_container3_ll,
                        R.id.score_center_push_detail_time_tv,
                        R.id.score_center_push_detail_container5_ll,
                        R.id.score_center_push_detail_tiem2_iv,
                        scoreLevelDetails!![1], helper, item.examinationType
                    )
                } else {
                    // Three or more entries bind the first three, and any further entries are not
                    // shown.
                    bindScoreLevel(
                        R.id.score_center_push_detail_container_ll,
                        R.id.score_center_push_detail_tv, R.id.score_center_push_detail_container2_ll,
                        R.id.score_center_push_detail_iv, scoreLevelDetails!![0], helper, item.examinationType
                    )
                    bindScoreLevel(
                        R.id.score_center_push_detail_container3_ll,
                        R.id.score_center_push_detail_time_tv,
                        R.id.score_center_push_detail_container5_ll,
                        R.id.score_center_push_detail_tiem2_iv,
                        scoreLevelDetails!![1], helper, item.examinationType
                    )
                    bindScoreLevel(
                        R.id.score_center_push_detail_container4_ll,
                        R.id.score_center_push_detail_time2_tv,
                        R.id.score_center_push_detail_container6_ll,
                        R.id.score_center_push_detail_time3_iv,
                        scoreLevelDetails!![2], helper, item.examinationType
                    )
                }
            }
            val createTime = item.createTime
            // Keeps characters 5 to 15 of createTime, 11 in all. A null createTime, or one of 16
            // characters or fewer, gives an empty push time.
            val finalTime = if (createTime == null || createTime.length <= 16) "" else {
                createTime.substring(5, 16)
            }

            // examinationType picks the row icon with the same split into 1, 22 and any other
            // value that bindScoreLevel uses for colours.
            if(item.examinationType==1){
                helper.setImageResource(R.id.score_center_item_icon, R.mipmap.composition_test)
            }else if(item.examinationType==22){
                helper.setImageResource(R.id.score_center_item_icon, R.mipmap.point_scroing_exam)
            }else{
                helper.setImageResource(R.id.score_center_item_icon, R.mipmap.evaluation_report)
            }

            val timeView = helper.getView<TextView>(R.id.score_center_time_tv)
            val surplusTime = item.surplusTime
            var showRemainingTime=""
            var remainingTime=""

            // When the text starts with 剩余, the first two characters are joined to the rest with
            // the marker replaced by a colon, e.g. 剩余10分钟 becomes 剩余:10分钟 in push_center_blue.
            // With a leading 已超时, characters 1 and 2 are taken, so 已超时5分钟 becomes 超时:5分钟 in
            // push_center_orange. Text with neither marker leaves both parts empty and sets empty
            // text.
            if(!TextUtils.isEmpty(surplusTime)){
                if(surplusTime!!.contains("剩余")){
                    showRemainingTime=surplusTime.substring(0,2)
                    remainingTime=surplusTime.replace("剩余",":")
                    timeView.setTextColor(mContext.resources.getColor(R.color.push_center_blue))
                }else if(surplusTime.contains("已超时")){
                    showRemainingTime=surplusTime.substring(1,3)
                    remainingTime=surplusTime.replace("已超时",":")
                    timeView.setTextColor(mContext.resources.getColor(R.color.push_center_orange))
                }
                timeView.setText("$showRemainingTime$remainingTime")
            }else{
                // An empty or null surplusTime removes the time text from layout; otherwise its
                // visibility stays as the slot logic above set it.
                helper?.setGone(R.id.score_center_time_tv, false)
            }

            helper.setText(R.id.tv_title, item.containerName)
            // The label is the prefix 推送于 plus the 11-character push time, or the bare prefix when
            // createTime was too short.
            helper.setText(R.id.tv_time,"推送于"+finalTime)
        }
    }
}
