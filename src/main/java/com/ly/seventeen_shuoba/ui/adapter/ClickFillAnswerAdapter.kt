/*
 * Renders ClickFillStudentBean answers through BaseQuickAdapter, one text view per row, and takes
 * each row's number from the holder's adapter position rather than from the bean.
 */
package com.ly.seventeen_shuoba.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.ClickFillStudentBean
import com.ly.seventeen_shuoba.network.ExamApiHolder

/**
 * 逐条展示答案与序号；首条附带“你的答案：”前缀文案。
 */
class ClickFillAnswerAdapter(layoutResId: Int, data: MutableList<ClickFillStudentBean>) :
    BaseQuickAdapter<ClickFillStudentBean, BaseViewHolder>(layoutResId, data) {

    init {
        ExamApiHolder.getApiService()
    }

    /**
     * Because the number comes from adapterPosition at bind time, a row shows its new number only
     * after convert runs for it again.
     */
    override fun convert(helper: BaseViewHolder, item: ClickFillStudentBean) {
        // Numbering is adapterPosition + 1 in both branches, so 0 is shown as "1." and also gets the prefix
        // line.
        if (helper.adapterPosition == 0) {
            helper.setText(R.id.tv_item_direct_word, "你的答案： \n${helper.adapterPosition + 1}.${item.answerContent}")
        } else {
            helper.setText(R.id.tv_item_direct_word, "${helper.adapterPosition + 1}.${item.answerContent}")
        }
    }
}
