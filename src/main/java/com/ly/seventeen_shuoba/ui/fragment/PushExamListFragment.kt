/*
 * Shows a two-tab list of pushed exams (tab 1 and tab 2) for the user whose id is read from shared
 * preferences, and opens an exam's detail screen when a row is tapped. onViewCreated builds the
 * adapter over the shared pushResults list, loads tab 1, then wires the tab, refresh and button
 * listeners. Each load replaces the list contents, notifies the adapter, and toggles the empty
 * view and the red marker. currentTab drives which tab is highlighted, and which tab refresh and
 * reLoad fetch.
 */
package com.ly.seventeen_shuoba.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.PushExamBean
import com.ly.seventeen_shuoba.bean.PushResult
import com.ly.seventeen_shuoba.network.ActivitySubscriber
import com.ly.seventeen_shuoba.network.RxSchedulers
import com.ly.seventeen_shuoba.ui.activity.BaseActivity
import com.ly.seventeen_shuoba.ui.activity.ExamDetailActivity
import com.ly.seventeen_shuoba.ui.activity.WrongNewActivity
import com.ly.seventeen_shuoba.ui.adapter.ScoreLevelAdapter2
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil

/**
 * 推送测试列表fragment
 */
class PushExamListFragment : BaseFragment() {

    /**
     * Set only in onAttach when the host is a BaseActivity; otherwise it stays null and is still
     * handed to the schedulers and the subscriber.
     */
    private var activity: BaseActivity? = null
    private var userId: String? = null

    /**
     * Backs the adapter directly, so it is cleared and refilled in place rather than replaced, and
     * the adapter sees every change.
     */
    private val pushResults = mutableListOf<PushResult>()
    /**
     * Holds 1 or 2, starts at 1, and is also the value sent to the request by refresh and reLoad.
     */
    private var currentTab = 1

    private lateinit var mPushExamAdapter: ScoreLevelAdapter2

    /**
     * The page argument is the tab value, passed to getPushExamList after userId and a fixed 0.
     */
    private fun loadPushExamList(page: Int) {
        sSharedApi.getPushExamList(userId, 0, page)
                .compose(RxSchedulers.applySchedulers(activity))
                .subscribe(object : ActivitySubscriber<PushExamBean>(activity) {
                    override fun onNext(o: PushExamBean) {
                        // The success view is shown and the refresh spinner stopped on any
                        // response, even when the code is not 200 and the list is left as it was.
                        stateLayout.showSuccessView()
                        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_layout).isRefreshing = false
                        if (o != null && o.code == 200) {
                            pushResults.clear()
                            pushResults.addAll(o.result)
                            mPushExamAdapter.notifyDataSetChanged()
                            // The red marker is only touched while tab 1 is active, so it shows
                            // whether that tab had items on its last load.
                            if (pushResults.size == 0) {
                                requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
                                if (currentTab == 1) {
                                    requireView().findViewById<View>(R.id.view_red).visibility = View.GONE
                                }
                            } else {
                                requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
                                if (currentTab == 1) {
                                    requireView().findViewById<View>(R.id.view_red).visibility = View.VISIBLE
                                }
                            }
                        }
                    }

                    // On error the list keeps its previous contents; only the spinner and the
                    // error view change.
                    override fun onFailure(e: Throwable?) {
                        super.onFailure(e)
                        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_layout).isRefreshing = false
                        stateLayout.showErrorView()
                    }
                })
    }

    private fun initListener() {
        // Tapping a tab only acts when it is not already current, so repeated taps on the active
        // tab send no request.
        requireView().findViewById<TextView>(R.id.tv_unfinish).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (currentTab == 2) {
                    currentTab = 1
                    requireView().findViewById<TextView>(R.id.tv_unfinish).setTextColor(Color.parseColor("#FF790D"))
                    requireView().findViewById<TextView>(R.id.tv_unfinish).setBackgroundResource(R.drawable.shape_round_orang30)
                    requireView().findViewById<TextView>(R.id.tv_finish).setTextColor(Color.parseColor("#8C9197"))
                    requireView().findViewById<TextView>(R.id.tv_finish).setBackgroundResource(R.drawable.shape_round_table)
                    loadPushExamList(1)
                }
            }
        })
        requireView().findViewById<TextView>(R.id.tv_finish).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (currentTab == 1) {
                    currentTab = 2
                    requireView().findViewById<TextView>(R.id.tv_finish).setTextColor(Color.parseColor("#FF790D"))
                    requireView().findViewById<TextView>(R.id.tv_finish).setBackgroundResource(R.drawable.shape_round_orang30)
                    requireView().findViewById<TextView>(R.id.tv_unfinish).setTextColor(Color.parseColor("#8C9197"))
                    requireView().findViewById<TextView>(R.id.tv_unfinish).setBackgroundResource(R.drawable.shape_round_table)
                    loadPushExamList(2)
                }
            }
        })
        // Refresh reloads whichever tab is current.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_layout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                requireView().findViewById<SwipeRefreshLayout>(R.id.srl_layout).isRefreshing = true
                loadPushExamList(currentTab)
            }
        })
        requireView().findViewById<Button>(R.id.btn_enter).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                WrongNewActivity.show(context)
            }
        })
    }

    /**
     * Must run before the first load, because onNext calls notifyDataSetChanged on the lateinit
     * adapter.
     */
    private fun initAdapter() {
        mPushExamAdapter = ScoreLevelAdapter2(R.layout.fragment_wrong_new_content_item, pushResults)
        requireView().findViewById<RecyclerView>(R.id.rv_push_exam).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_push_exam).adapter = mPushExamAdapter
        mPushExamAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                openExamDetail(position)
            }
        })
    }

    /**
     * position indexes pushResults directly, so it relies on the adapter showing the list in the
     * same order.
     */
    private fun openExamDetail(position: Int) {
        val pushResult: PushResult = pushResults[position]
        val intent = Intent(context, ExamDetailActivity::class.java)
        intent.putExtra("examName", pushResult.containerName)
        intent.putExtra("examId", pushResult.containerId)
        intent.putExtra("type", pushResult.examinationType)
        intent.putExtra("resourceId", pushResult.resourceId)
        intent.putExtra("bookVersion", pushResult.teachingName)
        intent.putExtra("gradeName", pushResult.gradeName)
        intent.putExtra("classId", pushResult.pushedClassId)

        // Resume at the last unsubmitted level, or after the last one if all are submitted
        val level = pushResult.scoreLevelDetails
        // For example, three levels with the last one unsubmitted give index 2. With the last one
        // submitted, they give 3. A null or empty level list gives 0.
        val index = if (null != level && !level.isEmpty()) {
            if (!level.get(level.size - 1).isSubmit) level.size - 1 else level.size
        } else {
            0
        }
        intent.putExtra("examIndex", index)
        startActivity(intent)
    }

    /**
     * Must not be called before onViewCreated has run initAdapter, or the lateinit access throws.
     */
    fun getPushExamAdapter(): ScoreLevelAdapter2 {
        return mPushExamAdapter
    }

    override fun getSuccView(): View {
        // Inflated without a parent, so the root layout parameters are not applied here.
        return LayoutInflater.from(context).inflate(R.layout.fragment_push_exam_list, null, false)
    }

    fun getCurrentTab(): Int {
        return currentTab
    }

    /**
     * Changes only the field. It neither restyles the tabs nor reloads; the next refresh or reLoad
     * uses the new value.
     */
    fun setCurrentTab(currentTab: Int) {
        this.currentTab = currentTab
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (getActivity() is BaseActivity) {
            activity = getActivity() as BaseActivity
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // userId must be read before the first load, since the request sends it.
        userId = SharedPreferencesUtil.getString2(context, "userId")

        initAdapter()
        loadPushExamList(1)
        // Listeners are attached after the first request starts, so a tab tap can start a second
        // request while the first is still running.
        initListener()
    }

    /**
     * Repeats the request for the current tab.
     */
    override fun reLoad() {
        loadPushExamList(currentTab)
    }

    override fun initView() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
