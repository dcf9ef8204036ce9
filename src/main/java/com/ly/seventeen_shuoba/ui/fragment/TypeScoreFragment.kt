/*
 * Shows one rating-scale question of a homework as a list, lets the student pick a value from 1 to
 * 5 for each detail item, and sends the joined answers to the server after every pick. The item
 * arrives as the serialized "data" argument, and its readContent JSON is parsed into the scale
 * bean; any earlier answer string, split on "#", is restored onto the details. The host
 * NewHomeworkActivity supplies isFinished, wrongBookId and the submit, dialog and explain-button
 * calls, so onAttach must set mActivity before onViewCreated runs. The bottom button either
 * submits the homework or posts a NextEvent, and both need every item answered unless ScoreType is
 * 4.
 */
package com.ly.seventeen_shuoba.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.BaseBean
import com.ly.seventeen_shuoba.bean.HwDirectBean
import com.ly.seventeen_shuoba.bean.ItemDetailBean
import com.ly.seventeen_shuoba.bean.NextEvent
import com.ly.seventeen_shuoba.network.ActivitySubscriber
import com.ly.seventeen_shuoba.network.RxSchedulers
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity
import com.ly.seventeen_shuoba.ui.adapter.ScaleDetailAdapter
import com.ly.seventeen_shuoba.utils.SpUtil

import okhttp3.RequestBody
import okhttp3.MediaType

import kotlinx.android.synthetic.main.fragment_type_score.*

import org.greenrobot.eventbus.EventBus

class TypeScoreFragment : BaseFragment() {
    /**
     * Set only in onAttach when the host is a NewHomeworkActivity; with any other host it stays
     * uninitialized and the first use throws.
     */
    lateinit var mActivity: NewHomeworkActivity
    /**
     * Parsed from mData.readContent in onViewCreated; the adapter, the title and every answer
     * string read its ScaleInfo.Details list.
     */
    lateinit var mTypeListBean: HwDirectBean.ScalesBean
    /**
     * Replaced by the "data" argument; submitAnswers writes status and isNeedWait onto this same
     * object.
     */
    var mData: ItemDetailBean.ListBean = ItemDetailBean.ListBean()

    /**
     * Read from SpUtil under "userId" and sent as StudentId with each save.
     */
    private var studentId: String = ""

    override fun initView() {}

    override fun getSuccView(): View {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_type_score, null, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            if (it is NewHomeworkActivity) {
                mActivity = it
            }
        }
    }

    override fun onPageStart() {
        super.onPageStart()
        // arguments!! throws if the fragment was created without arguments; position falls back to
        // 0.
        mActivity.updateExplainButton(arguments!!.getInt("position", 0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stateLayout.showCustom()
        studentId = SpUtil.getString(context, "userId")
        arguments?.let {
            val isLast = it.getBoolean("last", false)
            // The button gets the submit label only on the last page, while the homework is
            // unfinished and wrongBookId is 1; otherwise it keeps its layout text and works as
            // "next".
            if (isLast) {
                if (!mActivity.isFinished) {
                    if (mActivity.wrongBookId==1){
                        tv_start.text="提交"
                    }
                }
            }
            // The cast throws if "data" is missing or holds another type.
            mData = it.getSerializable("data") as ItemDetailBean.ListBean
            mTypeListBean = Gson().fromJson(mData.readContent, HwDirectBean.ScalesBean::class.java)
            try {
                if (mTypeListBean != null) {
                    // A stored answer such as "1#3#2" sets Answer 1, 3 and 2 on the first three
                    // details; a non-numeric part or fewer parts than details throws, is caught
                    // below, and leaves the remaining details unchanged.
                    if (!TextUtils.isEmpty(mTypeListBean.Answer)) {
                        val answer = mTypeListBean.Answer
                        val split = answer.split("#")
                        for ((index, body) in mTypeListBean.ScaleInfo.Details.withIndex()) {
                            body.Answer = split[index].toInt()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The adapter gets the same Details list, so setting Answer on an item and then
            // calling notifyDataSetChanged redraws the choice.
            var mAdapter = ScaleDetailAdapter(
                    R.layout.item_scale_detail,
                    mTypeListBean.ScaleInfo.Details,
                    mTypeListBean.ScaleInfo.ScoreType
            )
            rv_comment.layoutManager = LinearLayoutManager(context)
            rv_comment.adapter = mAdapter
            tv_comment_title.text = mTypeListBean.ScaleInfo.Title
            if (!mActivity.isFinished) {
                // Picking is possible only while the homework is unfinished; otherwise the button
                // is hidden.
                mAdapter.setOnItemChildClickListener { adapter, view, position ->
                    val linkItem = mTypeListBean.ScaleInfo.Details[position]
                    when (view.id) {
                        R.id.iv_item_normal -> {
                            linkItem.Answer = 1
                        }
                        // tv_project_word records the same value as iv_item_normal, and tv_project_num
                        // below the same value as iv_item_disagree.
                        R.id.tv_project_word -> {
                            linkItem.Answer = 1
                        }
                        R.id.iv_item_disagree -> {
                            linkItem.Answer = 2
                        }
                        R.id.tv_project_num -> {
                            linkItem.Answer = 2
                        }
                        R.id.iv_item_quite -> {
                            linkItem.Answer = 3
                        }
                        R.id.iv_item_agree -> {
                            linkItem.Answer = 4
                        }
                        R.id.iv_item_non_comformity -> {
                            linkItem.Answer = 5
                        }
                    }
                    // Each pick redraws the list and saves at once, so the server always gets the
                    // full current answer string.
                    adapter.notifyDataSetChanged()
                    submitAnswers()
                }
            } else {
                tv_start.visibility = View.INVISIBLE
            }
        }

        tv_start.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val stringBuilder: StringBuilder = StringBuilder()
                // The label decides the action: submit the homework, or check and move to the next
                // question.
                if (TextUtils.equals("提交", tv_start.text)) {

                    for ((index, scaleBody) in mTypeListBean.ScaleInfo.Details.withIndex()) {
                        if (index == mTypeListBean.ScaleInfo.Details.size - 1) {
                            stringBuilder.append(scaleBody.Answer)
                        } else {
                            stringBuilder.append(scaleBody.Answer).append("#")
                        }
                    }

                    // An unanswered item stops submission, except for ScoreType 4, where a partial
                    // scale may be submitted.
                    if (stringBuilder.contains("0")) {
                        if (mTypeListBean.ScaleInfo.ScoreType != 4) {
                            Toast.makeText(mActivity, "请完成当前小题后提交~", Toast.LENGTH_SHORT).show()
                            return
                        }
                    }
                    mActivity.submitHomework()
                } else {
                    for ((index, scaleBody) in mTypeListBean.ScaleInfo.Details.withIndex()) {
                        if (index == mTypeListBean.ScaleInfo.Details.size - 1) {
                            stringBuilder.append(scaleBody.Answer)
                        } else {
                            stringBuilder.append(scaleBody.Answer).append("#")
                        }
                    }
                    // Same completeness rule as above, but shown as a dialog before moving to the
                    // next question.
                    if (stringBuilder.contains("0")) {
                        if (mTypeListBean.ScaleInfo.ScoreType != 4) {
                            mActivity.showMessageDialog("提示", "做完本题才能回答下一题")
                            return
                        }
                    }
                    // Sent on the default EventBus; whatever subscribes to NextEvent performs the
                    // page change.
                    EventBus.getDefault().post(NextEvent())
                }

            }
        })
    }

    /**
     * Left empty, since the content comes from the arguments and not from a load.
     */
    override fun reLoad() {

    }

    /**
     * Sends the whole answer string for this scale as fastjson JSON, not just the item that
     * changed.
     */
    fun submitAnswers() {
        val jsonObject = JSONObject()
        jsonObject["HomeworkQuestionScaleId"] = mTypeListBean.Id
        jsonObject["HomeworkId"] = mTypeListBean.HomeworkId
        jsonObject["StudentId"] = studentId

        val stringBuilder: StringBuilder = StringBuilder()
        for ((index, scaleBody) in mTypeListBean.ScaleInfo.Details.withIndex()) {
            if (index == mTypeListBean.ScaleInfo.Details.size - 1) {
                stringBuilder.append(scaleBody.Answer)
            } else {
                stringBuilder.append(scaleBody.Answer).append("#")
            }
        }
        // A "0" in the joined answers marks an item that has not been answered yet
        if (stringBuilder.contains("0")) {
            if (mTypeListBean.ScaleInfo.ScoreType != 4) {
                // Status 0 marks the item incomplete; for example, answers 1#0#3 give status 0
                // with ScoreType 2 but 1 with ScoreType 4.
                mData.status = 0
            } else {
                mData.status = 1
            }
        } else {
            mData.status = 1
        }
        jsonObject["Answer"] = stringBuilder.toString()


        // okhttp's RequestBody.create(MediaType, String) posts the JSON text as UTF-8.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
        val call = sSharedApi.updateCommentData(body)
        call
                .compose(RxSchedulers.applySchedulers(null))
                .subscribe(
                        object : ActivitySubscriber<BaseBean>(null) {
                            override fun onFailure(throwable: Throwable?) {
                                super.onFailure(throwable)
                                // isNeedWait becomes true on a network failure and also on any
                                // reply whose Code is not 0, so it shows whether the last save
                                // went through.
                                mData.isNeedWait = true
                            }

                            override fun onResult(t: BaseBean) {
                                mData.isNeedWait = t.Code != 0
                            }
                        }
                )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
