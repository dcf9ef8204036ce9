/*
 * Shows the questions of one lesson as swipeable pages and passes a "next" signal between them.
 * The caller supplies a JSON request and display settings as intent extras; initView reads them,
 * attaches the pager adapter to the shared fragments list and calls loadData. loadData posts the
 * JSON, numbers every question across all groups, flattens the reply into beans, and
 * createFragments builds one fragment per bean in the same order, so page i shows beans[i]. The
 * starting question number picks the first page shown, and ClickNextEvent moves forward or, on the
 * last page, either stays or posts NextInteractEvent and closes.
 */
package com.ly.seventeen_shuoba.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.ClickNextEvent
import com.ly.seventeen_shuoba.bean.ClickQuestionBean
import com.ly.seventeen_shuoba.bean.ItemDetailBean
import com.ly.seventeen_shuoba.bean.NextInteractEvent
import com.ly.seventeen_shuoba.network.ActivitySubscriber
import com.ly.seventeen_shuoba.network.RxSchedulers
import com.ly.seventeen_shuoba.ui.adapter.FragmentListPagerAdapter3
import com.ly.seventeen_shuoba.ui.fragment.ClickChooseFragment
import com.ly.seventeen_shuoba.ui.fragment.ClickReadFragment
import com.ly.seventeen_shuoba.ui.fragment.ClickReplyFragment
import com.ly.seventeen_shuoba.ui.fragment.GroupConversationFragment
import com.ly.seventeen_shuoba.ui.fragment.ReadConversationFragment
import com.ly.seventeen_shuoba.ui.fragment.Type44Fragment
import com.ly.seventeen_shuoba.utils.CommonUtils
import com.ly.seventeen_shuoba.widget.StatusBarHelper

import kotlinx.android.synthetic.main.activity_click_question_detail.*

import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import qiu.niorgai.StatusBarCompat

class ClickQuestionDetailActivity: BaseActivity() {
    /**
     * Pages in display order: either a whole group that has a subject, packed into one bean, or a
     * single question from a group without one.
     */
    val beans = arrayListOf<ItemDetailBean.ListBean>()
    /**
     * Kept parallel to beans; the pager adapter holds this same list object, so refilling it and
     * notifying the adapter refreshes the pages.
     */
    val fragments = mutableListOf<Fragment>()
    /**
     * Read from the "type" extra; 0 selects the first type-to-fragment mapping in createFragments,
     * and any other value selects the second.
     */
    private var pageType = 0
    /**
     * When true, the final page is told it is last, and a next event on that page does nothing
     * instead of closing the screen.
     */
    private var isLast = false
    lateinit var mPageAdapter: FragmentListPagerAdapter3
    /**
     * One-based question number to open first, compared against the running numbers that loadData
     * assigns.
     */
    var initialPosition: Int = 0
        private set
    var titleText: String = ""
        private set

    companion object LAUNCHER {
        /**
         * Each argument is stored as an extra under its own parameter name; "questionJson" later
         * becomes the request body in loadData.
         */
        fun start(context: Context, questionJson: String, title: String, position: Int, showType: Int, stars: String, type: Int, isLast: Boolean) {
            val intent = Intent(context, ClickQuestionDetailActivity::class.java)
            intent.putExtra("questionJson", questionJson)
            intent.putExtra("title", title)
            intent.putExtra("position", position)
            intent.putExtra("showType", showType)
            intent.putExtra("stars", stars)
            intent.putExtra("type", type)
            intent.putExtra("isLast", isLast)
            context.startActivity(intent)
        }
    }

    private fun loadData() {
        // A missing extra sends an empty body rather than failing here.
        val questionJson = intent.getStringExtra("questionJson") ?: ""

        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), questionJson)
        sSharedApi.getStudentLessonDetailScore(body)
            .compose(RxSchedulers.applySchedulers(this))
            .subscribe(object : ActivitySubscriber<ClickQuestionBean>(this) {
                override fun onResult(bean: ClickQuestionBean) {
                    mStateLayout.showSuccessView()
                    // A reply with a non-zero Code leaves the pages untouched, although the
                    // success view is already shown.
                    if (bean.Code == 0) {
                        fragments.clear()
                        // Total across all groups, used as the denominator of every "(n/total)"
                        // label; e.g. groups with QuestionCount 3 and 2 give 5.
                        var count = 0
                        bean.Data.Questions.forEach { questionItem->
                            count += questionItem.QuestionCount
                        }
                        // Ends as the one-based page that holds initialPosition; it stays 0 when
                        // no question number matches.
                        var litePosition = 0
                        var index = 0
                        bean.Data.Questions.forEach { questionItem ->
                            if (questionItem.subject != null) {
                                val subjectDetailBean = ItemDetailBean.ListBean()
                                subjectDetailBean.trainingContent = questionItem.List[0].trainingContent
                                subjectDetailBean.id = questionItem.id
                                subjectDetailBean.type = questionItem.subject.type
                                questionItem.List.forEach { questions->
                                    index += 1
                                    questions.position = index
                                    if (!TextUtils.isEmpty(questions.questionContent)) {
                                        questions.questionContent = "${questions.position}." + questions.questionContent
                                    }
                                    if (questions.position == initialPosition) {
                                        // The group bean is appended only after this loop, so its
                                        // page will be beans.size + 1; e.g. with 3 pages already
                                        // present, a match here points at page 4.
                                        litePosition = beans.size + 1
                                    }
                                }
                                // Labels the group with its first question's number; with the
                                // groups above, the second group starts at 4 and reads " (4/5)".
                                subjectDetailBean.desc = questionItem.List[0].typeName + " (${questionItem.List[0].position}/$count)"
                                // The whole group, its questions included, is serialized so its
                                // fragment can rebuild the group from readContent.
                                subjectDetailBean.readContent = Gson().toJson(questionItem)
                                beans.add(subjectDetailBean)
                            } else {
                                // Without a subject, each question becomes its own page, labelled
                                // with its own number.
                                questionItem.List.forEach{ questions ->
                                    index += 1
                                    questions.position = index
                                    if (!TextUtils.isEmpty(questions.questionContent)) {
                                        questions.questionContent = "${questions.position}." + questions.questionContent
                                    }
                                    questions.desc = questions.typeName + " (${questions.position}/$count)"
                                    if (questionItem.GroupDialogueRecord != null) {
                                        questions.readContent = Gson().toJson(questionItem.GroupDialogueRecord)
                                    }
                                    beans.add(questions)
                                    if (questions.position == initialPosition) {
                                        // Checked after the add, so beans.size is already this
                                        // question's one-based page.
                                        litePosition = beans.size
                                    }
                                }
                            }
                        }
                        createFragments()
                        mPageAdapter.notifyDataSetChanged()
                        // Converts the one-based page to the pager's zero-based index.
                        vp_layout.currentItem = litePosition - 1
                        tv_title.text = titleText
                    }
                }

                override fun onFailure(e: Throwable) {
                    mStateLayout.showErrorView()
                }
            })
    }

    /**
     * Appends one fragment per bean, each carrying its bean under "data", so indexes in fragments
     * and beans line up as long as fragments starts empty.
     */
    fun createFragments() {
        beans.forEachIndexed { index, item ->
            val type = item.type
            val bundle = Bundle()
            bundle.putSerializable("data", item)
            //如果是最后一个title，就传last = true
            if (index == beans.size - 1 && isLast) {
                bundle.putBoolean("last", true)
            }
            if (pageType == 0) {
                // Types not listed here fall back to ClickReadFragment.
                when (type) {
                    12,34,35,69,100,102,104,105,106,109 -> {
                        val fragment: Fragment = ClickChooseFragment()
                        fragment.arguments = bundle
                        fragments.add(fragment)

                    }
                    44 -> {
                        val fragment: Fragment = Type44Fragment()
                        fragment.arguments = bundle
                        fragments.add(fragment)
                    }
                    54 -> {
                        val fragment: Fragment = ClickReplyFragment()
                        fragment.arguments = bundle
                        fragments.add(fragment)
                    }
                    110, 113 -> {
                        val fragment: Fragment = GroupConversationFragment()
                        fragment.arguments = bundle
                        fragments.add(fragment)
                    }
                    112 -> {
                        val fragment: Fragment = ReadConversationFragment()
                        fragment.arguments = bundle
                        fragments.add(fragment)
                    }
                    else -> {
                        val fragment: Fragment = ClickReadFragment()
                        fragment.arguments = bundle
                        fragments.add(fragment)
                    }
                }
            } else {
                // Any non-zero pageType uses this shorter mapping, where only 12, 16, 102 and 54
                // get their own fragments.
                when (type) {
                    12, 16, 102 -> {
                        val fragment: Fragment = ClickChooseFragment()
                        fragment.arguments = bundle
                        fragments.add(fragment)
                    }
                    54 -> {
                        val fragment: Fragment = ClickReplyFragment()
                        fragment.arguments = bundle
                        fragments.add(fragment)
                    }
                    else -> {
                        val fragment: Fragment = ClickReadFragment()
                        fragment.arguments = bundle
                        fragments.add(fragment)
                    }
                }
            }
        }
    }

    override fun getSuccView(): View {
        val infla = LayoutInflater.from(this)
        return infla.inflate(R.layout.activity_click_question_detail, null, false)
    }

    override fun initView() {
        // Sizes the views spacer to the status bar height so the layout leaves room under the
        // translucent status bar.
        val lp = views.layoutParams
        val statusBarHeight = CommonUtils.getStatusBarHeight(this)
        lp.height = statusBarHeight
        StatusBarCompat.translucentStatusBar(this, true)
        StatusBarHelper.setLightStatusBar(this, true)
        // Title and starting position are stored before loadData runs, because its reply handler
        // reads both.
        titleText = intent.getStringExtra("title") ?: ""
        initialPosition = intent.getIntExtra("position", 0)
        val showType = intent.getIntExtra("showType", 1)
        isLast = intent.getBooleanExtra("isLast", false)
        pageType = intent.getIntExtra("type", 0)
        val stars = intent.getStringExtra("stars") ?: ""
        if (!TextUtils.isEmpty(stars)) {
            val split = stars.split(",")
        }

        // The adapter receives the fragments list itself, which loadData later refills.
        mPageAdapter = FragmentListPagerAdapter3(supportFragmentManager, fragments)
        vp_layout.adapter = mPageAdapter
        loadData()

        iv_back.setOnClickListener {
            finish()
        }

    }

    /**
     * 点击view的下一步的回调，如果当前是最后一页，就不跳下一页
     */
    @Subscribe
    fun onEvent(event: ClickNextEvent) {
        // Advances while pages remain; on the last page it stays put when isLast is set, or else
        // posts NextInteractEvent and closes.
        val currentItem = vp_layout.currentItem
        if (currentItem < beans.size - 1) {
            vp_layout.setCurrentItem(currentItem + 1)
        } else {
            if (isLast) {
                //不做操作
            } else {
                EventBus.getDefault().post(NextInteractEvent())
                finish()
            }

        }
    }

    /**
     * Retry repeats the same request built from the stored extra.
     */
    override fun reLoad() {
        loadData()
    }

    override fun getEventBusState(): Boolean {
        return true
    }
}
