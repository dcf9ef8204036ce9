/*
 * Binds exam rows: a title, a begin time cut to 16 characters, a duration in minutes, and one
 * status view picked by ExaminationState. States 0, 1 and 2 each show a single view. States 3 and
 * 4 share a start view whose label, flag and background differ, with the background chosen by
 * CommonUtils.isLargeScreen. Nothing here handles clicks.
 */
package com.ly.seventeen_shuoba.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.HomeExamResultData
import com.ly.seventeen_shuoba.utils.CommonUtils

class ExamResultAdapter : BaseQuickAdapter<HomeExamResultData, BaseViewHolder> {
    constructor(layoutResId: Int, data: List<HomeExamResultData>) : super(layoutResId,data)

    override fun convert(helper: BaseViewHolder, item: HomeExamResultData) {
        helper.setText(R.id.tv_title,item.ExamProcessName)
        // ExamBeginTime needs at least 16 characters or substring throws. A null value makes the
        // safe call yield null, which the concatenation prints as "null".
        helper.setText(R.id.tv_time,"考试时间："+item.ExamBeginTime?.substring(0,16))
        helper.setText(R.id.item_exam_result_below_tv,"考试时长："+item.ExamDuration+"分钟")

        // setGone(id, true) shows a view and false removes it from layout. Each state sets all
        // four status views, so a recycled row drops the previous state. A state outside 0 to 4
        // changes none of them, leaving whatever the holder showed before.
        when(item.ExaminationState){
            0->{
                helper.setGone(R.id.item_exam_result_finish_tv,true)
                helper.setGone(R.id.item_exam_result_start_zheng,false)
                helper.setGone(R.id.item_exam_result_behind_tv,false)
                helper.setGone(R.id.item_exam_result_out_tv,false)
            }
            1->{
                helper.setGone(R.id.item_exam_result_finish_tv,false)
                helper.setGone(R.id.item_exam_result_start_zheng,false)
                helper.setGone(R.id.item_exam_result_behind_tv,true)
                helper.setGone(R.id.item_exam_result_out_tv,false)
                // The score is written only in state 1, the one state that shows behind_tv.
                helper.setText(R.id.item_exam_result_score_tv,item.Score.toString())
            }
            2->{
                helper.setGone(R.id.item_exam_result_finish_tv,false)
                helper.setGone(R.id.item_exam_result_start_zheng,false)
                helper.setGone(R.id.item_exam_result_behind_tv,false)
                helper.setGone(R.id.item_exam_result_out_tv,true)
            }
            3->{
                helper.setGone(R.id.item_exam_result_finish_tv,false)
                helper.setGone(R.id.item_exam_result_start_zheng,true)
                // setVisible uses INVISIBLE rather than GONE, so the flag keeps its space. State 4
                // hides it the same way, keeping the layout identical between the two states.
                helper.setVisible(R.id.item_exam_result_start_flag,true)
                helper.setGone(R.id.item_exam_result_behind_tv,false)
                helper.setGone(R.id.item_exam_result_out_tv,false)
                helper.setText(R.id.item_exam_result_start_tv,"开始测验")
                if(CommonUtils.isLargeScreen(mContext)){
                    helper.setBackgroundRes(R.id.item_exam_result_start_tv, R.drawable.exam_start_pad)
                }else{
                    helper.setBackgroundRes(R.id.item_exam_result_start_tv, R.drawable.exam_start)
                }

            }
            4->{
                helper.setGone(R.id.item_exam_result_finish_tv,false)
                helper.setGone(R.id.item_exam_result_start_zheng,true)
                helper.setVisible(R.id.item_exam_result_start_flag,false)
                helper.setGone(R.id.item_exam_result_behind_tv,false)
                helper.setGone(R.id.item_exam_result_out_tv,false)
                helper.setText(R.id.item_exam_result_start_tv,"考试迟到")
                if(CommonUtils.isLargeScreen(mContext)){
                    helper.setBackgroundRes(R.id.item_exam_result_start_tv, R.drawable.exam_late_pad)
                }else{
                    helper.setBackgroundRes(R.id.item_exam_result_start_tv, R.drawable.exam_late)
                }

            }
        }

    }
}
