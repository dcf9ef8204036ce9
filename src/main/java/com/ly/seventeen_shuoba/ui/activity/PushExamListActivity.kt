/*
 * Shows the pushed exams for the user id read from shared preferences. initView sets userId and
 * binds the adapter to pushResults before the first loadPushExamList call, because both the
 * request and its onNext handler use them. A swipe-to-refresh repeats the same request, and each
 * success replaces the list contents in place. Tapping a row opens ExamDetailActivity with that
 * row's container fields and a level index computed from its scoreLevelDetails.
 */
package com.ly.seventeen_shuoba.ui.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.PushExamBean
import com.ly.seventeen_shuoba.bean.PushResult
import com.ly.seventeen_shuoba.network.ActivitySubscriber
import com.ly.seventeen_shuoba.network.RxSchedulers
import com.ly.seventeen_shuoba.ui.adapter.ScoreLevelAdapter2
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil
import com.ly.seventeen_shuoba.widget.StatusBarHelper
import io.reactivex.disposables.Disposable as RxDisposable

/**
 * 推送考试列表
 */
class PushExamListActivity : BaseActivity() {
    lateinit var examPushListAdapter: ScoreLevelAdapter2
    /**
     * The adapter holds this exact list instance, so onNext refills it with clear/addAll instead
     * of assigning a new list, which the adapter would never see.
     */
    val pushResults = mutableListOf<PushResult>()
    lateinit var userId: String

    override fun getSuccView(): View = LayoutInflater.from(this).inflate(R.layout.activity_push_exam, null, false)

    override fun initView() {
        qiu.niorgai.StatusBarCompat.setStatusBarColor(this, androidx.core.content.ContextCompat.getColor(this, R.color.white))
        StatusBarHelper.setStatusBarLightMode(this, true)
        getStateLayout().showSuccessView()
        // Must be assigned before loadPushExamList below, which reads the lateinit userId and
        // would throw if it were still unset.
        userId = SharedPreferencesUtil.getString2(this, "userId")
        examPushListAdapter = ScoreLevelAdapter2(R.layout.item_score_level, pushResults)
        findViewById<RecyclerView>(R.id.rv_layout).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_layout).adapter = examPushListAdapter
        examPushListAdapter.setOnItemClickListener { _, _, position ->
            openExamDetail(position)
        }
        loadPushExamList()
        findViewById<SwipeRefreshLayout>(R.id.srl_layout).setOnRefreshListener {
            findViewById<SwipeRefreshLayout>(R.id.srl_layout).isRefreshing = true
            loadPushExamList()
        }
        findViewById<ImageView>(R.id.tv_back).setOnClickListener { finish() }
    }

    private fun loadPushExamList() {
        // The disposable is added to mCompositeSubscription through addSubscription, so the
        // activity's composite owns the request's lifetime.
        BaseActivity.sSharedApi.getPushExamList(userId, 0, 0)
                .compose(RxSchedulers.applySchedulers(null))
                .subscribe(object : ActivitySubscriber<PushExamBean>(null) {
                    override fun addSubscription(d: RxDisposable) {
                        mCompositeSubscription.add(d)
                    }

                    override fun onNext(t: PushExamBean) {
                        // The spinner is stopped before the code check, so a non-200 response
                        // still ends the refresh but leaves the previous list on screen.
                        findViewById<SwipeRefreshLayout>(R.id.srl_layout).isRefreshing = false
                        if (t == null || t.code != 200) return
                        pushResults.clear()
                        pushResults.addAll(t.result)
                        examPushListAdapter.notifyDataSetChanged()
                    }

                    override fun onFailure(e: Throwable) {
                        // Failure also stops the spinner, so a failed pull-to-refresh does not
                        // keep spinning.
                        super.onFailure(e)
                        findViewById<SwipeRefreshLayout>(R.id.srl_layout).isRefreshing = false
                    }
                })
    }

    private fun openExamDetail(position: Int) {
        // position indexes pushResults directly; this matches the adapter rows because both use
        // the same list.
        val pushResult = pushResults[position]
        val bundle = Intent(this, ExamDetailActivity::class.java).apply {
            putExtra("examName", pushResult.containerName)
            putExtra("examId", pushResult.containerId)
            putExtra("type", pushResult.examinationType)
            putExtra("resourceId", pushResult.resourceId)
            val scoreLevelDetails = pushResult.scoreLevelDetails
            var examIndex = 0
            // Example: three levels with the last one not submitted gives examIndex 2, and with it
            // submitted gives 3. A null or empty list leaves 0.
            if (scoreLevelDetails != null && scoreLevelDetails.isNotEmpty()) {
                // 最后一级未提交时仍定位到该级，否则定位到下一级
                val first = scoreLevelDetails[scoreLevelDetails.size - 1]
                examIndex = if (!first.isSubmit) {
                    scoreLevelDetails.size - 1
                } else {
                    scoreLevelDetails.size
                }
            }
            putExtra("examIndex", examIndex)
        }
        startActivity(bundle)
    }

    override fun reLoad() {}


}
