/*
 * Binds each string in the list to the row's tv_content and nothing else. The constructor also
 * calls ExamApiHolder.getApiService() once per adapter.
 */
package com.ly.seventeen_shuoba.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.network.ExamApiHolder

/**
 * String类型的adapter
 */
class StringAdapter2(layoutResId: Int, data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    init {
        ExamApiHolder.getApiService()
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_content, item)
    }
}
