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
    /**
     * Declared nullable although the constructor takes a non-null activity. The click handler uses
     * `?.` for currentIndex but `!!` for clickDetailData.
     */
    val activity: ClickDetailActivity?

    constructor(layoutResId: Int, data: MutableList<ClickDetailData>, activity: ClickDetailActivity)
            : super(layoutResId, data) {
        this.activity=activity
    }


    override fun J(helper: BaseViewHolder, item: ClickDetailData) {
        var fix=""
        // interactiveType 0 gives "AI智评" and any other value gives "师生互评". The same prefix is also
        // passed to ClickQuestionDetailActivity.
        val title= if(item.interactiveType==0){
            fix="AI智评"
            "$fix：${item.lessonDetailTitle?:""}"
        }else{
            fix="师生互评"
            "$fix：${item.lessonDetailTitle?:""}"
        }

        helper.X(R.id.tv_title,title)
        helper.X(R.id.tv_num,"（共${item?.questionCount}题）")

        // A new inner adapter and a new 5-column GridLayoutManager are created on every bind of
        // this row.
        val mAdapter=AnswerCardAdapter(R.layout.item_answer_card,item.answerRecords,item.questionTypeId)
        val answercardView=helper.Q<RecyclerView>(R.id.item_click_detail_rv)
        val manager= GridLayoutManager(y_2,5)
        answercardView.setLayoutManager(manager)
        answercardView.setAdapter(mAdapter)

        mAdapter.E0 { adapter, _, position ->
            activity?.currentIndex=helper.j()

            val questionIds=ArrayList<RequestBean>()
            var stars=StringBuilder()
            // Builds one RequestBean per record, in record order. Stars are joined with commas and
            // a null star counts as 0, so stars of 3, null and 1 give "3,0,1" with no trailing
            // comma.
            for ((num,answer) in item.answerRecords.withIndex()){
                questionIds.add(RequestBean(answer.questionId,
                    answer.questionTypeId,answer.source,answer.complex))
                if (num==item.answerRecords.size-1){
                    stars.append(answer.stars?:0)
                }else{
                    stars.append(answer.stars?:0)
                    stars.append(",")
                }
            }
            val isLast=helper.j()==activity!!.clickDetailData.size-1
            val gson= Gson()
            val ids=gson.t(QuestionRequestBean(SharedPreferencesUtil.getString2(y_2,"userId"),
                item.lessonDetailId,questionIds))
            // position indexes item.answerRecords, the same list given to the inner adapter.
            ClickQuestionDetailActivity.LAUNCHER.start(y_2,ids,fix,position,
                item.answerRecords[position].showType,stars.toString(),item.examType,isLast)
        }


    }

}
