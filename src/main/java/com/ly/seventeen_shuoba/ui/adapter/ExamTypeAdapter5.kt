/*
 * Binds exam-type rows showing dictValue. When isSelect is true, the row gets a white background,
 * orange text and the zhiyuanzhong image in iv_select.
 */
package com.ly.seventeen_shuoba.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.ExamTypeBean

/**
 * 阶段测试的adapter
 */
class ExamTypeAdapter5(layoutResId: Int, data: List<ExamTypeBean.ResultBean.ExistsTypesBeanX>) :
    BaseQuickAdapter<ExamTypeBean.ResultBean.ExistsTypesBeanX, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: ExamTypeBean.ResultBean.ExistsTypesBeanX) {
        helper.setText(R.id.tv_student_name, item.dictValue)//模考名称

        // setVisible(false) makes iv_select invisible rather than gone, so it still takes up its
        // space. The unselected background is fully transparent and the text is grey.
        if (item.isSelect) {
            helper?.setBackgroundColor(R.id.rl_root, Color.parseColor("#FFFFFF"))
            helper?.setTextColor(R.id.tv_student_name, Color.parseColor("#FF7E00"))
            helper?.setVisible(R.id.iv_select,true)
                ?.setImageResource(R.id.iv_select,R.mipmap.zhiyuanzhong)
        } else {
            helper?.setBackgroundColor(R.id.rl_root, Color.parseColor("#00000000"))
            helper?.setTextColor(R.id.tv_student_name, Color.parseColor("#333333"))
            helper?.setVisible(R.id.iv_select,false)
        }
    }
}
