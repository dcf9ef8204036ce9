/*
 * Shows one lesson's practice results. initView fills in the counts, the score and the
 * class-percentile line from the launch extras, then starts a chain of two requests. The
 * question-type list is loaded first into questionTypeCategories. Only if that succeeds is the
 * lesson detail fetched, because each answer record's ShowType and Statu are worked out from that
 * map. After that, clickDetailData is replaced and the adapter is refreshed, and each
 * NextInteractEvent moves currentIndex forward and opens ClickQuestionDetailActivity for the next
 * item.
 */
package com.ly.seventeen_shuoba.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.ClickDetailBean
import com.ly.seventeen_shuoba.bean.ClickDetailData
import com.ly.seventeen_shuoba.bean.NextInteractEvent
import com.ly.seventeen_shuoba.bean.QuestionRequestBean
import com.ly.seventeen_shuoba.bean.QuestionTypeBean
import com.ly.seventeen_shuoba.bean.RequestBean
import com.ly.seventeen_shuoba.network.ActivitySubscriber
import com.ly.seventeen_shuoba.network.RxSchedulers
import com.ly.seventeen_shuoba.ui.adapter.ClickDetailAdapter
import com.ly.seventeen_shuoba.utils.SpUtil
import com.ly.seventeen_shuoba.widget.StatusBarHelper

import kotlinx.android.synthetic.main.activity_click_detail.*

import org.greenrobot.eventbus.Subscribe

import qiu.niorgai.StatusBarCompat

/**
 * 课程详细题目做题情况
 */
class ClickDetailActivity : BaseActivity() {

    /**
     * Read from the extras in initView and sent with the lesson detail request.
     */
    private var lessonId = 0
    lateinit var mClickDetailAdapter: ClickDetailAdapter
    /**
     * Index of the clickDetailData item last opened. It starts at 0, and each NextInteractEvent
     * adds one to it before reading the list.
     */
    var currentIndex = 0

    /**
     * Maps a question type id (QType) to its category id. fetchQuestionTypes fills it, and the
     * answer-record classification reads it, where category 2 forces ShowType 2.
     */
    val questionTypeCategories = LinkedHashMap<Int?, Int?>()

    /**
     * The list handed to mClickDetailAdapter. It is cleared and refilled in place, so the adapter
     * keeps the same list instance.
     */
    val clickDetailData = ArrayList<ClickDetailData>()

    //定义成单例
    companion object {
        // score and percent may be null. initView treats a missing value as -1, which shows a dash
        // for the score or hides the description line.
        fun start(context: Context, answerCount: Int, wrongCount: Int, lessonId: Int, score: Int?, percent: Int?) {
            val intent = Intent(context, ClickDetailActivity::class.java)
            intent.putExtra("answerCount", answerCount)
            intent.putExtra("wrongCount", wrongCount)
            intent.putExtra("lessonId", lessonId)
            intent.putExtra("scoreRate", score)
            intent.putExtra("percent", percent)
            context.startActivity(intent)
        }
    }

    override fun getSuccView(): View {
        return LayoutInflater.from(this).inflate(R.layout.activity_click_detail, null,false)
    }

    override fun initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBlackFont))
        StatusBarHelper.setLightMode(this, true)

        val answerCount = intent.getIntExtra("answerCount", 0)
        val wrongCount = intent.getIntExtra("wrongCount", 0)
        lessonId = intent.getIntExtra("lessonId", 0)
        // These -1 defaults are the 'no data' markers that the checks below test for.
        val score = intent.getIntExtra("scoreRate", -1)
        val percent = intent.getIntExtra("percent", -1)
        //初始化显示内容
        tv_question_num.text = answerCount.toString()
        tv_wrong_num.text = wrongCount.toString()
        if (score == -1) {
            //暂无数据
            tv_score.text = "-"
        } else {
            // Scores under 60 are shown in red: 59 shows a red "59%", while 60 shows dark grey.
            if (score < 60) {
                tv_score.setTextColor(Color.parseColor("#FF2E2E"))
            } else {
                tv_score.setTextColor(Color.parseColor("#333333"))
            }
            tv_score.text = "${score}%"
        }
        if (percent == -1) {
            //不显示
            tv_desc.visibility = View.GONE
        } else {
            //显示
            tv_desc.visibility = View.VISIBLE
            val dec = SpannableString("你的孩子超过了班上" + percent + "%的学生")
            // The fixed prefix is 9 characters long, so the span starts at index 9 and ends after
            // the digits plus the percent sign. For percent 85, indices 9 to 11 are coloured,
            // which is the text "85%".
            dec.setSpan(ForegroundColorSpan(Color.parseColor("#FF5F21")), 9, percent.toString().length + 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            tv_desc.text = dec
        }

        //显示list的adapter设置初始化
        mClickDetailAdapter = ClickDetailAdapter(R.layout.item_detail, clickDetailData, this)
        rv_layout.layoutManager = LinearLayoutManager(this)
        rv_layout.adapter = mClickDetailAdapter
        // Starts the request chain. The list stays empty until the lesson detail arrives.
        fetchQuestionTypes()

        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })

    }

    private fun fetchQuestionTypes() {
        sSharedApi.questionTypeList.compose(RxSchedulers.applySchedulers(this))
            .subscribe(object : ActivitySubscriber<QuestionTypeBean>(this) {
                //请求数据失败
                override fun onFailure(e: Throwable) {
                    // A failure here ends the chain before the lesson detail is requested. reLoad
                    // starts again from the question types.
                    mStateLayout.showErrorView()
                }

                override fun onNext(bean: QuestionTypeBean) {
                    //请求数据成功
                    if (bean.Code == 0) {
                        for (data in bean.Data) {
                            //得到QuestionTypeId和QuestionCategoryId对应表
                            questionTypeCategories[data.QType] = data.Category
                        }
                        // Runs only after the whole map is built and only when Code is 0. For any
                        // other code, the lesson detail is never requested and the state view is
                        // left as it was.
                        fetchLessonDetail()
                    }
                }

            })
    }

    private fun fetchLessonDetail() {
        sSharedApi.getStudentLessonDetail(SpUtil.getString(this, "userId"), lessonId)
            .compose(RxSchedulers.applySchedulers(this))
            .subscribe(object : ActivitySubscriber<ClickDetailBean>(this) {
                //请求数据失败
                override fun onFailure(e: Throwable) {
                    mStateLayout.showErrorView()
                }

                override fun onNext(bean: ClickDetailBean) {
                    //请求数据成功
                    mStateLayout.showSuccessView()
                    if (bean.Code == 0) {
                        for (data in bean.Data) {
                            // Question type ids that keep ShowType 1 even in an ExamType 1 lesson.
                            val homeType = listOf(12, 16, 101, 102)
                            for (answerRecord in data.AnswerRecords) {
                                answerRecord.ShowType = 1
                                // ShowType starts at 1. In an ExamType 1 lesson, any record whose
                                // type is not in homeType becomes 2. Every other record becomes 2
                                // only when its mapped category is 2, and types missing from the
                                // map stay at 1.
                                if (data.ExamType == 1 && !homeType.contains(answerRecord.QuestionTypeId)) {
                                    answerRecord.ShowType = 2
                                } else {
                                    val category = questionTypeCategories[answerRecord.QuestionTypeId]
                                    if (category != null) {
                                        if (category == 2) {
                                            answerRecord.ShowType = 2
                                        }
                                    }
                                }
                                // Statu is set only for answered records with ShowType 1: 3 stars
                                // gives 1, 0 stars gives 2 and null stars gives 3. Any other star
                                // count, or an unanswered record, stays at 0.
                                answerRecord.Statu = 0
                                if (answerRecord.IsAnswer == 1) {
                                    if (answerRecord.ShowType == 1) {
                                        //需要给状态显示
                                        when (answerRecord.Stars) {
                                            3 -> {
                                                answerRecord.Statu = 1
                                            }
                                            0 -> {
                                                answerRecord.Statu = 2
                                            }
                                            null -> {
                                                answerRecord.Statu = 3
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The list is replaced as a whole, so running the requests again does not
                        // add duplicate items.
                        clickDetailData.clear()
                        clickDetailData.addAll(bean.Data)
                        mClickDetailAdapter.notifyDataSetChanged()
                    }
                }

            })
    }

    override fun getEventBusState(): Boolean {
        return true
    }

    @Subscribe
    fun onEvent(event: NextInteractEvent) {
        // The index moves forward before it is read, so starting from 0 the first event opens the
        // item at index 1.
        currentIndex++
        val data = clickDetailData[currentIndex]

        // InteractiveType 0 is labelled "AI智评", and every other value is labelled "师生互评".
        val activityType = if (data.InteractiveType == 0) {
            //AI智评
            "AI智评"
        } else {
            //师生互评
            "师生互评"
        }

        val type = activityType
        // True only when the item being opened is the last one in clickDetailData.
        val isShowAnswer = currentIndex == clickDetailData.size - 1

        val starsList = data.AnswerRecords

        val listAnswer = mutableListOf<RequestBean>()
        val sb = StringBuilder()

        // Builds one RequestBean per answer record, plus a comma-joined string of stars in which
        // null counts as 0. For example, stars 3, null, 1 give "3,0,1", with no comma after the
        // last value.
        starsList.withIndex().forEach {
            listAnswer.add(RequestBean(it.value.QuestionId, it.value.QuestionTypeId, it.value.Source, it.value.Complex))
            if (it.index == starsList.size - 1) {
                sb.append(it.value.Stars ?: 0)
            } else {
                sb.append(it.value.Stars ?: 0).append(",")
            }
        }
        // The request JSON holds the stored userId, the item's LessonDetailId and the list of
        // answers.
        val questionJson = Gson().toJson(
            QuestionRequestBean(
                SpUtil.getString(this, "userId"),
                data.LessonDetailId, listAnswer
            )
        )
        // The display mode passed on comes only from the first answer record's ShowType.
        ClickQuestionDetailActivity.LAUNCHER.start(
            this,
            questionJson,
            type,
            0,
            data.AnswerRecords[0].ShowType,
            sb.toString(),
            data.ExamType, isShowAnswer
        )
    }

    /**
     * Runs the whole chain again, because the lesson detail depends on a freshly loaded type map.
     */
    override fun reLoad() {
        fetchQuestionTypes()
    }

}
