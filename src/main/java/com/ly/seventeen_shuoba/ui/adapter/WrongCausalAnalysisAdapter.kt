/*
 * Binds option rows showing Name, driven by IsChoose: a chosen row's TextView is selected with
 * orange text, and any other row is unselected with grey text.
 */
package com.ly.seventeen_shuoba.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.WrongCausalAnalysisBean

/**
 * 错题归因分析adapter
 */
class WrongCausalAnalysisAdapter(
    layoutResId: Int,
    data: MutableList<WrongCausalAnalysisBean.DataBean>
) :
    BaseQuickAdapter<WrongCausalAnalysisBean.DataBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: WrongCausalAnalysisBean.DataBean) {
        helper.setText(R.id.tv_content, item.Name)
        var mTextView = helper.getView<View>(R.id.tv_content) as TextView
        // Each bind sets both the selection and the colour, so a recycled row drops the previous
        // item's highlight.
        if (item.IsChoose) {
            mTextView.isSelected = true
            mTextView.setTextColor(Color.parseColor("#FF7D4E"))
        } else {
            mTextView.isSelected = false
            mTextView.setTextColor(Color.parseColor("#666666"))
        }
    }
}
