/*
 * Shows a student's homework in two paged lists, unfinished and finished, filtered by a subject
 * chosen in a picker, and sends each tapped item to a screen chosen by its homework type. The
 * fields pageIndex, tabType, subjectId and bindTeacherState drive every load. loadUnFinished or
 * loadFinished reads them, fetches one page through sSharedApi, and appends the rows to the list
 * behind the matching adapter, clearing that list first when pageIndex is 1. Tab clicks, the
 * subject picker, pull-to-refresh and the "true1" and "bindSuccess" events all reset pageIndex to
 * 1 before loading. While bindTeacherState is 0, every load returns early and only the join-class
 * view is visible.
 */
package com.ly.seventeen_shuoba.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSONObject
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.FinishBean
import com.ly.seventeen_shuoba.bean.SchoolBean
import com.ly.seventeen_shuoba.bean.SubjectHwBean
import com.ly.seventeen_shuoba.bean.Type25BuffBean
import com.ly.seventeen_shuoba.bean.UnFinishBean
import com.ly.seventeen_shuoba.bean.VocabularyListBean
import com.ly.seventeen_shuoba.network.ActivitySubscriber
import com.ly.seventeen_shuoba.network.RxSchedulers
import com.ly.seventeen_shuoba.ui.activity.BaseActivity
import com.ly.seventeen_shuoba.ui.activity.CompositionHomeworkWebActivity
import com.ly.seventeen_shuoba.ui.activity.ConversationActivity
import com.ly.seventeen_shuoba.ui.activity.ConversationRankActivity
import com.ly.seventeen_shuoba.ui.activity.EasyPracticeHomeActivity
import com.ly.seventeen_shuoba.ui.activity.ExamDetailActivity
import com.ly.seventeen_shuoba.ui.activity.HomeworkDirectoryActivity
import com.ly.seventeen_shuoba.ui.activity.ListenerDiyDetailActivity
import com.ly.seventeen_shuoba.ui.activity.NewDIYFlowerRankActivity
import com.ly.seventeen_shuoba.ui.activity.NewDiyActivity
import com.ly.seventeen_shuoba.ui.activity.SubmitErrorActivity
import com.ly.seventeen_shuoba.ui.activity.Type25SubmitActivity
import com.ly.seventeen_shuoba.ui.activity.Type25WebActivity
import com.ly.seventeen_shuoba.ui.activity.VocabularyActivity
import com.ly.seventeen_shuoba.ui.activity.VocabularyDirectoryActivity
import com.ly.seventeen_shuoba.ui.activity.VocabularyReportActivity
import com.ly.seventeen_shuoba.ui.activity.WrongNewActivity
import com.ly.seventeen_shuoba.ui.adapter.FinishedHomeworkAdapter
import com.ly.seventeen_shuoba.ui.adapter.HomeworkListAdapter
import com.ly.seventeen_shuoba.ui.dialogfragment.BindClassFragment
import com.ly.seventeen_shuoba.utils.CommonUtils
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil
import com.ly.seventeen_shuoba.utils.ToastUtil
import com.ly.seventeen_shuoba.widget.MessageDialog

import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.Subscribe

class HomeworkListFragment : BaseFragment() {
    /**
     * Set in onAttach only when the host is a BaseActivity, otherwise left null. It is passed
     * as-is to the schedulers and subscribers of every request.
     */
    private var baseActivity: BaseActivity? = null
    /**
     * Subject filter sent with every list request. The picker maps each row to its id through
     * subjectList, and preselects a row only when this is nonzero.
     */
    private var subjectId: Int = 0
    /**
     * 0 means no teacher is bound, and both loaders stop early while it is 0. It is read from the
     * "isBindTeacher" preference in onViewCreated and set to 1 by the "bindSuccess" event.
     */
    private var bindTeacherState: Int = 0
    /**
     * 1-based page to request next. Page 1 clears the active list before appending, and the
     * load-more listeners increment this before loading again.
     */
    private var pageIndex = 1
    /**
     * Sent as the page size. The load-more checks in the loaders compare the returned row count
     * with the literal 10.
     */
    private val pageSize = 10
    /**
     * 1 selects the unfinished tab and 2 the finished tab. It decides which loader runs, and which
     * tab click does anything.
     */
    private var tabType = 1
    /**
     * Created on first use in openVocabulary and reused for later calls.
     */
    private var loadingDialog: MessageDialog? = null
    private var userId: String? = null

    /**
     * Backing rows for mUnFinishedAdapter, handed over in setupAdapters. loadUnFinished changes it
     * and then calls notifyDataSetChanged, and click handlers index it by adapter position.
     */
    private val unFinishedList: MutableList<UnFinishBean.HomeWorkListBean> = mutableListOf()
    /**
     * Backing rows for mFinishedAdapter, handled the same way by loadFinished and by the
     * finished-item click handlers.
     */
    private val finishedList: MutableList<FinishBean.ListBean> = mutableListOf()
    private val subjectList: MutableList<SubjectHwBean> = mutableListOf()

    /**
     * Built in showSubjectPicker, which runs from onViewCreated. The tv_cut click shows it, so
     * touching it before onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var optionsPickerBuilder: OptionsPickerView<SubjectHwBean>
    lateinit var mUnFinishedAdapter: HomeworkListAdapter
    lateinit var mFinishedAdapter: FinishedHomeworkAdapter

    /**
     * Handles finished homework of type "66". It fetches the vocabulary list, then opens either
     * the exercise screen or the report. The study list must be non-empty and QuestionList empty
     * to open VocabularyActivity; for example, 3 study entries and 0 questions leads there. Two
     * questions, or a null or empty study list, opens VocabularyReportActivity instead.
     */
    private fun openVocabulary(homework: FinishBean.ListBean) {
        // Creates the loading dialog once and reuses it on later calls.
        if (loadingDialog == null) {
            loadingDialog = MessageDialog(baseActivity)
        }
        loadingDialog?.showSafely()
        sSharedApi.getVocabularyList(homework.homeworkId, userId)
            .compose(RxSchedulers.applySchedulers(baseActivity))
            .subscribe(object : ActivitySubscriber<VocabularyListBean>(baseActivity) {

                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    // Copies the mutable property into a local so the null check smart-casts. The
                    // dialog is dismissed on failure too, so it does not stay on screen.
                    val dialog = loadingDialog
                    if (dialog != null && dialog.isShowing) {
                        dialog.dismissSafely()
                    }
                }


                override fun onResult(bean: VocabularyListBean) {
                    val dialog = loadingDialog
                    if (dialog != null && dialog.isShowing) {
                        dialog.dismissSafely()
                    }
                    // Only Code 0 navigates. Any other code leaves the screen as it is in this
                    // method.
                    if (bean.Code == 0) {
                        val listenlist: List<VocabularyListBean.DataBean.QuestionListBean>? = bean.Data.StudyQuestionList
                        if (!listenlist.isNullOrEmpty() && bean.Data.QuestionList.isEmpty()) {
                            VocabularyActivity.launch(activity, homework.homeworkId, true)
                        } else {
                            VocabularyReportActivity.start(activity, homework.homeworkId, homework.homeworkTitle)
                        }
                    }
                }
            })
    }

    // Without a bound teacher only the join-class view is shown
    private fun updateBindView() {
        // True while no teacher is bound. It hides both tabs, the subject switch and the refresh
        // layout, and shows the join-class panel.
        val showBind = bindTeacherState == 0

        requireView().findViewById<View>(R.id.ll_unbind_teacher).visibility =
            if (showBind) View.VISIBLE else View.GONE

        requireView().findViewById<View>(R.id.tv_unfinish).visibility =
            if (showBind) View.GONE else View.VISIBLE

        requireView().findViewById<View>(R.id.tv_finish).visibility =
            if (showBind) View.GONE else View.VISIBLE

        requireView().findViewById<View>(R.id.tv_cut).visibility =
            if (showBind) View.GONE else View.VISIBLE

        requireView().findViewById<View>(R.id.srl_layout).visibility =
            if (showBind) View.GONE else View.VISIBLE

        // The loaders return early in this state, so nothing else switches the state layout.
        // Showing its content view here lets the join panel appear; the red dot is also hidden.
        if (showBind) {
            stateLayout.showContentView()
            requireView().findViewById<View>(R.id.view_red).visibility = View.GONE
        }
    }

    fun setPageIndex(pageIndex: Int) {
        this.pageIndex = pageIndex
    }

    /**
     * Inflates the page layout with no parent, so the root gets no layout params from a container.
     */
    override fun getSuccView(): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_homework_list, null, false)
    }

    /**
     * When arguments exist, onViewCreated overwrites this with the "subjectId" argument, which is
     * 0 if that key is absent.
     */
    fun setSubjectId(subjectId: Int) {
        this.subjectId = subjectId
    }

    /**
     * When arguments exist, onViewCreated replaces this with 2 or 1 depending on the "index"
     * argument.
     */
    fun setTabType(tabType: Int) {
        this.tabType = tabType
    }
  
    fun getBaseActivity(): BaseActivity? {
        return baseActivity
    }

    fun getLoadingDialog(): MessageDialog? {
        return loadingDialog
    }

    fun getPageIndex(): Int {
        return pageIndex
    }

    fun getTabType(): Int {
        return tabType
    }

    fun getUserId(): String? {
        return userId
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps the host only when it is a BaseActivity. Requests then pass null otherwise.
        if (activity is BaseActivity) {
            baseActivity = activity as BaseActivity
        }
    }

    /**
     * Receives String events. Any string other than the two below is ignored.
     */
    @Subscribe
    fun onEvent(event: String) {
        when (event) {
            "true1" -> {
                // "true1" restarts the current tab at page 1, the same work that reLoad does.
                pageIndex = 1
                if (tabType == 1) {
                    loadUnFinished()
                } else {
                    loadFinished()
                }
            }

            "bindSuccess" -> {
                // The state must become 1 before loading, or the loader would return early. It is
                // also saved to preferences so a later onViewCreated starts in the bound state.
                bindTeacherState = 1
                SharedPreferencesUtil.putInt(mContext, "isBindTeacher", 1)
                // Hides the join panel and shows the tabs before the first page arrives.
                updateBindView()
                pageIndex = 1
                if (tabType == 1) {
                    loadUnFinished()
                } else {
                    loadFinished()
                }
            }
        }
    }


    override fun initView() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // userId is read once here and sent with every list request and with the type-25 body.
        userId = SharedPreferencesUtil.getString(context, "userId")
        bindTeacherState = SharedPreferencesUtil.getInt(mContext, "isBindTeacher", 0)

        // Adapters must exist before any load, because the loader callbacks use the lateinit
        // adapters. They need the created view to find the RecyclerViews.
        setupAdapters()

        // With no arguments, neither loader runs here and the tab styles stay as the layout
        // defines them.
        if (arguments != null) {
            // An index of 1 opens the finished tab. Any other value, including 0 for a missing
            // key, opens the unfinished tab.
            val index = arguments?.getInt("index")
            subjectId = arguments?.getInt("subjectId") ?: 0

            if (index == 1) {
                // The tab is chosen first because loadFinished reads tabType only indirectly,
                // while the click handlers rely on it to ignore the active tab.
                tabType = 2
                loadFinished()
                requireView().findViewById<RecyclerView>(R.id.rv_unfinish).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.rv_finish).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_finish)
                    .setTextColor(Color.parseColor("#FF790D"))
                requireView().findViewById<TextView>(R.id.tv_finish)
                    .setBackgroundResource(R.drawable.shape_white_conner_6)
                requireView().findViewById<TextView>(R.id.tv_unfinish)
                    .setTextColor(Color.parseColor("#8C9197"))
                requireView().findViewById<TextView>(R.id.tv_unfinish)
                    .setBackgroundResource(R.drawable.shape_gray_7d7d7d_conner_6)
            } else {
                tabType = 1
                loadUnFinished()
                requireView().findViewById<RecyclerView>(R.id.rv_unfinish).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rv_finish).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_unfinish)
                    .setTextColor(Color.parseColor("#FF790D"))
                requireView().findViewById<TextView>(R.id.tv_unfinish)
                    .setBackgroundResource(R.drawable.shape_white_conner_6)
                requireView().findViewById<TextView>(R.id.tv_finish)
                    .setTextColor(Color.parseColor("#8C9197"))
                requireView().findViewById<TextView>(R.id.tv_finish)
                    .setBackgroundResource(R.drawable.shape_gray_7d7d7d_conner_6)
            }
        }

        // The subject list must be filled before showSubjectPicker, which hands subjectList to the
        // picker and scans it to preselect a row.
        initSubjects()
        showSubjectPicker()
        initListener()
        // Runs last so an unbound user sees only the join panel, whatever tab setup happened
        // above.
        updateBindView()
    }

    private fun initListener() {
        requireView().findViewById<TextView>(R.id.tv_cut).setOnClickListener {
            optionsPickerBuilder.show()
        }

        // Acts only when switching from the finished tab. Tapping the already active tab neither
        // restyles nor reloads.
        requireView().findViewById<TextView>(R.id.tv_unfinish).setOnClickListener {
            if (tabType == 2) {
                tabType = 1
                // The page is reset before loading so the unfinished list is cleared instead of
                // appended to.
                pageIndex = 1
                requireView().findViewById<RecyclerView>(R.id.rv_unfinish).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rv_finish).visibility = View.GONE

                requireView().findViewById<TextView>(R.id.tv_unfinish)
                    .setTextColor(Color.parseColor("#FF790D"))
                requireView().findViewById<TextView>(R.id.tv_unfinish)
                    .setBackgroundResource(R.drawable.shape_white_conner_6)
                requireView().findViewById<TextView>(R.id.tv_finish)
                    .setTextColor(Color.parseColor("#8C9197"))
                requireView().findViewById<TextView>(R.id.tv_finish)
                    .setBackgroundResource(R.drawable.shape_gray_7d7d7d_conner_6)

                loadUnFinished()
            }
        }

        requireView().findViewById<TextView>(R.id.tv_finish).setOnClickListener {
            // Mirror of the unfinished tab: only a switch from tab 1 resets the page and loads the
            // finished list.
            if (tabType == 1) {
                tabType = 2
                pageIndex = 1
                requireView().findViewById<RecyclerView>(R.id.rv_unfinish).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.rv_finish).visibility = View.VISIBLE

                requireView().findViewById<TextView>(R.id.tv_finish)
                    .setTextColor(Color.parseColor("#FF790D"))
                requireView().findViewById<TextView>(R.id.tv_finish)
                    .setBackgroundResource(R.drawable.shape_white_conner_6)
                requireView().findViewById<TextView>(R.id.tv_unfinish)
                    .setTextColor(Color.parseColor("#8C9197"))
                requireView().findViewById<TextView>(R.id.tv_unfinish)
                    .setBackgroundResource(R.drawable.shape_gray_7d7d7d_conner_6)

                loadFinished()
            }
        }

        // Both loaders clear this spinner on result and on failure.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_layout).setOnRefreshListener {
            requireView().findViewById<SwipeRefreshLayout>(R.id.srl_layout).isRefreshing = true
            reLoad()
        }

        requireView().findViewById<Button>(R.id.btn_enter).setOnClickListener {
            WrongNewActivity.show(context)
        }

        requireView().findViewById<TextView>(R.id.tv_join_class).setOnClickListener {
            submitClassNumber()
        }
    }

    /**
     * Loads one page of finished homework. For example, page 1 returning 10 rows clears and fills
     * the list, enables load-more, and the listener moves to page 2. If page 2 returns 4 rows, the
     * list grows to 14 and load-more is turned off. A page with 0 rows calls loadMoreEnd.
     */
    private fun loadFinished() {
        // Unbound users get the join view instead of a request.
        if (bindTeacherState == 0) {
            updateBindView()
            return
        }

        sSharedApi.getFinishData(userId, pageIndex, pageSize, subjectId)
            .compose(RxSchedulers.applySchedulers(baseActivity))
            .subscribe(object : ActivitySubscriber<FinishBean>(baseActivity) {
                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    // On failure the spinner stops and the state layout shows its error view.
                    // pageIndex keeps the value it had.
                    requireView().findViewById<SwipeRefreshLayout>(R.id.srl_layout).isRefreshing = false
                    stateLayout.showErrorView()
                }

                override fun onResult(bean: FinishBean) {
                    stateLayout.showContentView()
                    requireView().findViewById<SwipeRefreshLayout>(R.id.srl_layout).isRefreshing = false

                    // Only page 1 clears the list; later pages append to the rows already loaded.
                    if (pageIndex == 1) {
                        finishedList.clear()
                    }
                    finishedList.addAll(bean.list)
                    mFinishedAdapter.notifyDataSetChanged()

                    // A non-empty page marks the current load-more as done; an empty page marks
                    // the end of the list.
                    if (bean.list.size != 0) {
                        mFinishedAdapter.loadMoreComplete()
                    } else {
                        mFinishedAdapter.loadMoreEnd()
                    }

                    // The empty view depends on the whole accumulated list, not just this page.
                    if (finishedList.size == 0) {
                        requireView().findViewById<View>(R.id.ll_empty).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<View>(R.id.ll_empty).visibility = View.GONE
                    }

                    // A full page of 10 or more rows re-registers the load-more listener against
                    // rv_finish. Fewer rows disables load-more.
                    if (bean.list.size >= 10) {
                        mFinishedAdapter.setEnableLoadMore(true)
                        // Stops the refresh spinner, advances the page, and calls this loader
                        // again.
                        mFinishedAdapter.setOnLoadMoreListener({
                            requireView().findViewById<SwipeRefreshLayout>(R.id.srl_layout).isRefreshing = false
                            pageIndex++
                            loadFinished()
                        }, requireView().findViewById<RecyclerView>(R.id.rv_finish))
                    } else {
                        mFinishedAdapter.setEnableLoadMore(false)
                    }
                }
            })
    }

    /**
     * Same paging flow as loadFinished, applied to homeWorkList and the unfinished adapter. It
     * also shows view_red only while the accumulated unfinished list has rows.
     */
    private fun loadUnFinished() {
        // Unbound users get the join view instead of a request.
        if (bindTeacherState == 0) {
            updateBindView()
            return
        }

        sSharedApi.getUnFinishData(userId, pageIndex, pageSize, subjectId)
            .compose(RxSchedulers.applySchedulers(baseActivity))
            .subscribe(object : ActivitySubscriber<UnFinishBean>(baseActivity) {
                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    requireView().findViewById<SwipeRefreshLayout>(R.id.srl_layout).isRefreshing = false
                    stateLayout.showErrorView()
                }

                override fun onResult(bean: UnFinishBean) {
                    stateLayout.showContentView()
                    requireView().findViewById<SwipeRefreshLayout>(R.id.srl_layout).isRefreshing = false

                    // Page 1 replaces the rows, and later pages append to them.
                    if (pageIndex == 1) {
                        unFinishedList.clear()
                    }
                    unFinishedList.addAll(bean.homeWorkList)
                    mUnFinishedAdapter.notifyDataSetChanged()

                    if (bean.homeWorkList.size != 0) {
                        mUnFinishedAdapter.loadMoreComplete()
                    } else {
                        mUnFinishedAdapter.loadMoreEnd()
                    }

                    // The red dot follows the accumulated list: hidden when it is empty, shown
                    // otherwise.
                    if (unFinishedList.size == 0) {
                        requireView().findViewById<View>(R.id.ll_empty).visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.view_red).visibility = View.GONE
                    } else {
                        requireView().findViewById<View>(R.id.ll_empty).visibility = View.GONE
                        requireView().findViewById<View>(R.id.view_red).visibility = View.VISIBLE
                    }

                    // A full page re-registers load-more on rv_unfinish, and the listener
                    // increments pageIndex before loading.
                    if (bean.homeWorkList.size >= 10) {
                        mUnFinishedAdapter.setEnableLoadMore(true)
                        mUnFinishedAdapter.setOnLoadMoreListener({
                            requireView().findViewById<SwipeRefreshLayout>(R.id.srl_layout).isRefreshing = false
                            pageIndex++
                            loadUnFinished()
                        }, requireView().findViewById<RecyclerView>(R.id.rv_unfinish))
                    } else {
                        mUnFinishedAdapter.setEnableLoadMore(false)
                    }
                }
            })
    }

    /**
     * Builds the subject picker. A choice takes the id from subjectList at the chosen row, resets
     * to page 1 and reloads the current tab; choosing row 2, for example, sets subjectId to 2.
     */
    private fun showSubjectPicker() {
        val pvOptions = OptionsPickerBuilder(context, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                subjectId = subjectList[options1].id
                pageIndex = 1
                if (tabType == 1) {
                    loadUnFinished()
                } else {
                    loadFinished()
                }
            }
        }).setCancelText("取消").setSubmitText("确认").setCancelColor(Color.parseColor("#FF999999")).setSubmitColor(Color.parseColor("#FFE78005"))
            .build<SubjectHwBean>()

        optionsPickerBuilder = pvOptions
        optionsPickerBuilder.setPicker(subjectList)

        // Preselects the row whose id matches. For example, subjectId 4 matches index 3, giving
        // setSelectOptions(3). With no match, the picker keeps its default row.
        if (subjectId != 0) {
            for (i in subjectList.indices) {
                if (subjectList[i].id == subjectId) {
                    optionsPickerBuilder.setSelectOptions(i)
                }
            }
        }
    }

    /**
     * Gives both RecyclerViews a vertical linear layout and an adapter over the shared lists. Both
     * adapters use the same item layout, and the finished adapter gets an extra true flag.
     */
    private fun setupAdapters() {
        mUnFinishedAdapter = HomeworkListAdapter(R.layout.adapter_homework_list, unFinishedList)
        requireView().findViewById<RecyclerView>(R.id.rv_unfinish).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_unfinish).adapter = mUnFinishedAdapter

        mFinishedAdapter = FinishedHomeworkAdapter(R.layout.adapter_homework_list, finishedList, true)
        requireView().findViewById<RecyclerView>(R.id.rv_finish).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_finish).adapter = mFinishedAdapter

        // Routes a tap on an unfinished item by its homeworkType string. The branches are checked
        // in order and the first match wins. An empty or unmatched type falls through to
        // HomeworkDirectoryActivity with title, returnFlag and read type.
        mUnFinishedAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_finish_status, R.id.tv_enter -> {
                        val homeworkId = unFinishedList[position].homeworkId
                        val homeworkType = unFinishedList[position].homeworkType

                        if (!TextUtils.isEmpty(homeworkType) &&
                            (homeworkType == "19" || homeworkType == "20" ||
                             homeworkType == "21" || homeworkType == "22")) {
                            val intent = Intent(context, ListenerDiyDetailActivity::class.java)
                            intent.putExtra("homeworkId", homeworkId)
                            intent.putExtra("homeworkType", homeworkType)
                            startActivity(intent)
                        } else if (homeworkType == "71" || homeworkType == "72" || homeworkType == "75") {
                            NewDiyActivity.launch(mContext, homeworkId, homeworkType)
                        } else if (!TextUtils.isEmpty(homeworkType) && homeworkType == "10") {
                            // Type "10" passes the homeworkStudentId rather than homeworkId, with
                            // mode 0. The finished list passes 1.
                            CompositionHomeworkWebActivity.show(
                                context,
                                unFinishedList[position].homeworkStudentId,
                                0
                            )
                        } else if (!TextUtils.isEmpty(homeworkType) && homeworkType == "23") {
                            // Type "23" opens only on a large screen; on other screens a toast is
                            // shown instead.
                            if (CommonUtils.isLargeScreen(context)) {
                                ConversationActivity.show(context, homeworkId)
                            } else {
                                Toast.makeText(context, "本作业暂不支持在手机上完成，请使用平板电脑打开", Toast.LENGTH_SHORT).show()
                            }
                        } else if (!TextUtils.isEmpty(homeworkType) && homeworkType == "25") {
                            // Type "25" first posts a JSON body with wsId and studentId. On code
                            // 200, studentCompleted 2 opens the submit screen and 3 opens the
                            // error screen. Any other value leaves the screen unchanged.
                            val jsonObject = JSONObject()
                            jsonObject["wsId"] = homeworkId
                            jsonObject["studentId"] = userId
                            val requestBody = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"),
                                jsonObject.toString()
                            )

                            sSharedApi.getType25Buff(requestBody)
                                .compose(RxSchedulers.applySchedulers(baseActivity))
                                .subscribe(object : ActivitySubscriber<Type25BuffBean>(baseActivity) {
                                    override fun onResult(bean: Type25BuffBean) {
                                        if (bean.code == 200) {
                                            if (bean.result.studentCompleted == 2) {
                                                Type25SubmitActivity.start(
                                                    context,
                                                    homeworkId,
                                                    unFinishedList[position].homeworkTitle,
                                                    false
                                                )
                                            } else if (bean.result.studentCompleted == 3) {
                                                SubmitErrorActivity.start(
                                                    context,
                                                    homeworkId,
                                                    unFinishedList[position].homeworkTitle
                                                )
                                            }
                                        }
                                    }
                                })
                        } else if (!TextUtils.isEmpty(homeworkType) && homeworkType == "36") {
                            // Type "36" passes false to the practice screen together with the
                            // item's time range and returnFlag.
                            val bean = unFinishedList[position]
                            EasyPracticeHomeActivity.launch(
                                context,
                                bean.fromId,
                                bean.subjectId,
                                false,
                                bean.easyBeginTime,
                                bean.easyExpireTime,
                                homeworkId,
                                bean.returnFlag
                            )
                        } else if (!TextUtils.isEmpty(homeworkType) && homeworkType == "46") {
                            // Type "46" opens the exam detail with examIndex 0, the class id and
                            // the sub-type.
                            val intent = Intent(context, ExamDetailActivity::class.java)
                            intent.putExtra("homeworkId", homeworkId)
                            intent.putExtra("examIndex", 0)
                            intent.putExtra("classId", unFinishedList[position].classesId)
                            intent.putExtra("subHomeworkType", unFinishedList[position].subHomeworkType)
                            startActivity(intent)
                        } else if (!TextUtils.isEmpty(homeworkType) && homeworkType == "66") {
                            VocabularyDirectoryActivity.start(
                                context,
                                homeworkId,
                                unFinishedList[position].homeworkTitle,
                                false
                            )
                        } else {
                            val intent = Intent(context, HomeworkDirectoryActivity::class.java)
                            intent.putExtra("homeworkId", homeworkId)
                            intent.putExtra("title", unFinishedList[position].homeworkTitle)
                            intent.putExtra("returnFlag", unFinishedList[position].returnFlag)
                            intent.putExtra("homeworkReadType", unFinishedList[position].homeworkReadType)
                            startActivity(intent)
                        }
                    }
                }
        }

        // Routes taps on finished items with the same type order as the unfinished list, but with
        // finished variants. These include isFinish true, composition mode 1, examIndex 1, and
        // true with an empty returnFlag for type "36". Type "25" opens the web view directly, and
        // type "66" goes through openVocabulary.
        mFinishedAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_finish_status, R.id.tv_read_or_go -> {
                        val homeworkId = finishedList[position].homeworkId
                        val homeworkType = finishedList[position].homeworkType

                        if (!TextUtils.isEmpty(homeworkType) &&
                            (homeworkType == "19" || homeworkType == "20" ||
                             homeworkType == "21" || homeworkType == "22")) {
                            val intent = Intent(context, ListenerDiyDetailActivity::class.java)
                            intent.putExtra("homeworkId", homeworkId)
                            intent.putExtra("homeworkType", homeworkType)
                            // The extra isFinish flag is what separates this launch from the
                            // unfinished one.
                            intent.putExtra("isFinish", true)
                            startActivity(intent)
                        } else if (homeworkType == "71" || homeworkType == "72" || homeworkType == "75") {
                            NewDiyActivity.launch(mContext, homeworkId, homeworkType)
                        } else if (!TextUtils.isEmpty(homeworkType) && homeworkType == "10") {
                            CompositionHomeworkWebActivity.show(
                                context,
                                finishedList[position].homeworkStudentId,
                                1
                            )
                        } else if (!TextUtils.isEmpty(homeworkType) && homeworkType == "23") {
                            if (CommonUtils.isLargeScreen(context)) {
                                ConversationActivity.show(context, homeworkId)
                            } else {
                                Toast.makeText(context, "本作业暂不支持在手机上查看，请使用平板电脑打开", Toast.LENGTH_SHORT).show()
                            }
                        } else if (!TextUtils.isEmpty(homeworkType) && homeworkType == "25") {
                            Type25WebActivity.start(context, homeworkId, finishedList[position].homeworkTitle)
                        } else if (!TextUtils.isEmpty(homeworkType) && homeworkType == "36") {
                            val bean = finishedList[position]
                            EasyPracticeHomeActivity.launch(
                                context,
                                bean.fromId,
                                bean.subjectId,
                                true,
                                bean.easyBeginTime,
                                bean.easyExpireTime,
                                homeworkId,
                                ""
                            )
                        } else if (!TextUtils.isEmpty(homeworkType) && homeworkType == "46") {
                            val intent = Intent(context, ExamDetailActivity::class.java)
                            intent.putExtra("homeworkId", homeworkId)
                            intent.putExtra("examIndex", 1)
                            intent.putExtra("subHomeworkType", finishedList[position].subHomeworkType)
                            startActivity(intent)
                        } else if (!TextUtils.isEmpty(homeworkType) && homeworkType == "66") {
                            openVocabulary(finishedList[position])
                        } else {
                            val intent = Intent(context, HomeworkDirectoryActivity::class.java)
                            intent.putExtra("homeworkId", homeworkId)
                            intent.putExtra("title", finishedList[position].homeworkTitle)
                            // The finished fallback also passes IsPublishAnswer and isFinish, but
                            // no returnFlag.
                            intent.putExtra("IsPublishAnswer", finishedList[position].IsPublishAnswer)
                            intent.putExtra("isFinish", true)
                            startActivity(intent)
                        }
                    }

                    // The rank and grade buttons open the conversation ranking for type "23" on
                    // large screens only. Every other type opens NewDIYFlowerRankActivity with 3
                    // and the item's type.
                    R.id.tv_rank, R.id.tv_look_grade -> {
                        val homeworkType = finishedList[position].homeworkType
                        if (!TextUtils.isEmpty(homeworkType) && homeworkType == "23") {
                            if (CommonUtils.isLargeScreen(context)) {
                                ConversationRankActivity.show(context, finishedList[position].homeworkId)
                            } else {
                                Toast.makeText(context, "本作业暂不支持在手机上查看，请使用平板电脑打开", Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            NewDIYFlowerRankActivity.show(
                                context,
                                finishedList[position].homeworkId,
                                3,
                                finishedList[position].homeworkType
                            )
                        }
                    }
                }
        }
    }

    override fun getEventBusState(): Boolean = true

    /**
     * Used by pull-to-refresh. It restarts the current tab at page 1, so that page replaces the
     * list.
     */
    override fun reLoad() {
        pageIndex = 1
        if (tabType == 1) {
            loadUnFinished()
        } else {
            loadFinished()
        }
    }

    /**
     * Clears first so repeated calls do not duplicate rows. The ids are 0, 1, 2 and 4, so row
     * positions and ids differ from the fourth row on: row 3 maps to id 4.
     */
    private fun initSubjects() {
        subjectList.clear()
        subjectList.add(SubjectHwBean(0, "全部"))
        subjectList.add(SubjectHwBean(1, "英语"))
        subjectList.add(SubjectHwBean(2, "数学"))
        subjectList.add(SubjectHwBean(4, "物理"))
    }

    /**
     * Looks up a class by the trimmed class number. Empty input only shows a toast and sends no
     * request.
     */
    private fun submitClassNumber() {
        val classNumber = requireView().findViewById<EditText>(R.id.et_class_number).text.toString().trim()
        if (TextUtils.isEmpty(classNumber)) {
            ToastUtil.show(mContext, "请输入班级号~")
            return
        }

        sSharedApi.getClassDetail(classNumber)
            .compose(RxSchedulers.applySchedulers(baseActivity))
            .subscribe(object : ActivitySubscriber<SchoolBean>(baseActivity) {
                override fun onResult(bean: SchoolBean) {
                    // Only code "0000" opens the bind dialog. Any other code shows a toast asking
                    // the user to check the class code.
                    if (TextUtils.equals("0000", bean.code)) {
                        val dialog = BindClassFragment()
                        val bundle = Bundle()
                        val data = bean.data
                        // The dialog receives a school, grade, class and teacher summary plus the
                        // class number.
                        bundle.putString(
                            "content",
                            "学校：${data.schoolName}\n" +
                            "班级：${data.gradeName}${data.className}\n" +
                            "教师：${data.teacherName}"
                        )
                        bundle.putString("classNumber", classNumber)
                        dialog.arguments = bundle
                        // Shown through childFragmentManager, so the dialog is tied to this
                        // fragment.
                        dialog.show(childFragmentManager, null)
                    } else {
                        Toast.makeText(mContext, "请确认班级码是否正确~", Toast.LENGTH_SHORT).show()
                    }
                }

                // After the base handling, network errors also show a toast asking the user to
                // check the network.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    Toast.makeText(mContext, "请检查网络~", Toast.LENGTH_SHORT).show()
                }
            })
    }
}
