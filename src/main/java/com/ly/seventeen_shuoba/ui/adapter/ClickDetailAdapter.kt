/*
 * Binds lesson-detail rows, each with a prefixed title, a question count and a nested five-column
 * grid of answer cards built from the row's AnswerRecords. Tapping a card stores the outer row
 * position on the owning activity and packs every record of that row into a JSON request with a
 * comma-joined star string. It then starts the question-detail screen at the tapped card's index.
 * The activity must be non-null when a card is tapped, and isLast is true only when the row is the
 * last index of the activity's clickDetailData.
 */
package com.ly.seventeen_shuoba.ui.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.ClickDetailData
import com.ly.seventeen_shuoba.bean.QuestionRequestBean
import com.ly.seventeen_shuoba.bean.RequestBean
import com.ly.seventeen_shuoba.ui.activity.ClickDetailActivity
import com.ly.seventeen_shuoba.ui.activity.ClickQuestionDetailActivity
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil
import com.google.gson.Gson

class ClickDetailAdapter : BaseQuickAdapter<ClickDetailData,BaseViewHolder> {
    val activity: ClickDetailActivity?

    constructor(layoutResId: Int, data: MutableList<ClickDetailData>, activity: ClickDetailActivity)
            : super(layoutResId, data) {
        this.activity=activity
    }


    override fun convert(helper: BaseViewHolder, item: ClickDetailData) {
        // fix keeps the bare prefix so the click handler can pass it on; InteractiveType 0 picks
        // the first label and any other value picks the second.
        var fix=""
        val title= if(item.InteractiveType==0){
            fix="AI智评"
            "$fix：${item.LessonDetailTitle?:""}"
        }else{
            fix="师生互评"
            "$fix：${item.LessonDetailTitle?:""}"
        }

        helper.setText(R.id.tv_title,title)
        helper.setText(R.id.tv_num,"（共${item?.QuestionCount}题）")

        // A new inner adapter and layout manager are made on every bind, so a recycled row shows
        // only this row's cards.
        val mAdapter=AnswerCardAdapter(R.layout.item_answer_card,item.AnswerRecords,item.QuestionTypeId)
        val answercardView=helper.getView<RecyclerView>(R.id.item_click_detail_rv)
        val manager= GridLayoutManager(mContext,5)
        answercardView.setLayoutManager(manager)
        answercardView.setAdapter(mAdapter)

        mAdapter.setOnItemClickListener { adapter, _, position ->
            activity?.currentIndex=helper.adapterPosition

            val questionIds=ArrayList<RequestBean>()
            var stars=StringBuilder()
            // Null stars count as 0 and a comma goes after every entry but the last, e.g. stars 3,
            // null, 2 give "3,0,2". Both lists keep record order, so the tapped position indexes
            // the ids and the stars alike.
            for ((num,answer) in item.AnswerRecords.withIndex()){
                questionIds.add(RequestBean(answer.QuestionId,
                    answer.QuestionTypeId,answer.Source,answer.Complex))
                if (num==item.AnswerRecords.size-1){
                    stars.append(answer.Stars?:0)
                }else{
                    stars.append(answer.Stars?:0)
                    stars.append(",")
                }
            }
            val isLast=helper.adapterPosition==activity!!.clickDetailData.size-1
            val gson= Gson()
            val ids=gson.toJson(QuestionRequestBean(SharedPreferencesUtil.getString2(mContext,"userId"),
                item.LessonDetailId,questionIds))
            ClickQuestionDetailActivity.LAUNCHER.start(mContext,ids,fix,position,
                item.AnswerRecords[position].ShowType,stars.toString(),item.ExamType,isLast)
        }


    }

}
