package com.ly.seventeen_shuoba.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ly.seventeen_shuoba.R

/**
 * 带数字的String类型的adapter
 */
class NumberedStringAdapter(layoutResId: Int, data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        // Adds 1 to getAdapterPosition() before the dot, so a position of 0 shows "1." ahead of the text.
        helper.setText(R.id.tv_index, "${helper.getAdapterPosition()+ 1}.").setText(R.id.tv_content, item)
    }
}
