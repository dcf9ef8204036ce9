/*
 * Shows the exam list for a chosen textbook, grade and stage, and lets the user change that
 * three-level choice in a filter panel on the same page. The choice lives in selectedTypes as
 * [textbook, grade, stage]. It is saved with SpUtil under "typeList" plus userId and restored at
 * start; when no saved choice exists, loadExamTypes builds a default from the type tree.
 * setExamTypes fills textbookList, gradeList and stageList for the three filter adapters.
 * loadStudentList fetches exams for the choice, splits them into listening and full-volume caches,
 * and examList shows one of them. EventBus events and the arguments of the two factory methods can
 * change the choice, force a list mode, or jump to a resource by name.
 */
package com.ly.seventeen_shuoba.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseViewHolder
import com.ly.seventeen_shuoba.MainActivity
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.bean.ExamRefreshEvent
import com.ly.seventeen_shuoba.bean.ExamTypeBean
import com.ly.seventeen_shuoba.bean.FindExamResourceEvent
import com.ly.seventeen_shuoba.bean.SelectTypeBean
import com.ly.seventeen_shuoba.bean.StudentListBean
import com.ly.seventeen_shuoba.network.ActivitySubscriber
import com.ly.seventeen_shuoba.network.RxSchedulers
import com.ly.seventeen_shuoba.ui.activity.ExamDetailActivity
import com.ly.seventeen_shuoba.ui.activity.NewMainActivity
import com.ly.seventeen_shuoba.ui.adapter.ExamTypeAdapter3
import com.ly.seventeen_shuoba.ui.adapter.ExamTypeAdapter5
import com.ly.seventeen_shuoba.ui.adapter.ExistsTypeAdapter
import com.ly.seventeen_shuoba.ui.adapter.StudentListAdapter
import com.ly.seventeen_shuoba.ui.dialogfragment.VipUnlockDialog
import com.ly.seventeen_shuoba.utils.CommonUtils
import com.ly.seventeen_shuoba.utils.SpUtil
import com.ly.seventeen_shuoba.utils.ToastUtil

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.Subscribe

import java.util.Calendar

class ExamHomeFragment : BaseFragment() {
    companion object {
        /**
         * Builds the fragment with an exam_type argument. onViewCreated reads it into examType; on
         * the first exam load, 0 forces the listening list and 1 forces the full-volume list.
         */
        @JvmStatic
        fun newInstance(examType: Int): ExamHomeFragment {
            val fragment = ExamHomeFragment()
            val args = Bundle()
            args.putInt("exam_type", examType)
            fragment.arguments = args
            return fragment
        }

        /**
         * Builds the fragment with a resource_content argument. onViewCreated keeps it in
         * pendingResourceContent, and setExamTypes hands it to selectResource once the type tree
         * is loaded, because the search needs textbookList.
         */
        @JvmStatic
        fun newInstanceByContent(resourceContent: String): ExamHomeFragment {
            val fragment = ExamHomeFragment()
            val args = Bundle()
            args.putString("resource_content", resourceContent)
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Set from the arguments and cleared when consumed, so the jump to the resource runs at most
     * once for each stored value.
     */
    private var pendingResourceContent: String? = null

    override fun getEventBusState(): Boolean {
        return true
    }

    /**
     * Inflates fragment_exam_home with no parent and without attaching it.
     */
    override fun getSuccView(): View? {
        val view: View = LayoutInflater.from(context).inflate(R.layout.fragment_exam_home, null, false)
        return view
    }
    /**
     * At most one of these two is set, from the host activity's type in onAttach. Both are used
     * with ?., so the shadow and tab calls work under either host and do nothing under any other
     * host.
     */
    var mainActivity: MainActivity? = null
    var newMainActivity: NewMainActivity? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Checks activity rather than the context parameter. If the host is neither type, both
        // fields stay null.
        if (activity is MainActivity) {
            mainActivity = activity as MainActivity
        } else if (activity is NewMainActivity) {
            newMainActivity = activity as NewMainActivity
        }
    }
    /**
     * These name and id fields hold the last item picked in each column. The grade click falls
     * back to textbookId and textbookName when selectedTypes is empty.
     */
    private var textbookName: String? = null
    private var gradeName: String? = null
    private var stageName: String? = null

    /**
     * Shows examList. The other three adapters show textbookList, gradeList and stageList and are
     * created in initAdapters, so their lateinit values exist only after onViewCreated reaches
     * that call.
     */
    lateinit var examListAdapter: StudentListAdapter
    lateinit var textbookAdapter: ExamTypeAdapter3
    lateinit var gradeAdapter: ExamTypeAdapter5
    lateinit var stageAdapter: ExistsTypeAdapter
    /**
     * Read from SpUtil in onViewCreated. It is also part of the SpUtil key, typeList plus userId,
     * that holds the saved selection.
     */
    lateinit var userId: String
    private var textbookId: String? = null
    private var gradeId: String? = null
    private var stageId: String? = null
    /**
     * Both come from SpUtil at view creation. In loadStudentList, when vipLevel is 1 and vipSource
     * is not 1, only exams with isUnLock 1 are kept; in every other case all exams are kept.
     */
    var vipSource: Int = 0
    var vipLevel: Int = 0
    /**
     * Set by a swipe refresh or an ExamRefreshEvent, so the next exam load keeps the current
     * listMode. loadStudentList clears it only when the response has a non-null result.
     */
    var refreshing: Boolean = false

    // 当前显示模式：0=听说模式, 1=全卷模式
    var listMode: Int = 0

    // 用于区分从哪个TAB跳转过来，-1 表示未指定
    private var examType: Int = -1;

    /**
     * The list the exam adapter shows. Each refill clears it and adds exactly one of the two
     * caches below, so it never holds both kinds at once.
     */
    val examList: MutableList<StudentListBean.ResultBean> = ArrayList()
    /**
     * Holds the choice as SelectTypeBean entries in the order textbook, grade, stage, each with a
     * typeId and a name. Code that reads index 1 or 2 checks the size first, and loadStudentList
     * does nothing with fewer than three entries. onViewCreated and onEvent(Int) reassign it from
     * SpUtil, so a reference kept elsewhere can go stale.
     */
    var selectedTypes: MutableList<SelectTypeBean> = ArrayList()
    /**
     * Snapshot taken when the filter panel opens; the reset button copies it back. The click
     * handlers replace entries with new or existing SelectTypeBean objects and never edit them, so
     * the copied references keep the old values.
     */
    private var selectedTypesBackup: MutableList<SelectTypeBean> = ArrayList()

    // 缓存原始数据
    val listeningExams: MutableList<StudentListBean.ResultBean> = ArrayList()
    val fullVolumeExams: MutableList<StudentListBean.ResultBean> = ArrayList()

    /**
     * Last type tree received by loadExamTypes. It is passed to setExamTypes after a default
     * choice has been marked in it.
     */
    var resultTypes: List<ExamTypeBean.ResultBean> = emptyList()
    /**
     * Columns of the filter panel, highlighted through each bean's isSelect flag. They are never
     * reassigned: setExamTypes, the click handlers, restoreSelection and selectResource clear and
     * refill them in place.
     */
    var textbookList: MutableList<ExamTypeBean.ResultBean> = java.util.ArrayList()
    var gradeList: MutableList<ExamTypeBean.ResultBean.ExistsTypesBeanX> = java.util.ArrayList()
    var stageList: MutableList<ExamTypeBean.ResultBean.ExistsTypesBeanX.ExistsTypesBean> = java.util.ArrayList()

    /**
     * Collects the subscriptions handed to addSubscription. onDestroy clears it, which disposes
     * each one still held.
     */
    val disposables = CompositeDisposable()

    /**
     * Empty; all view setup is done in onViewCreated.
     */
    override fun initView() {

    }
    /**
     * Looks for the first grade with stages, across all textbooks, whose dictValue contains
     * resourceContent.
     * stageName here is a local that holds the grade's value and hides the field of the same name.
     */
    private fun selectResource(resourceContent: String) {
        // Scans textbooks in order and, inside each textbook, grades in order, so the first match
        // in that order wins. A match switches the filter to that textbook, that grade and the
        // grade's first stage. It then loads exams, saves the choice and calls switchTab(2) on
        // NewMainActivity.
        for (i in textbookList.indices) {
            val textbook = textbookList[i]
            for (j in textbook.existsTypes.indices) {
                val grade = textbook.existsTypes[j]
                val stageName = grade.dictValue
                // The test is contains, not equals: with resourceContent "AB", a grade valued
                // "ABC" matches. Grades with no stages are skipped, so stageList[0] below always
                // exists.
                if (stageName.contains(resourceContent) && !grade.existsTypes.isNullOrEmpty()) {
                    for (textbook1 in textbookList) {
                        textbook1.isSelect = false
                    }
                    textbook.isSelect = true
                    for (grade1 in textbook.existsTypes) {
                        grade1.isSelect = false
                    }
                    gradeList.clear()
                    gradeList.addAll(textbook.existsTypes)
                    grade.isSelect = true
                    for (stage in grade.existsTypes) {
                        stage.isSelect = false
                    }
                    stageList.clear()
                    stageList.addAll(grade.existsTypes)
                    val stage = stageList[0]
                    stage.isSelect = true
                    // selectedTypes is rebuilt in textbook, grade, stage order, which is the order
                    // loadStudentList and updateTypeLabels read by index.
                    selectedTypes.clear()
                    selectedTypes.add(SelectTypeBean(textbook.dictKey, textbook.dictValue))
                    selectedTypes.add(SelectTypeBean(grade.dictKey, grade.dictValue))
                    selectedTypes.add(SelectTypeBean(stage.dictKey, stage.dictValue))
                    updateTypeLabels()
                    loadStudentList()
                    SpUtil.putSerializableList(context, "typeList$userId", selectedTypes)
                    newMainActivity?.switchTab(2)
                    return
                }
            }
            // Reached on the last textbook only when no grade matched anywhere, because a match
            // returns. With an empty textbookList neither the loop body nor the toast runs.
            if (i == textbookList.size - 1) {
                Toast.makeText(mContext, "请联系管理员开通", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Calendar.MONTH counts from 0, so the +1 gives 1 for January through 12 for December.
     * matchesGradeStage uses it to pick the term suffix.
     */
    val currentMonth: Int
        get() {
            val calendar = Calendar.getInstance()
            return calendar[Calendar.MONTH] + 1
        }
    /**
     * Fetches the full type tree for userId and builds a default [textbook, grade, stage] choice
     * when none is saved. It marks the chosen nodes with isSelect, so setExamTypes, which looks
     * for those flags, opens the panel on the same items. The swipe spinner is stopped on both
     * success and failure.
     */
    private fun loadExamTypes() {
        sSharedApi.getNewExamTypes(userId)
            .compose(RxSchedulers.applySchedulers<ExamTypeBean>(null))
            .subscribe(object : ActivitySubscriber<ExamTypeBean>(null) {
                override fun onFailure(e: Throwable) {
                    super.onFailure(e)
                    requireView().findViewById<SwipeRefreshLayout>(R.id.srl_layout).setRefreshing(false)
                    stateLayout.showErrorView()
                }

                override fun addSubscription(d: Disposable) {
                    super.addSubscription(d)
                    disposables.add(d)
                }

                override fun onNext(it: ExamTypeBean) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.srl_layout).setRefreshing(false)
                    // A non-200 code or an empty result leaves selectedTypes and the filter lists
                    // unchanged.
                    if (it != null && it.code == 200) {
                        if (it.result.isNullOrEmpty()) {
                            return
                        }
                        resultTypes = it.result
                        val teachingMaterialName = SpUtil.getString(context, "TeachingMaterialName")

                        // Defaults to the first textbook. The loop moves the index only when the
                        // saved TeachingMaterialName is one of the two tested names and a textbook
                        // with exactly that dictValue exists.
                        var index = 0

                        for (i in it.result.indices) {
                            if (TextUtils.equals("牛津版", teachingMaterialName)) {
                                if (TextUtils.equals("牛津版", it.result[i].dictValue)) {
                                    index = i
                                    break
                                }
                            } else if (TextUtils.equals("人教版", teachingMaterialName)) {
                                if (TextUtils.equals("人教版", it.result[i].dictValue)) {
                                    index = i
                                    break
                                }
                            }
                        }

                        // The list is rebuilt from scratch. Entry 0 is the
                        // textbook.
                        val textbookBean = it.result[index]
                        selectedTypes.clear()
                        textbookBean.setSelect(true)
                        val textbookType = SelectTypeBean(textbookBean.getDictKey(), textbookBean.getDictValue())
                        selectedTypes.add(textbookType)
                        val existTypeB = textbookBean.existsTypes
                        // A textbook with no grades ends here with only the textbook in
                        // selectedTypes. The size check below is never reached, so nothing is
                        // loaded, saved or put into the panel columns.
                        if (existTypeB == null || existTypeB.size <= 0) return
                        // m is the chosen grade index. If no grade matches the stored classname,
                        // the last pass selects grade 0 and m stays 0, so the stage below comes
                        // from that same grade.
                        var m = 0
                        for (k in existTypeB.indices) {
                            val bean = existTypeB[k]
                            val dictKey = bean.dictKey
                            val dictValue = bean.dictValue
                            val classname = SpUtil.getString(context, "classname")
                            if (matchesGradeStage(dictValue, classname)) {
                                m = k
                                bean.setSelect(true)
                                val typeBean = SelectTypeBean(dictKey, dictValue)
                                selectedTypes.add(typeBean)
                                break
                            } else if (k == existTypeB.size - 1) {
                                val grade = existTypeB[0]
                                grade.setSelect(true)
                                val typeBean = SelectTypeBean(grade.getDictKey(), grade.getDictValue())
                                selectedTypes.add(typeBean)
                            }
                        }
                        val gradeB = existTypeB[m]
                        val existTypeC = gradeB.getExistsTypes()
                        // Only the first stage is chosen. If the grade has no stages,
                        // selectedTypes stays at two entries and the block below is skipped.
                        if (existTypeC != null && existTypeC.size > 0) {
                            val stageB = existTypeC[0]
                            stageB.setSelect(true)
                            val typeBeanC = SelectTypeBean(stageB.getDictKey(), stageB.getDictValue())
                            selectedTypes.add(typeBeanC)
                        }
                        // Runs only with a full choice. It updates the labels, loads exams, saves
                        // the choice, then fills the panel columns from the marked tree.
                        if (selectedTypes.size >= 3) {
                            updateTypeLabels()
                            loadStudentList()
                            SpUtil.putSerializableList(context, "typeList" + userId, selectedTypes)
                            setExamTypes(resultTypes)
                        }
                    }
                }
            })
    }
    /**
     * Fetches the type tree again while a saved choice exists, so the panel shows current data
     * without changing the choice. userId is read again from SpUtil into a local that hides the
     * field.
     */
    private fun refreshExamTypes() {
        val userId = SpUtil.getString(activity, "userId")
        sSharedApi.getNewExamTypes(userId)
            .compose(RxSchedulers.applySchedulers<ExamTypeBean>(null))
            .subscribe(object : ActivitySubscriber<ExamTypeBean>(null) {
                override fun onFailure(e: Throwable) {
                    super.onFailure(e)
                    val refreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.srl_layout)
                    refreshLayout.setRefreshing(false)
                    stateLayout.showErrorView()
                }

                override fun addSubscription(d: Disposable) {
                    super.addSubscription(d)
                    disposables.add(d)
                }

                override fun onNext(it: ExamTypeBean) {
                    val refreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.srl_layout)
                    refreshLayout.setRefreshing(false)
                    if (it.code == 200) {
                        val types = it.result
                        // With fewer than three entries nothing is marked and the panel is left
                        // unchanged.
                        if (selectedTypes.size >= 3) {
                            // Marks the saved path by comparing each level's dictKey with the
                            // stored typeId, stopping at the first match on each level.
                            // setExamTypes then opens the panel on those flags and falls back to
                            // index 0 for any level with no match.
                            for (typeBeanA in types) {
                                if (typeBeanA.dictKey == selectedTypes.get(0).typeId) {
                                    typeBeanA.isSelect = true
                                    if (typeBeanA.existsTypes != null) {
                                        for (typeBeanB in typeBeanA.existsTypes) {
                                            if (typeBeanB.dictKey == selectedTypes.get(1).typeId) {
                                                typeBeanB.isSelect = true
                                                if (typeBeanB.existsTypes != null) {
                                                    for (typeBeanC in typeBeanB.existsTypes) {
                                                        if (selectedTypes.get(2).typeId == typeBeanC.dictKey) {
                                                            typeBeanC.isSelect = true
                                                            break
                                                        }
                                                    }
                                                }
                                                break
                                            }
                                        }
                                    }
                                    break
                                }
                            }
                            setExamTypes(types)
                        }
                    } else {
                        ToastUtil.show(activity, "抱歉，获取教学资源失败")
                    }
                }
            })
    }

    /**
     * Creates the three filter adapters over textbookList, gradeList and stageList and wires their
     * clicks. A click changes only the panel, selectedTypes and the labels. Exams load when the
     * sure button closes the panel, and the reset button undoes the changes from the backup.
     */
    private fun initAdapters() {
        textbookAdapter = ExamTypeAdapter3(R.layout.item_grid, textbookList)
        requireView().findViewById<RecyclerView>(R.id.rv_textbook).setLayoutManager(LinearLayoutManager(context))
        requireView().findViewById<RecyclerView>(R.id.rv_textbook).setAdapter(textbookAdapter)
        gradeAdapter = ExamTypeAdapter5(R.layout.item_grid, gradeList)
        requireView().findViewById<RecyclerView>(R.id.rv_grade).setLayoutManager(LinearLayoutManager(context))
        requireView().findViewById<RecyclerView>(R.id.rv_grade).setAdapter(gradeAdapter)
        stageAdapter = ExistsTypeAdapter(R.layout.item_grid, stageList)
        requireView().findViewById<RecyclerView>(R.id.rv_stage).setLayoutManager(LinearLayoutManager(context))
        requireView().findViewById<RecyclerView>(R.id.rv_stage).setAdapter(stageAdapter)
        textbookAdapter.setOnItemClickListener(object: com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                val textView = requireView().findViewById<TextView>(R.id.tv_textbook)
                textView.setText(textbookList.get(position).getDictValue())
                // Keeps the previous grade and stage, so a textbook change can stay on a grade and
                // stage with the same names. With fewer than three entries both stay null, and the
                // first grade and first stage are chosen.
                var grade: SelectTypeBean? = null
                var stage: SelectTypeBean? = null
                if (selectedTypes.size >= 3) {
                    grade = selectedTypes.get(1)
                    stage = selectedTypes.get(2)
                }
                selectedTypes.clear()
                for (textbook in textbookList.indices) {
                    val examTypeBean = textbookList.get(textbook)
                    if (textbook == position) {
                        examTypeBean.isSelect = true
                        textbookId = examTypeBean.getDictKey()
                        textbookName = examTypeBean.getDictValue()
                        val typeBean = SelectTypeBean(textbookId, textbookName)
                        selectedTypes.add(typeBean)
                    } else {
                        examTypeBean.isSelect = false
                    }
                }
                // Index of the grade to open. Example: if the old grade name is at index 2 of the
                // new textbook, gradePosition is 2 and that grade is selected. If the name is not
                // found, gradePosition stays 0 and the check on the last pass selects grade 0.
                var gradePosition = 0
                val textbookSelect = textbookList.get(position)
                gradeList.clear()
                stageList.clear()
                // stageList was emptied above. A textbook without grades therefore leaves both
                // lower columns empty, with only the textbook in selectedTypes.
                if ((textbookSelect.existsTypes != null)) {
                    gradeList.addAll(textbookSelect.existsTypes)
                }
                if (gradeList.size > 0) {
                    for (i in gradeList.indices) {
                        val gradeB = gradeList.get(i)
                        if (grade == null) {
                            if (i == 0) {
                                gradeB.isSelect = true
                                gradeId = gradeB.getDictKey()
                                gradeName = gradeB.getDictValue()
                            } else {
                                gradeB.isSelect = false
                            }
                        } else {
                            if ((gradeB.dictValue == grade.name)) {
                                gradePosition = i
                                gradeB.isSelect = true
                                gradeId = gradeB.getDictKey()
                                gradeName = gradeB.getDictValue()
                            } else {
                                gradeB.isSelect = false
                            }
                            // A match at index 0 also leaves gradePosition at 0. Selecting index 0
                            // again gives the same result, so both cases end on grade 0.
                            if (i == gradeList.size - 1 && gradePosition == 0) {
                                gradeList.get(0).isSelect = true
                                gradeId = gradeList.get(0).getDictKey()
                                gradeName = gradeList.get(0).getDictValue()
                            }
                        }
                    }
                    val gradeSelect = gradeList.get(gradePosition)
                    val gradeBean = SelectTypeBean(gradeId, gradeName)
                    selectedTypes.add(gradeBean)

                    // 更新tv_grade文本
                    val tvgrade = requireView().findViewById<TextView>(R.id.tv_grade)
                    tvgrade.setText(gradeBean.name)

                    // The stage column follows the chosen grade. The same keep-by-name rule as for
                    // grades applies, with stagePosition in the role of gradePosition.
                    stageList.addAll(gradeSelect.existsTypes)
                    var stagePosition = 0
                    for (j in stageList.indices) {
                        val stageB = stageList.get(j)
                        if (stage == null) {
                            if (j == 0) {
                                stageB.isSelect = true
                                stageId = stageB.getDictKey()
                                stageName = stageB.getDictValue()
                                val stageBean = SelectTypeBean(stageId, stageName)
                                if (selectedTypes.size > 2) {
                                    selectedTypes.set(2, stageBean)
                                } else {
                                    selectedTypes.add(stageBean)
                                }
                                // 更新tv_stage文本
                                val tvstage = requireView().findViewById<TextView>(R.id.tv_stage)
                                tvstage.setText(stageBean.name)
                            } else {
                                stageB.isSelect = false
                            }
                        } else {
                            if ((stageB.dictValue == stage.name)) {
                                stagePosition = j
                                stageB.isSelect = true
                                stageId = stageB.getDictKey()
                                stageName = stageB.getDictValue()
                                val stageBean = SelectTypeBean(stageId, stageName)
                                if (selectedTypes.size > 2) {
                                    selectedTypes.set(2, stageBean)
                                } else {
                                    selectedTypes.add(stageBean)
                                }
                                // 更新tv_stage文本
                                val tvstage = requireView().findViewById<TextView>(R.id.tv_stage)
                                tvstage.setText(stageBean.name)
                            } else {
                                stageB.isSelect = false
                            }
                            // On the last pass with stagePosition 0, either no stage matched or
                            // the match was at index 0; both end on stage 0. In the second case
                            // index 2 already holds that stage, so the set(2) branch replaces it
                            // instead of adding a fourth entry.
                            if (j == stageList.size - 1 && stagePosition == 0) {
                                stageList.get(0).isSelect = true
                                stageId = stageList.get(0).getDictKey()
                                stageName = stageList.get(0).getDictValue()
                                val stageBean = SelectTypeBean(stageId, stageName)
                                if (selectedTypes.size > 2) {
                                    selectedTypes.set(2, stageBean)
                                } else {
                                    selectedTypes.add(stageBean)
                                }
                                // 更新tv_stage文本
                                val tvstage = requireView().findViewById<TextView>(R.id.tv_stage)
                                tvstage.setText(stageBean.name)
                            }
                        }
                    }
                }
                notifyAllAdapters()
            }
        })

        // Picks a grade in the current textbook, keeps the textbook entry and selects the grade's
        // first stage. If the grade has no stages, selectedTypes ends with two entries and
        // loadStudentList skips its request.
        gradeAdapter.setOnItemClickListener(object: com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // 更新tv_grade文本
                val textView = requireView().findViewById<TextView>(R.id.tv_grade)
                textView.setText(gradeList.get(position).getDictValue())
                stageList.clear()
                // Read before the clear below. When selectedTypes is empty, a textbook entry is
                // rebuilt from textbookId and textbookName.
                val textbookBean = selectedTypes.getOrNull(0) ?: SelectTypeBean(textbookId, textbookName)
                selectedTypes.clear()
                for (j in gradeList.indices) {
                    val gradeB = gradeList.get(j)
                    if (j == position) {
                        gradeB.isSelect = true
                        gradeId = gradeB.getDictKey()
                        gradeName = gradeB.getDictValue()
                        // The textbook entry is carried over from the current selection.
                        selectedTypes.add(textbookBean)
                        val gradeBean = SelectTypeBean(gradeId, gradeName)
                        selectedTypes.add(gradeBean)
                    } else {
                        gradeB.isSelect = false
                    }
                }
                val gradeSelect = gradeList.get(position)
                if ((gradeSelect.existsTypes != null)) {
                    val stageBListA = gradeSelect.existsTypes
                    stageList.addAll(stageBListA)
                }
                for (j in stageList.indices) {
                    val stageBX = stageList.get(j)
                    if (j == 0) {
                        stageId = stageBX.getDictKey()
                        stageName = stageBX.getDictValue()
                        stageBX.isSelect = true
                        val stageBeanX = SelectTypeBean(stageId, stageName)
                        if (selectedTypes.size > 2) {
                            selectedTypes.set(2, stageBeanX)
                        } else {
                            selectedTypes.add(stageBeanX)
                        }
                        // 更新tv_stage文本
                        val tvstage = requireView().findViewById<TextView>(R.id.tv_stage)
                        tvstage.setText(stageBeanX.name)
                    } else {
                        stageBX.isSelect = false
                    }
                }
                notifyAllAdapters()
            }
        })

        // Only the stage entry changes: index 2 is replaced when present, and otherwise the stage
        // is appended.
        stageAdapter.setOnItemClickListener(object: com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                val textView = requireView().findViewById<TextView>(R.id.tv_stage)
                textView.setText(stageList.get(position).getDictValue())
                for (j in stageList.indices) {
                    val stageBXList = stageList.get(j)
                    if (j == position) {
                        stageBXList.isSelect = true
                        stageId = stageBXList.getDictKey()
                        stageName = stageBXList.getDictValue()
                        val stageBean = SelectTypeBean(stageId, stageName)
                        if (selectedTypes.size > 2) {
                            selectedTypes.set(2, stageBean)
                        } else {
                            selectedTypes.add(stageBean)
                        }
                    } else {
                        stageBXList.isSelect = false
                    }
                }
                notifyAllAdapters()
            }
        })
    }

    /**
     * 开始答题
     */
    private fun startExamDetail(position: Int) {
        // Opens ExamDetailActivity for examList[position], the item the adapter shows at that row.
        // bookVersion and gradeName come from the current choice and are left out when
        // selectedTypes is too short.
        val data: StudentListBean.ResultBean = examList.get(position)
        val intent = Intent(context, ExamDetailActivity::class.java)
        intent.putExtra("examName", data.getContainerName())
        intent.putExtra("examId", data.getContainerId())
        intent.putExtra("type", data.examinationType)
        intent.putExtra("resourceId", data.resourceId)
        intent.putExtra("classId", data.pushedClassId)
        if (selectedTypes.size > 0) {
            intent.putExtra("bookVersion", selectedTypes.get(0).getName())
        }
        if (selectedTypes.size > 1) {
            intent.putExtra("gradeName", selectedTypes.get(1).getName())
        }
        // examIndex points at the level to open. Example: with three scoreLevelDetails and the
        // last one not submitted it is 2; if the last one is submitted it is 3; with an empty or
        // null list it is 0.
        var examIndex = 0
        val scoreLevelDetails = data.scoreLevelDetails
        if ((scoreLevelDetails?.isNotEmpty() == true)) {
            examIndex = if (!scoreLevelDetails[scoreLevelDetails.size - 1].isSubmit) {
                scoreLevelDetails.size - 1
            } else {
                scoreLevelDetails.size
            }
        }
        intent.putExtra("examIndex", examIndex)
        startActivity(intent)
    }

    /**
     * 加载题目列表
     */
    private fun loadStudentList() {
        // Requests exams with the ids in the order stage, textbook, grade, followed by userId and
        // 1. The response fills both caches. examList is then filled from one cache, chosen by the
        // refresh flag, by examType or by which cache has items, and the empty view is toggled.
        if (selectedTypes.size < 3) return
        sSharedApi.getStudentList(selectedTypes.get(2).getTypeId(), selectedTypes.get(0).getTypeId(),
                selectedTypes.get(1).getTypeId(), userId, 1)
            .compose(RxSchedulers.applySchedulers<StudentListBean>(null))
            .subscribe(object : ActivitySubscriber<StudentListBean>(null) {
                override fun onFailure(e: Throwable) {
                    super.onFailure(e)
                    stateLayout.showErrorView()
                }

                // Adds the subscription to disposables without calling super, unlike the two
                // type-tree requests.
                override fun addSubscription(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(it: StudentListBean) {
                    stateLayout.showSuccessView()
                    isFirst = true
                    if (it != null && it.code == 200) {
                        val data = it.result
                        if ((data != null)) {
                            // 清空缓存
                            listeningExams.clear()
                            fullVolumeExams.clear()
                            examList.clear()

                            // 根据VIP状态和类型分类
                            if (vipLevel != 1 || vipSource == 1) {
                                // All exams are kept here. examinationType 1 goes to
                                // fullVolumeExams and every other value goes to listeningExams.
                                for (bean in data) {
                                    if (bean.examinationType == 1) {
                                        fullVolumeExams.add(bean)
                                    } else {
                                        listeningExams.add(bean)
                                    }
                                }
                            } else {
                                // Only items with isUnLock 1 are kept in this branch, split by the
                                // same examinationType rule. The rest are dropped before either
                                // list is shown.
                                for (bean in data) {
                                    if (bean.isUnLock == 1) {
                                        if (bean.examinationType == 1) {
                                            fullVolumeExams.add(bean)
                                        } else {
                                            listeningExams.add(bean)
                                        }
                                    }
                                }
                            }

                            // 处理刷新逻辑
                            if (refreshing) {
                                // A refresh keeps the list mode the user had; examType is not
                                // consulted.
                                refreshing = false
                                if (listMode == 0) {
                                    examList.addAll(listeningExams)
                                } else {
                                    examList.addAll(fullVolumeExams)
                                }
                            } else {
                                // 非刷新时处理examType逻辑
                                if (examType == 0) {
                                    // 跳转听说：强制定位听说
                                    examList.addAll(listeningExams)
                                    listMode = 0
                                    val linearLayout = requireView().findViewById<LinearLayout>(R.id.ll_type)
                                    // bg_right_sel marks mode 0 and bg_left_sel marks mode 1
                                    // throughout this class.
                                    linearLayout.setBackgroundResource(R.drawable.bg_right_sel)
                                    // examType is reset to -1, so the forced mode applies only to
                                    // the first load that is not a refresh. Later loads use the
                                    // default order.
                                    examType = -1
                                } else if (examType == 1) {
                                    // 跳转全卷：强制定位全卷
                                    examList.addAll(fullVolumeExams)
                                    listMode = 1
                                    val linearLayout = requireView().findViewById<LinearLayout>(R.id.ll_type)
                                    linearLayout.setBackgroundResource(R.drawable.bg_left_sel)
                                    examType = -1
                                } else {
                                    // 优先听说
                                    if (listeningExams.isEmpty() && fullVolumeExams.isEmpty()) {
                                        // If both caches are empty, examList stays empty and mode
                                        // 0 is shown. If only full-volume items exist, mode 1 is
                                        // chosen. Otherwise listening wins, even when full-volume
                                        // items also exist.
                                        listMode = 0
                                        val linearLayout = requireView().findViewById<LinearLayout>(R.id.ll_type)
                                        linearLayout.setBackgroundResource(R.drawable.bg_right_sel)
                                    } else if (listeningExams.isEmpty()) {
                                        examList.addAll(fullVolumeExams)
                                        listMode = 1
                                        val linearLayout = requireView().findViewById<LinearLayout>(R.id.ll_type)
                                        linearLayout.setBackgroundResource(R.drawable.bg_left_sel)
                                    } else {
                                        examList.addAll(listeningExams)
                                        listMode = 0
                                        val linearLayout = requireView().findViewById<LinearLayout>(R.id.ll_type)
                                        linearLayout.setBackgroundResource(R.drawable.bg_right_sel)
                                    }
                                }
                            }

                            // Whether examList is empty, not which mode is active, decides between
                            // tv_null and rv_layout.
                            if (examList.isEmpty()) {
                                val textView = requireView().findViewById<TextView>(R.id.tv_null)
                                textView.setVisibility(View.VISIBLE)
                                val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_layout)
                                recyclerView.setVisibility(View.GONE)
                            } else {
                                val textView = requireView().findViewById<TextView>(R.id.tv_null)
                                textView.setVisibility(View.GONE)
                                val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_layout)
                                recyclerView.setVisibility(View.VISIBLE)
                            }
                        } else {
                            // 无数据时的处理
                            if (refreshing) {
                                // A null result empties all three lists, and outside a refresh the
                                // mode also resets to 0. refreshing stays true in this branch.
                                listeningExams.clear()
                                fullVolumeExams.clear()
                                examList.clear()
                            } else {
                                listeningExams.clear()
                                fullVolumeExams.clear()
                                examList.clear()
                                listMode = 0
                                val linearLayout = requireView().findViewById<LinearLayout>(R.id.ll_type)
                                linearLayout.setBackgroundResource(R.drawable.bg_right_sel)
                            }
                            val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_layout)
                            recyclerView.setVisibility(View.GONE)
                            val textView = requireView().findViewById<TextView>(R.id.tv_null)
                            textView.setVisibility(View.VISIBLE)
                        }

                        // Reached for both null and non-null results. A non-200 code leaves the
                        // lists and views untouched and only shows a toast.
                        examListAdapter.notifyDataSetChanged()
                    } else {
                        Toast.makeText(context, "抱歉，获取数据失败", Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }
    /**
     * Re-marks the panel after a reset by matching names, not ids: first the textbook named at
     * index 0, then the grade named at index 1 inside it, then the stage at index 2. If no
     * textbook name matches, gradeList keeps its old contents and is matched as it is. The
     * adapters are notified even when selectedTypes has fewer than three entries.
     */
    private fun restoreSelection() {
        if (selectedTypes.size >= 3) {
            for (textbook in textbookList) {
                if (textbook.dictValue == selectedTypes.get(0).name) {
                    textbook.isSelect = true
                    gradeList.clear()
                    gradeList.addAll(textbook.existsTypes)
                } else {
                    textbook.isSelect = false
                }
            }
            for (grade in gradeList) {
                if (grade.dictValue == selectedTypes.get(1).name) {
                    grade.isSelect = true
                    stageList.clear()
                    stageList.addAll(grade.existsTypes)
                } else {
                    grade.isSelect = false
                }
            }
            for (stage in stageList) {
                stage.isSelect = stage.dictValue == selectedTypes.get(2).name
            }
        }
        notifyAllAdapters()
    }
    /**
     * Redraws all three filter columns. It is called after their lists or isSelect flags change.
     */
    private fun notifyAllAdapters() {
        textbookAdapter.notifyDataSetChanged()
        gradeAdapter.notifyDataSetChanged()
        stageAdapter.notifyDataSetChanged()
    }
    /**
     * Needs a full choice; with fewer than three entries the labels keep their current text.
     */
    private fun updateTypeLabels() {
        if (selectedTypes.size >= 3) {
            val textbookLabel = requireView().findViewById<TextView>(R.id.tv_textbook)
            textbookLabel.setText(selectedTypes.get(0).name)
            val gradeLabel = requireView().findViewById<TextView>(R.id.tv_grade)
            gradeLabel.setText(selectedTypes.get(1).name)
            val stageLabel = requireView().findViewById<TextView>(R.id.tv_stage)
            stageLabel.setText(selectedTypes.get(2).name)
        }
    }

    /**
     * Wires the three filter tabs, the two list-mode buttons, the panel's reset and sure buttons,
     * and swipe refresh.
     */
    private fun initListener() {
        requireView().findViewById<LinearLayout>(R.id.ll_textbook).setOnClickListener{ showFilterDialog(1) }
        requireView().findViewById<LinearLayout>(R.id.ll_grade).setOnClickListener{ showFilterDialog(2) }
        requireView().findViewById<LinearLayout>(R.id.ll_stage).setOnClickListener { showFilterDialog(3) }

        // Switching mode reuses the cached lists and makes no request. Tapping the mode already
        // shown does nothing.
        requireView().findViewById<View>(R.id.tingshuo).setOnClickListener {
            if (listMode != 0) {
                listMode = 0
                examList.clear()
                examList.addAll(listeningExams)
                if (examList.size == 0) {
                    val textView = requireView().findViewById<TextView>(R.id.tv_null)
                    textView.setVisibility(View.VISIBLE)
                    val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_layout)
                    recyclerView.setVisibility(View.GONE)
                } else {
                    val textView = requireView().findViewById<TextView>(R.id.tv_null)
                    textView.setVisibility(View.GONE)
                    val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_layout)
                    recyclerView.setVisibility(View.VISIBLE)
                }
                examListAdapter.notifyDataSetChanged()
                val linearLayout = requireView().findViewById<LinearLayout>(R.id.ll_type)
                linearLayout.setBackgroundResource(R.drawable.bg_right_sel)
            }
        }

        requireView().findViewById<View>(R.id.quanjuan).setOnClickListener {
            if (listMode != 1) {
                listMode = 1
                examList.clear()
                examList.addAll(fullVolumeExams)
                if (examList.size == 0) {
                    val textView = requireView().findViewById<TextView>(R.id.tv_null)
                    textView.setVisibility(View.VISIBLE)
                    val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_layout)
                    recyclerView.setVisibility(View.GONE)
                } else {
                    val textView = requireView().findViewById<TextView>(R.id.tv_null)
                    textView.setVisibility(View.GONE)
                    val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_layout)
                    recyclerView.setVisibility(View.VISIBLE)
                }
                examListAdapter.notifyDataSetChanged()
                val linearLayout = requireView().findViewById<LinearLayout>(R.id.ll_type)
                linearLayout.setBackgroundResource(R.drawable.bg_left_sel)
            }
        }


        // Reset restores the backup choice and closes the panel without loading. Sure keeps the
        // edited choice, loads exams and saves it. Both hide the host's shadow.
        requireView().findViewById<TextView>(R.id.tv_reset).setOnClickListener{
            closeFilterDialog(true)
            mainActivity?.setShadowVisible(false)
            newMainActivity?.setShadowVisible(false)
        }

        requireView().findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            closeFilterDialog(false)
            mainActivity?.setShadowVisible(false)
            newMainActivity?.setShadowVisible(false)
        }

        val refreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.srl_layout)
        refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refreshLayout.setRefreshing(true)
                // The spinner stops in the callbacks of the type tree request.
                refreshing = true
                // reLoad picks its requests based on the size of selectedTypes. Because refreshing
                // is set, loadStudentList keeps the current mode.
                reLoad()
            }
        })
    }
    /**
     * Opens the panel for tab 1 (textbook), 2 (grade) or 3 (stage) and highlights only that tab's
     * label and arrow; any other value just opens the panel. The backup copy lets the reset button
     * undo changes made while the panel is open.
     */
    private fun showFilterDialog(tabIndex: Int) {
        requireView().findViewById<LinearLayout>(R.id.ll_dialog).setVisibility(View.VISIBLE)
        mainActivity?.setShadowVisible(true)
        newMainActivity?.setShadowVisible(true)
        selectedTypesBackup.clear()
        selectedTypesBackup.addAll(selectedTypes)

        when (tabIndex) {
            1 -> {
                requireView().findViewById<TextView>(R.id.tv_textbook).setTextColor(Color.parseColor("#333333"))
                CommonUtils.setRightDrawable(context, R.drawable.down_blue, requireView().findViewById<TextView>(R.id.tv_textbook))
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.tv_grade).setTextColor(Color.parseColor("#333333"))
                CommonUtils.setRightDrawable(context, R.drawable.down_blue, requireView().findViewById<TextView>(R.id.tv_grade))
            }
            3 -> {
                requireView().findViewById<TextView>(R.id.tv_stage).setTextColor(Color.parseColor("#333333"))
                CommonUtils.setRightDrawable(context, R.drawable.down_blue, requireView().findViewById<TextView>(R.id.tv_stage))
            }
        }
    }
    /**
     * Compares a grade dictValue with a class name turned into grade plus term. A name containing
     * "初一", "初二" or "初三" becomes "七年级", "八年级" or "九年级"; any other name is used as it is. The
     * suffix is "下" in months 3 to 8 and "上" otherwise. Example: a class name containing "初二"
     * expects "八年级下" in April and "八年级上" in October.
     */
    private fun matchesGradeStage(dictValue: String, grade: String): Boolean {
        var expectedGrade = grade
        when {
            grade.contains("初一") -> expectedGrade = "七年级"
            grade.contains("初二") -> expectedGrade = "八年级"
            grade.contains("初三") -> expectedGrade = "九年级"
        }
        val monthCur = currentMonth
        val suffix = if (monthCur in 3..8) "下" else "上"
        return dictValue == expectedGrade + suffix
    }

    /**
     * Hides the panel and puts all three tabs back to the inactive color and the down_gray arrow.
     * With isReset the backup choice is restored; otherwise the current choice is loaded and
     * saved. If the view is null, the NullPointerException from view!! is caught and printed, and
     * nothing after the failing line runs.
     */
    fun closeFilterDialog(isReset: Boolean) {
        try {
            view!!.findViewById<LinearLayout>(R.id.ll_dialog).setVisibility(View.GONE)
            view!!.findViewById<TextView>(R.id.tv_textbook).setTextColor(Color.parseColor("#8C9197"))
            view!!.findViewById<TextView>(R.id.tv_grade).setTextColor(Color.parseColor("#8C9197"))
            view!!.findViewById<TextView>(R.id.tv_stage).setTextColor(Color.parseColor("#8C9197"))
            CommonUtils.setRightDrawable(context, R.drawable.down_gray, view!!.findViewById<TextView>(R.id.tv_textbook))
            CommonUtils.setRightDrawable(context, R.drawable.down_gray, view!!.findViewById<TextView>(R.id.tv_grade))
            CommonUtils.setRightDrawable(context, R.drawable.down_gray, view!!.findViewById<TextView>(R.id.tv_stage))
            if (isReset) {
                selectedTypes.clear()
                selectedTypes.addAll(selectedTypesBackup)
                updateTypeLabels()
                restoreSelection()
            } else {
                loadStudentList()
                SpUtil.putSerializableList(context, "typeList$userId", selectedTypes)
            }
        } catch (ex: NullPointerException) {
            ex.printStackTrace()
        }
    }

    /**
     * 设置教材、年级、阶段筛选数据
     */
    fun setExamTypes(result: List<ExamTypeBean.ResultBean>) {
        // Fills the three columns from a type tree and opens each column on the first node whose
        // isSelect is already true, or on index 0. The ids and names of the opened nodes go into
        // the fields, not into selectedTypes. Afterwards any pending resource content is searched
        // for, which is why the tree must be loaded first.
        textbookList.clear()
        gradeList.clear()
        stageList.clear()
        textbookList.addAll(result)

        var textbookPosition = 0
        if (textbookList.size > 0) {
            // Textbooks with no grades are removed first, so the positions below count only
            // textbooks that have grades. If all are removed, the columns stay empty.
            val iterator = textbookList.iterator()
            while (iterator.hasNext()) {
                val temp = iterator.next()
                if ((temp.existsTypes == null) || temp.existsTypes.size == 0) {
                    iterator.remove()
                }
            }
            for (i in textbookList.indices) {
                val textbook = textbookList.get(i)
                if (textbook.isSelect) {
                    textbookPosition = i
                    break
                }
            }
            val textbook = textbookList.get(textbookPosition)
            textbook.isSelect = true
            textbookId = textbook.getDictKey()
            textbookName = textbook.getDictValue()
        }

        if (textbookList.size > 0) {
            val existsTypes = textbookList.get(textbookPosition).existsTypes
            if ((existsTypes != null)) {
                gradeList.addAll(existsTypes)
            }
        }

        // -1 means no grade is flagged and becomes 0; the textbook column uses 0 directly as its
        // default.
        var gradePosition = -1
        if (gradeList.size > 0) {
            for (gi in gradeList.indices) {
                val grade = gradeList.get(gi)
                if (grade.isSelect) {
                    gradePosition = gi
                    break
                }
            }
            if (gradePosition == -1) {
                gradePosition = 0
            }
            val grade = gradeList.get(gradePosition)
            grade.isSelect = true
            gradeId = grade.getDictKey()
            gradeName = grade.getDictValue()
        }

        // The stage column comes from the opened grade and opens on its first flagged stage, or on
        // index 0.
        if (gradeList.size > 0) {
            val existsTypes = gradeList.get(gradePosition).existsTypes
            stageList.addAll(existsTypes)
            if (stageList.size > 0) {
                var stagePosition = 0
                for (gi in stageList.indices) {
                    val stage = stageList.get(gi)
                    if (stage.isSelect) {
                        stagePosition = gi
                        break
                    }
                }
                val stage = stageList.get(stagePosition)
                stage.isSelect = true
                stageId = stage.getDictKey()
                stageName = stage.getDictValue()
            }
        }

        notifyAllAdapters()
        // Read and cleared before selectResource runs, so a later setExamTypes call does not
        // repeat the jump.
        val pending = pendingResourceContent
        if (pending != null) {
            pendingResourceContent = null
            selectResource(pending)
        }
    }
    /**
     * Without a full choice, fetches the tree to build a default. With a full choice, shows the
     * labels, then reloads exams and refreshes the panel tree as two separate requests.
     */
    override fun reLoad() {
        if (selectedTypes.size < 3) {
            loadExamTypes()
        } else {
            updateTypeLabels()
            loadStudentList()
            refreshExamTypes()
        }
    }
    /**
     * EventBus code 0 reloads the saved choice from SpUtil, replacing the selectedTypes object,
     * then shows and loads it. Other codes are ignored.
     */
    @Subscribe
    fun onEvent(requestCode: Int) {
        if (requestCode == 0) {
            selectedTypes = SpUtil.getList(context, "typeList$userId")
            updateTypeLabels()
            loadStudentList()
        }
    }
    /**
     * Reloads exams with refreshing set, so the list stays in its current mode.
     */
    @Subscribe
    fun onEvent(event: ExamRefreshEvent) {
        refreshing = true
        loadStudentList()
    }
        /**
         * Searches the loaded tree for the event's content. Before the tree is loaded it only
         * shows a toast; the argument path instead waits for setExamTypes.
         */
        @Subscribe
         fun onEvent(event: FindExamResourceEvent) {
             if (textbookList.isEmpty()) {
                 Toast.makeText(mContext, "数据加载失败，请加载后重试", Toast.LENGTH_SHORT).show()
                 return
             }
             selectResource(event.content)
         }
    /**
     * Replaces the choice with the posted list, then updates the labels, loads exams and saves the
     * choice, like the sure button; the panel columns are not re-marked. EventBus matches on the
     * runtime class, so any posted ArrayList reaches this handler.
     */
    @Subscribe
    fun onFromChange(selectTypeBeans: ArrayList<SelectTypeBean>) {
        selectedTypes.clear()
        selectedTypes.addAll(selectTypeBeans)
        updateTypeLabels()
        loadStudentList()
        SpUtil.putSerializableList(context, "typeList$userId", selectedTypes)
    }
    /**
     * Clearing disposes each request still held, so its callbacks stop.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }
    /**
     * Reads the arguments, sets up the exam list and its lock check, loads the stored user, VIP
     * values and saved choice, then starts the requests that fit that choice. The filter adapters
     * and listeners are created after the requests start; setExamTypes and the click handlers use
     * those adapters.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // -1 when there are no arguments or no exam_type, which keeps the default list order in
        // loadStudentList.
        examType = arguments?.getInt("exam_type", -1) ?: -1
        pendingResourceContent = arguments?.getString("resource_content")
        // Sizes the views spacer to the status bar height.
        requireView().findViewById<View>(R.id.views).getLayoutParams().height =
            CommonUtils.getStatusBarHeight(mContext)
        examListAdapter = StudentListAdapter(R.layout.item_student_list, examList)
        requireView().findViewById<RecyclerView>(R.id.rv_layout).setLayoutManager(LinearLayoutManager(context))
        requireView().findViewById<RecyclerView>(R.id.rv_layout).setAdapter(examListAdapter)
        requireView().findViewById<RecyclerView>(R.id.rv_layout).setNestedScrollingEnabled(false)
        examListAdapter.setOnItemClickListener(object : com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                val bean = examListAdapter.getItem(position)
                // Rows with isUnLock 0 open VipUnlockDialog instead of the exam. Any other value,
                // or a null item, starts the exam.
                if (bean != null && bean.isUnLock == 0) {
                    VipUnlockDialog().show(childFragmentManager, "VipUnlockDialog")
                } else {
                    startExamDetail(position)
                }
            }
        })
        userId = SpUtil.getString(context, "userId")
        vipSource = SpUtil.getInt(context, "vipSource", 0)
        vipLevel = SpUtil.getInt(context, "vip", 0)
        selectedTypes = SpUtil.getList(context, "typeList$userId")
        // A saved full choice is shown and loaded at once and the tree is refreshed; otherwise
        // loadExamTypes builds a default.
        if (selectedTypes.size >= 3) {
            updateTypeLabels()
            loadStudentList()
            refreshExamTypes()
        } else {
            loadExamTypes()
        }
        initAdapters()
        initListener()
    }

}
