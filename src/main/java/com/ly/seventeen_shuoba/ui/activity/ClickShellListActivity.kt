/*
 * Shows the user's lessons as a paged list with pull-to-refresh and load-more. initView wires the
 * adapter, click and refresh handlers, stores userId and makes the first request; loadData fetches
 * page `page` of pageSize items and either replaces or extends results, which the adapter shares.
 * Read state is kept per lesson in SharedPreferences under userId plus LessonId, set when an item
 * is opened and reapplied to every fetched page. reLoad resets to page 1, so refresh and retry
 * both start the list over.
 */
package com.ly.seventeen_shuoba.ui.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.ClickListBean
import com.ly.seventeen_shuoba.bean.ClickShellResultData
import com.ly.seventeen_shuoba.network.ActivitySubscriber
import com.ly.seventeen_shuoba.network.RxSchedulers
import com.ly.seventeen_shuoba.ui.adapter.ClickShellAdapter
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil
import com.ly.seventeen_shuoba.widget.StatusBarHelper

import kotlinx.android.synthetic.main.activity_click_shell_list.*

import qiu.niorgai.StatusBarCompat

class ClickShellListActivity: BaseActivity() {
    /**
     * Page size sent to the server; a page that comes back with 10 or more items keeps load-more
     * on.
     */
    private val pageSize = 10
    /**
     * One-based page to request; load-more increments it and only reLoad sets it back to 1.
     */
    var page = 1
    val results = mutableListOf<ClickShellResultData>()
    lateinit var mClickShellAdapter: ClickShellAdapter
    var userId = ""
        private set

    companion object Launcher {
        /**
         * Java-callable alias that forwards to start.
         */
        @JvmStatic
        fun show(context: Context) {
            start(context)
        }
        fun start(context: Context) {
            val intent = Intent(context, ClickShellListActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * The request reads the user id from preferences directly, while the read flags use the userId
     * field, which initView sets before its first call here.
     */
    private fun loadData() {
        sSharedApi.getPageStudentLessons(SharedPreferencesUtil.getString2(this, "userId"), page, pageSize)
            .compose(RxSchedulers.applySchedulers(this))
            .subscribe(object : ActivitySubscriber<ClickListBean>(this) {
                override fun onResult(bean: ClickListBean) {
                    mStateLayout.showSuccessView()
                    srl_layout.isRefreshing = false
                    if (bean.Code == 0) {
                        // Page 1 replaces the list; later pages append to it.
                        if (page == 1) {
                            results.clear()
                        }
                        bean.Data.ResultData.forEach {
                            // A stored flag can only set IsRead to true; lessons without one keep
                            // the server's value.
                            if (SharedPreferencesUtil.getBoolean2(this@ClickShellListActivity, userId+it.LessonId, false)) {
                                it.IsRead = true
                            }
                        }
                        results.addAll(bean.Data.ResultData)
                        mClickShellAdapter.notifyDataSetChanged()
                        // An empty page ends load-more; a page with any items lets the adapter
                        // accept another load.
                        if (bean.Data.ResultData.isNotEmpty()) {
                            mClickShellAdapter.loadMoreComplete()
                        } else {
                            mClickShellAdapter.loadMoreEnd()
                        }
                        if (results.size == 0) {
                            tv_no_data.visibility = View.VISIBLE
                        } else {
                            tv_no_data.visibility = View.GONE
                        }
                        // E.g. a page of 10 keeps load-more on and sets the listener again to
                        // request the next page, while a page of 4 turns load-more off.
                        if (bean.Data.ResultData.size >= pageSize) {
                            mClickShellAdapter.setEnableLoadMore(true)
                            mClickShellAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
                                srl_layout.isRefreshing = false
                                // The page number is bumped before the request, so page always
                                // names the last page asked for.
                                page++
                                loadData()
                            }, rv_layout)
                        } else {
                            mClickShellAdapter.setEnableLoadMore(false)
                        }
                    }
                }

                // A failure on any page, load-more included, swaps in the error view.
                override fun onError(e: Throwable) {
                    mStateLayout.showErrorView()
                    srl_layout.isRefreshing = false
                }
            })
    }

    override fun getSuccView(): View {
        val infla = LayoutInflater.from(this)
        return infla.inflate(R.layout.activity_click_shell_list, null, false)
    }

    override fun initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white))
        StatusBarHelper.setLightStatusBar(this, true)
        mClickShellAdapter = ClickShellAdapter(R.layout.item_click_shell, results)
        rv_layout.layoutManager = LinearLayoutManager(this)
        rv_layout.adapter = mClickShellAdapter
        userId = SharedPreferencesUtil.getString2(this, "userId")
        // Opens the lesson's detail screen with its counts and rates, then marks it read once,
        // both in preferences and on the item, so the row updates at once.
        mClickShellAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener {_, _, position ->
            val bean = results[position]
            ClickDetailActivity.start(this, bean.AnswerCount, bean.WrongCount, bean.LessonId, bean.ScoreRate, bean.ExceedPercent)
            if (!bean.IsRead) {
                SharedPreferencesUtil.putBoolean(this, userId+bean.LessonId, true)
                bean.IsRead = true
                mClickShellAdapter.notifyDataSetChanged()
            }
        })
        // reLoad sets page back to 1, so the refreshed result replaces the list.
        srl_layout.setOnRefreshListener {
            srl_layout.isRefreshing = true
            reLoad()
        }
        iv_back.setOnClickListener { finish() }
        tv_click.setOnClickListener { DemoActivity.show(this) }
        loadData()
    }

    /**
     * Shared by pull-to-refresh and the base class's retry path.
     */
    override fun reLoad() {
        page = 1
        loadData()
    }
}
