/*
 * Shows a paged list of exam entries in a RecyclerView, with pull-to-refresh, load-more paging and
 * item taps that open the next screen. Results come from sSharedApi and go into examList, which
 * the adapter also holds, and the page counter decides whether a response replaces or extends that
 * list. reLoad restarts paging from page 1 and is reached from a swipe or from a
 * HomeExamRefreshEvent on EventBus. onViewCreated must create mHomeAdapter and read kfUserName and
 * userId before the first loadExamList, because the request and its callback use all three. List
 * requests are tied to the view's lifetime, while report requests last until onDestroy.
 */
package com.ly.seventeen_shuoba.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.HomeExamListBean
import com.ly.seventeen_shuoba.bean.HomeExamRefreshEvent
import com.ly.seventeen_shuoba.bean.HomeExamResultData
import com.ly.seventeen_shuoba.bean.ReportIdBean
import com.ly.seventeen_shuoba.network.ActivitySubscriber
import com.ly.seventeen_shuoba.network.RxSchedulers
import com.ly.seventeen_shuoba.ui.activity.EasyPracticeHomeActivity
import com.ly.seventeen_shuoba.ui.activity.ExamCompleteWebActivity
import com.ly.seventeen_shuoba.ui.adapter.ExamResultAdapter
import com.ly.seventeen_shuoba.ui.dialogfragment.HomeExamHintDialogFragment
import com.ly.seventeen_shuoba.utils.CommonUtils
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe

class HomeExamFragment : BaseFragment() {
    /**
     * Assigned in onViewCreated; loadExamList's callback uses it, so no load may start before
     * that.
     */
    lateinit var mHomeAdapter: ExamResultAdapter

    /**
     * Holds report-id requests, which are cleared in onDestroy, not when the view is destroyed.
     */
    val disposables = CompositeDisposable()
    /**
     * Holds only list requests. Clearing them on reLoad stops an older page's response from being
     * added after the list resets. Clearing them in onDestroyView matters because the callbacks
     * call requireView.
     */
    private val listDisposables = CompositeDisposable()
    /**
     * This same list instance is handed to the adapter, so changing it and then calling
     * notifyDataSetChanged is what updates the screen.
     */
    val examList: MutableList<HomeExamResultData> = mutableListOf()
    private var kfUserName: String =""
    /**
     * Counts from 1. Page 1 replaces the list and later pages are added to the end.
     */
    var page = 1
    private val pageSize = 10
    private var userId: String = ""
    /**
     * Fetches one page for the current page value and merges it into examList. It also turns
     * load-more on or off based on how many rows came back.
     */
    private fun loadExamList(){
        BaseFragment.sSharedApi.getHomeExamList(
            kfUserName,page,pageSize,userId
        ).compose(
            RxSchedulers.applySchedulers(
                null
            )
        ).subscribe(object : ActivitySubscriber<HomeExamListBean>(null) {
            override fun addSubscription(d: Disposable) {
                super.addSubscription(d)
                listDisposables.add(d)
            }
            override fun onFailure(e: Throwable?) {
                super.onFailure(e)
                // The page counter is left unchanged on failure, and only the error view and
                // spinner are updated.
                getStateLayout().showErrorView()
                requireView().findViewById<SwipeRefreshLayout>(R.id.srl_layout).isRefreshing = false
            }

            override fun onNext(t: HomeExamListBean) {
                getStateLayout().showContentView()
                requireView().findViewById<SwipeRefreshLayout>(R.id.srl_layout).isRefreshing = false
                // A response with any other Code still hides the spinner and shows the content
                // view, but leaves the list as it was.
                if (t.Code == 0) {
                    if (page == 1){
                        examList.clear()
                    }
                    examList.addAll(t.Data.ResultData)
                    mHomeAdapter.notifyDataSetChanged()
                    // An empty page tells the adapter there is nothing more to load; any other
                    // page ends the current load-more cycle normally.
                    if (t.Data.ResultData.isEmpty()) {
                        mHomeAdapter.loadMoreEnd()
                    } else {
                        mHomeAdapter.loadMoreComplete()
                    }
                    // tv_null shows only when the combined list is empty, not when a single later
                    // page comes back empty.
                    if (examList.size == 0) {
                        requireView().findViewById<TextView>(R.id.tv_null).visibility=View.VISIBLE
                    }else{
                        requireView().findViewById<TextView>(R.id.tv_null).visibility=View.GONE
                    }
                    // With pageSize 10, a page of 10 rows turns load-more on and a page of 7 turns
                    // it off. The listener is set again after each full page.
                    if (t.Data.ResultData.size >= pageSize) {
                        mHomeAdapter.setEnableLoadMore(true)
                        mHomeAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
                            requireView().findViewById<SwipeRefreshLayout>(R.id.srl_layout).isRefreshing = false
                            // The counter moves forward before the request is made, so the next
                            // call asks for the following page.
                            page++
                            loadExamList()
                        }, requireView().findViewById<RecyclerView>(R.id.rv_layout))
                    }else{
                        mHomeAdapter.setEnableLoadMore(false)
                    }
                }
            }
        })

    }


    override fun getSuccView(): View = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_exam, null, false)

    override fun initView() {

    }

    override fun getEventBusState(): Boolean {
        return true
    }

    @Subscribe
    fun onEvent(event: HomeExamRefreshEvent) {
        reLoad()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the spacer view exactly as tall as the status bar.
        requireView().findViewById<View>(R.id.views).layoutParams.height = CommonUtils.getStatusBarHeight(mContext)
        userId = SharedPreferencesUtil.getString2(context, "userId")
        mHomeAdapter = ExamResultAdapter(R.layout.exam_item_layout, examList)
        requireView().findViewById<RecyclerView>(R.id.rv_layout).layoutManager = LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.rv_layout).adapter = mHomeAdapter
        mHomeAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val data =  examList[position]

            // Only ExamType 3 and 4 respond to a tap. For each of them, only ExaminationState 1, 3
            // or 0 leads anywhere, and every other combination does nothing.
            if (data.ExamType == 3){
                //考试
                if (data.ExaminationState == 1) {
                    //已完成
                    requestReport(data)
                } else if (data.ExaminationState == 3 || data.ExaminationState == 0) {
                    // State 3 or 0 opens the hint dialog instead of a report.
                    showHintDialog(data)
                }
            }else if(data.ExamType == 4){
                //专项练习
                if (data.ExaminationState == 1) {
                    //已完成
                    EasyPracticeHomeActivity.launch(
                        activity,
                        data.ExaminationId.toString(),
                        data.SubjectId,
                        true,
                        data.ExamBeginTime,
                        data.ExamEndTime,
                        0,
                        ""
                    )
                } else if (data.ExaminationState == 3 || data.ExaminationState == 0) {
                    // Same call as the completed branch, except the boolean flag is false.
                    EasyPracticeHomeActivity.launch(
                        activity,
                        data.ExaminationId.toString(),
                        data.SubjectId,
                        false,
                        data.ExamBeginTime,
                        data.ExamEndTime,
                        0,
                        ""
                    )
                }
            }
        })
        // Read before the first loadExamList, because every list request sends it.
        kfUserName = SharedPreferencesUtil.getString2(mContext, "kfUserName")
        loadExamList()
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_layout).setOnRefreshListener(object :SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                // Keeps the spinner showing while reLoad fetches page 1 again.
                requireView().findViewById<SwipeRefreshLayout>(R.id.srl_layout).isRefreshing = true
                reLoad()
            }

        })


    }

    /**
     * Cancels any list request still running before resetting to page 1, so an older response
     * cannot be added to the fresh list.
     */
    override fun reLoad() {
        listDisposables.clear()
        page = 1
        loadExamList()
    }

    /**
     * Asks for the report id of a completed exam. Code 200 opens ExamCompleteWebActivity with that
     * id plus the exam's name, id and package id. Any other code, or a failed request, shows the
     * same "report is being generated" toast.
     */
    private fun requestReport(data: HomeExamResultData) {
        BaseFragment.sSharedApi.getHomeExamReportId(data.ResourcePackageId,data.ExaminationId,data.StudentId).compose(RxSchedulers.applySchedulers(null)).subscribe(object :ActivitySubscriber<ReportIdBean>(null){
            override fun addSubscription(d: Disposable) {
                super.addSubscription(d)
                disposables.add(d)
            }
            override fun onFailure(e: Throwable?) {
                super.onFailure(e)

                Toast.makeText(context,"报告正在生成中 请稍后~",Toast.LENGTH_SHORT).show()
            }

            override fun onNext(t: ReportIdBean) {
               if (t.code == 200){
                   val intent = Intent(activity, ExamCompleteWebActivity::class.java)
                   intent.putExtra("ReportId", t.result)
                   intent.putExtra("examName", data.ExamProcessName)
                   intent.putExtra("ContainerId", data.ExaminationId)
                   intent.putExtra("ResourcePackageId", data.ResourcePackageId)
                   startActivity(intent)
               }else{
               Toast.makeText(context,"报告正在生成中 请稍后~",Toast.LENGTH_SHORT).show()
               }
            }


        })
    }


    /**
     * Copies the entry's fields into the argument keys that HomeExamHintDialogFragment reads, then
     * shows it on this fragment's child manager.
     */
    private fun showHintDialog(
        data: HomeExamResultData,
    ) {
        val mExamHintFragment = HomeExamHintDialogFragment()
        val args = Bundle()
        args.putInt("state", data.ExaminationState)
        args.putString("beginTime", data.ExamBeginTime)
        args.putInt("studentExamId", data.StudentExamId)
        args.putInt("examState", data.ExamState)
        args.putInt("examinationId", data.ExaminationId)
        args.putInt("examClassInfoId", data.ExamClassInfoId)
        args.putInt("studentId", data.StudentId)
        args.putInt("schoolId", data.SchoolId)
        args.putString("title", data.ExamProcessName)
        args.putString("url", data.ExaminationPackageUrl)

        mExamHintFragment.arguments = args

        mExamHintFragment.show(childFragmentManager, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }


    override fun onDestroyView() {
        // List requests are cancelled while the view still exists, because their callbacks look up
        // views through requireView.
        listDisposables.clear()
        super.onDestroyView()
    }
}
