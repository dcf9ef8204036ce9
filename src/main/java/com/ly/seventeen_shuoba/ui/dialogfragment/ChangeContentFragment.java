/*
 * Shows a dialog where the user picks a three-level teaching path from a tree fetched from the
 * server: a textbook, then a grade under it, then a stage under that grade. initViews builds three
 * grid lists on the shared fields textbookList, gradeList and stageList and reads the saved path
 * from SharedPreferences. It then calls fetchExamTypes, which marks the saved nodes in the
 * response and passes the response to applyExamTypes to fill the lists and choose defaults. Each
 * item click rebuilds the levels below it and selectedBeans, then refreshAdapters redraws all
 * three grids. Confirming posts selectedBeans on EventBus, but only when it holds three entries.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.media.AudioManager;
import android.media.SoundPool;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.bean.ExamTypeBean;
import com.ly.seventeen_shuoba.bean.SelectTypeBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.ExamTypeAdapter;
import com.ly.seventeen_shuoba.ui.adapter.ExamTypeAdapter2;
import com.ly.seventeen_shuoba.ui.adapter.ExamTypeAdapter4;
import com.ly.seventeen_shuoba.utils.ToastUtil;
import com.ly.seventeen_shuoba.utils.PlayAudioUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.ActivityStack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChangeContentFragment extends BaseDialogFragment {

    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.tv_jiaocai)
    TextView mTvJiaocai;
    @BindView(R.id.tv_nianji)
    TextView mTvNianji;
    @BindView(R.id.tv_jieduan)
    TextView mTvJieduan;
    @BindView(R.id.iv_arrow_1)
    ImageView mIvArrow1;
    @BindView(R.id.rl_jiaocai)
    RelativeLayout mRlJiaocai;
    @BindView(R.id.rv_jiaocai)
    RecyclerView mRvJiaocai;
    @BindView(R.id.iv_arrow_2)
    ImageView mIvArrow2;
    @BindView(R.id.rl_nianji)
    RelativeLayout mRlNianji;
    @BindView(R.id.rv_nianji)
    RecyclerView mRvNianji;
    @BindView(R.id.iv_arrow_3)
    ImageView mIvArrow3;
    @BindView(R.id.rl_jieduan)
    RelativeLayout mRlJieduan;
    @BindView(R.id.rv_jieduan)
    RecyclerView mRvJieduan;
    /**
     * The adapters are built on these same list objects, so the lists are changed in place with
     * clear and addAll and never replaced. gradeList holds the children of the selected textbook
     * and stageList the children of the selected grade. Both are refilled whenever a level above
     * them changes.
     */
    private List<ExamTypeBean.ResultBean> textbookList = new ArrayList<>();
    private List<ExamTypeBean.ResultBean.ExistsTypesBeanX> gradeList = new ArrayList<>();
    private List<ExamTypeBean.ResultBean.ExistsTypesBeanX.ExistsTypesBean> stageList = new ArrayList<>();
    private ExamTypeAdapter4 textbookAdapter;
    private ExamTypeAdapter gradeAdapter;
    private ExamTypeAdapter2 stageAdapter;
    /**
     * Id and name of the current choice at each level. The grade click handler rebuilds
     * selectedBeans from textbookId and textbookName, so these must already be set, which
     * applyExamTypes does whenever any textbook has grades.
     */
    private String gradeId;
    private String stageId;
    private String textbookId;
    private String textbookName;
    private String gradeName;
    private String stageName;
    /**
     * Created in initViews and released in onDestroyView. soundIds maps a key to the sample id
     * that load returns, and the click handlers play that sample.
     */
    private SoundPool soundPool;
    private ArrayMap<String, Integer> soundIds = new ArrayMap<>();
    /**
     * selectedTypes is the path saved under "typeList" plus the user id, in the order textbook,
     * grade, stage, and may be null. selectedBeans is the path being built, with the same index
     * order; it is what gets posted on confirm.
     */
    private List<SelectTypeBean> selectedTypes;
    private List<SelectTypeBean> selectedBeans = new ArrayList<>();

    //匹配季节
    private boolean matchesSemester(String gradeName, String className) {
        // 将班级名称中的年级信息转换为“七年级”、“八年级”或“九年级”
        if (className.contains("初一")) {
            className = "七年级";
        } else if (className.contains("初二")) {
            className = "八年级";
        } else if (className.contains("初三")) {
            className = "九年级";
        }

        // The month picks the term suffix: March through August adds 下 and any other month adds 上.
        // For example, in October a class name containing 初二 becomes 八年级上 and matches only a grade
        // whose dictValue is exactly that string. A class name with none of the three markers
        // keeps its full text before the suffix.
        int month = getCurrentMonth();
        String semester;
        if (month >= 3 && month <= 8) {
            // 春季学期（三月至八月）
            semester = className + "下";
        } else {
            // 秋季学期（九月至次年二月）
            semester = className + "上";
        }

        // 年级名称与学期对应
        return gradeName.equals(semester);
    }

    /**
     * Requests the tree for the stored user id. On code 200 it marks the saved path in the
     * response before applyExamTypes reads the isSelect flags, so the dialog reopens on the saved
     * choice. Any other code shows a toast and leaves the lists untouched, and errors go only to
     * the base subscriber.
     */
    private void fetchExamTypes() {
        sSharedApi.getNewExamTypes(SharedPreferencesUtil.getString2(mActivity, "userId"))
                .compose(RxSchedulers.applySchedulers(null))
                .subscribe(new ActivitySubscriber<ExamTypeBean>(null) {
                    @Override
                    public void onResult(ExamTypeBean examTypeBeans) {
                        if (examTypeBeans.getCode() == 200) {
                            List<ExamTypeBean.ResultBean> result = examTypeBeans.getResult();
                            // The saved path is read by index: 0 is the textbook, 1 the grade, 2
                            // the stage. With no saved list, or fewer than three entries, nothing
                            // is marked and applyExamTypes uses its defaults.
                            if (selectedTypes != null && selectedTypes.size() >= 3) {
                            for (ExamTypeBean.ResultBean resultBean : result) {
                                String dictKey = resultBean.getDictKey();
                                if (dictKey.equals(selectedTypes.get(0).getTypeId())) {
                                    resultBean.setSelect(true);
                                    List<ExamTypeBean.ResultBean.ExistsTypesBeanX> existsTypes = resultBean.getExistsTypes();
                                    // A matched textbook without grades stops the search. This
                                    // break leaves the textbook loop, so neither the grade nor the
                                    // stage gets marked.
                                    if (existsTypes == null) break;
                                    for (ExamTypeBean.ResultBean.ExistsTypesBeanX existsTypesX : existsTypes) {
                                        if (existsTypesX.getDictKey().equals(selectedTypes.get(1).getTypeId())) {
                                            existsTypesX.setSelect(true);
                                            List<ExamTypeBean.ResultBean.ExistsTypesBeanX.ExistsTypesBean> existsTypes1 = existsTypesX.getExistsTypes();
                                            if (existsTypes1 == null) break;
                                            for (ExamTypeBean.ResultBean.ExistsTypesBeanX.ExistsTypesBean existsTypesBean : existsTypes1) {
                                                if (selectedTypes.get(2).getTypeId().equals(existsTypesBean.getDictKey())) {
                                                    existsTypesBean.setSelect(true);
                                                    break;
                                                }
                                            }
                                            // Once a matching grade has been handled, the grade
                                            // loop ends here, and the break below then ends the
                                            // textbook loop. Each level therefore matches at most
                                            // its first entry with the saved key.
                                            break;
                                        }
                                    }
                                    break;
                                }
                            }
                            }
                            // Runs even when nothing was marked; applyExamTypes then falls back to
                            // its own defaults.
                            applyExamTypes(result);
                        } else {
                            ToastUtil.show(mActivity,"抱歉，获取教学资源失败");

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * A level with exactly one item hides its arrow and makes its header unclickable, so that list
     * cannot be collapsed. An empty or longer list shows the arrow, and a null list leaves both
     * views as they are.
     */
    private void updateArrow(List list, ImageView arrow, RelativeLayout relativeLayout) {
        if (list == null) return;
        if (list.size() == 1) {
            arrow.setVisibility(View.GONE);
            relativeLayout.setClickable(false);
        } else {
            arrow.setVisibility(View.VISIBLE);
            relativeLayout.setClickable(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // soundPool stays null if the view is destroyed before initViews runs.
        if (soundPool != null) {
            soundPool.release();
        }
    }

    public int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance(); // 获取Calendar实例
        int month = calendar.get(Calendar.MONTH) + 1; // 月份从0开始计数，需要加1
        return month; // 返回当前月份
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_content_dialog;
    }

    @Override
    public boolean isCenter() {
        return true;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected void initViews() {
        // A pool with a single stream. The click sample loads asynchronously against the activity
        // at the top of ActivityStack.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIds.put("点击", soundPool.load(ActivityStack.getInstance().peek(), R.raw.click, 1));
        // Read before fetchExamTypes runs at the end of this method, because that call depends on
        // it.
        selectedTypes = SharedPreferencesUtil.getSerializableList(mActivity, "typeList" + SharedPreferencesUtil.getString2(mActivity, "userId"));
        //教材
        textbookAdapter = new ExamTypeAdapter4(R.layout.item_grid_listview, textbookList);
        //年级
        gradeAdapter = new ExamTypeAdapter(R.layout.item_grid_listview, gradeList);
        //阶段
        stageAdapter = new ExamTypeAdapter2(R.layout.item_grid_listview, stageList);
        //教材选择item监听
        textbookAdapter.setOnItemClickListener((adapter, view, position) -> {
            // On a textbook click, only the clicked textbook is marked and selectedBeans restarts
            // with it. The grade list is reset to that textbook's children with the first grade
            // chosen, and the stage list to that grade's children with the first stage chosen.
            if (PlayAudioUtils.isVoiceSwitchOn(getContext())) {
                soundPool.play(soundIds.get("点击"), 1f, 1f, 0, 0, 1f);
            }
            mTvJiaocai.setText(textbookList.get(position).getDictValue());
            // Clearing here rebuilds the path from index 0. If the textbook has no grades, the
            // path ends with a single entry and confirm is refused.
            selectedBeans.clear();
            for (int i = 0; i < textbookList.size(); i++) {
                ExamTypeBean.ResultBean resultBean = textbookList.get(i);
                if (i == position) {
                    resultBean.setSelect(true);
                    textbookId = resultBean.getDictKey();
                    textbookName = resultBean.getDictValue();
                    //选中教材
                    SelectTypeBean textbookBean = new SelectTypeBean(textbookId, textbookName);
                    selectedBeans.add(textbookBean);
                } else {
                    resultBean.setSelect(false);
                }
            }

            ExamTypeBean.ResultBean resultBean = textbookList.get(position);
            gradeList.clear();
            stageList.clear();
            List<ExamTypeBean.ResultBean.ExistsTypesBeanX> existsTypes = resultBean.getExistsTypes();
            if (existsTypes != null) {
                gradeList.addAll(existsTypes);
            }
            if (gradeList.size() > 0) {
                for (int i = 0; i < gradeList.size(); i++) {
                    ExamTypeBean.ResultBean.ExistsTypesBeanX gradeBean = gradeList.get(i);
                    if (i == 0) {
                        gradeBean.setSelect(true);
                        gradeId = gradeBean.getDictKey();//年级id
                        gradeName = gradeBean.getDictValue();//年级名
                    } else {
                        gradeBean.setSelect(false);
                    }
                }
                // Index 0 is the grade chosen in the loop above.
                ExamTypeBean.ResultBean.ExistsTypesBeanX gradeBean = gradeList.get(0);
                //选中年级
                SelectTypeBean gradeType = new SelectTypeBean(gradeId, gradeName);
                selectedBeans.add(gradeType);
                mTvNianji.setText(gradeType.getName());
                List<ExamTypeBean.ResultBean.ExistsTypesBeanX.ExistsTypesBean> existsTypes1 = gradeBean.getExistsTypes();
                if (existsTypes1 != null) {
                    stageList.addAll(existsTypes1);
                }
                for (int j = 0; j < stageList.size(); j++) {
                    ExamTypeBean.ResultBean.ExistsTypesBeanX.ExistsTypesBean stageBean = stageList.get(j);
                    if (j == 0) {
                        stageId = stageBean.getDictKey();//阶段id
                        stageName = stageBean.getDictValue();//阶段
                        stageBean.setSelect(true);
                        // After the textbook and grade are added the size is 2, so the stage is
                        // appended at index 2. The set branch only covers a list that already
                        // holds three entries.
                        SelectTypeBean stageType = new SelectTypeBean(stageId, stageName);
                        //选中阶段
                        if (selectedBeans.size() > 2) {
                            selectedBeans.set(2, stageType);
                        } else {
                            selectedBeans.add(stageType);
                        }
                        mTvJieduan.setText(stageType.getName());
                    } else {
                        stageBean.setSelect(false);
                    }
                }

            }
            refreshAdapters();
        });
        //年级选择item监听
        gradeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // On a grade click, selectedBeans is rebuilt from the kept textbook fields and the
            // clicked grade, and the stages are reset to that grade's children with the first one
            // chosen. The textbook list and its text view are left unchanged.
            if (PlayAudioUtils.isVoiceSwitchOn(getContext())) {
                soundPool.play(soundIds.get("点击"), 1f, 1f, 0, 0, 1f);
            }
            mTvNianji.setText(gradeList.get(position).getDictValue());
            stageList.clear();
            // Cleared first so that add(0, …) and add(1, …) land at indices 0 and 1. They run
            // once, because only one index equals position.
            selectedBeans.clear();
            for (int i = 0; i < gradeList.size(); i++) {
                ExamTypeBean.ResultBean.ExistsTypesBeanX gradeBean = gradeList.get(i);
                if (i == position) {
                    gradeBean.setSelect(true);
                    gradeId = gradeBean.getDictKey();
                    gradeName = gradeBean.getDictValue();
                    //选中教材
                    SelectTypeBean textbookBean = new SelectTypeBean(textbookId, textbookName);
                    selectedBeans.add(0, textbookBean);
                    //选中年级
                    SelectTypeBean gradeType = new SelectTypeBean(gradeId, gradeName);
                    selectedBeans.add(1, gradeType);
                } else {
                    gradeBean.setSelect(false);
                }
            }
            List<ExamTypeBean.ResultBean.ExistsTypesBeanX.ExistsTypesBean> existsTypes1 = gradeList.get(position).getExistsTypes();
            if (existsTypes1 != null) {
                stageList.addAll(existsTypes1);
            }
            for (int i = 0; i < stageList.size(); i++) {
                // As in the textbook handler, the first stage goes to index 2 and the rest are
                // unmarked. A grade without stages leaves two entries, which confirm refuses.
                ExamTypeBean.ResultBean.ExistsTypesBeanX.ExistsTypesBean stageBean = stageList.get(i);
                if (i == 0) {
                    stageId = stageBean.getDictKey();
                    stageName = stageBean.getDictValue();
                    stageBean.setSelect(true);
                    SelectTypeBean stageType = new SelectTypeBean(stageId, stageName);
                    //选中阶段
                    if (selectedBeans.size() > 2) {
                        selectedBeans.set(2, stageType);
                    } else {
                        selectedBeans.add(stageType);
                    }
                    mTvJieduan.setText(stageType.getName());
                } else {
                    stageBean.setSelect(false);
                }
            }

            refreshAdapters();
        });
        //阶段选择item监听
        stageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A stage click changes only index 2 of selectedBeans. With the usual two-entry prefix
            // the stage is appended, and an existing third entry is overwritten in place.
            if (PlayAudioUtils.isVoiceSwitchOn(getContext())) {
                soundPool.play(soundIds.get("点击"), 1f, 1f, 0, 0, 1f);
            }
            mTvJieduan.setText(stageList.get(position).getDictValue());
            for (int i = 0; i < stageList.size(); i++) {
                ExamTypeBean.ResultBean.ExistsTypesBeanX.ExistsTypesBean stageBean = stageList.get(i);
                if (i == position) {
                    stageBean.setSelect(true);
                    stageId = stageBean.getDictKey();
                    stageName = stageBean.getDictValue();
                    SelectTypeBean stageType = new SelectTypeBean(stageId, stageName);
                    //选中阶段
                    if (selectedBeans.size() > 2) {
                        selectedBeans.set(2, stageType);
                    } else {
                        selectedBeans.add(stageType);
                    }
                } else {
                    stageBean.setSelect(false);
                }
            }
            refreshAdapters();
        });
        // Each level is shown as a grid of three columns.
        mRvJiaocai.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRvJiaocai.setAdapter(textbookAdapter);
        mRvNianji.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRvNianji.setAdapter(gradeAdapter);
        mRvJieduan.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRvJieduan.setAdapter(stageAdapter);
        // The saved names appear before the fetch returns. applyExamTypes does not set these text
        // views, so they keep the saved names until the user clicks an item.
        if (selectedTypes != null && selectedTypes.size() == 3) {
            mTvJiaocai.setText(selectedTypes.get(0).getName());
            mTvNianji.setText(selectedTypes.get(1).getName());
            mTvJieduan.setText(selectedTypes.get(2).getName());
        }
        // The flag defaults to true and is cleared on confirm, so the stage list starts expanded
        // with a down arrow until a path has been confirmed once.
        if (SharedPreferencesUtil.getBoolean2(mActivity, "isFirstChoose", true)) {
            mRvJieduan.setVisibility(View.VISIBLE);
            mIvArrow3.setImageResource(R.mipmap.icon_arrow_down);
        }
        fetchExamTypes();
    }

    /**
     * Adapters share the lists, so updating the arrows and calling notifyDataSetChanged is enough
     * to redraw after any change.
     */
    public void refreshAdapters() {
        updateArrow(textbookList, mIvArrow1, mRlJiaocai);
        updateArrow(gradeList, mIvArrow2, mRlNianji);
        updateArrow(stageList, mIvArrow3, mRlJieduan);
        textbookAdapter.notifyDataSetChanged();
        gradeAdapter.notifyDataSetChanged();
        stageAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds all three levels from the response and chooses one node per level. For textbooks it
     * takes the first marked one, else index 0. For grades it takes the marked one, else the one
     * that matches the current term for the stored class name, else index 0. For stages it takes
     * the marked one, else index 0. Each chosen node is marked and appended to selectedBeans, so
     * the list ends with 0 entries when no textbook has grades and 1 to 3 otherwise.
     */
    public void applyExamTypes(List<ExamTypeBean.ResultBean> list) {
        String className = SharedPreferencesUtil.getString2(MyApplication.getInstance(), "classname");
        textbookList.clear();gradeList.clear();stageList.clear();selectedBeans.clear();
        // Entries are removed from textbookList only, not from the list passed in, so the response
        // list keeps every textbook.
        textbookList.addAll(list);
        int itemTag = 0;
        if (textbookList.size() > 0) {
            Iterator<ExamTypeBean.ResultBean> iterator = textbookList.iterator();
            while (iterator.hasNext()) {
                ExamTypeBean.ResultBean resultBean = iterator.next();
                List<ExamTypeBean.ResultBean.ExistsTypesBeanX> existsTypes = resultBean.getExistsTypes();
                if (existsTypes == null || existsTypes.size() == 0) {
                    iterator.remove(); // 移除 existsTypes 为空的 resultBean
                }
            }
            // This search runs after the filter, so itemTag indexes the filtered list. For
            // example, a textbook marked at response index 3, with one empty textbook before it,
            // is found at index 2.
            for (int i = 0; i < textbookList.size(); i++) {
                if (textbookList.get(i).isSelect()) {
                    itemTag = i;
                    break;
                }
            }
            //有教材默认选中第一个
            if (textbookList.size() > 0) {
                ExamTypeBean.ResultBean resultBean = textbookList.get(itemTag);
                resultBean.setSelect(true);
                textbookId = resultBean.getDictKey();textbookName = resultBean.getDictValue();//教材名
                SelectTypeBean textbookType = new SelectTypeBean(textbookId, textbookName);
                selectedBeans.add(textbookType);
            }
        }
        if (textbookList.size() > 0) {
            List<ExamTypeBean.ResultBean.ExistsTypesBeanX> existsTypes2 = textbookList.get(itemTag).getExistsTypes();
            if (existsTypes2 != null) gradeList.addAll(existsTypes2);
        }
        // -1 means no grade has been chosen yet. It falls back to 0, so the stage step below
        // always gets a valid index whenever gradeList is non-empty.
        int itemTag2 = -1;
        if (gradeList.size() > 0) {
            for (int i = 0; i < gradeList.size(); i++) {
                if (gradeList.get(i).isSelect()) {
                    itemTag2 = i;
                    break;
                }
            }
            //季节和年纪匹配上
            if (itemTag2 == -1) {
                for (int i = 0; i < gradeList.size(); i++) {
                    ExamTypeBean.ResultBean.ExistsTypesBeanX x = gradeList.get(i);
                    // Reached only when no grade was marked, for example when there is no saved
                    // path or the saved grade is not under the chosen textbook.
                    if (matchesSemester(x.getDictValue(), className)) {
                        itemTag2 = i;
                        break;
                    }
                }
            }
            if (itemTag2 == -1) itemTag2 = 0;
            ExamTypeBean.ResultBean.ExistsTypesBeanX gradeBean = gradeList.get(itemTag2);
            gradeBean.setSelect(true);
            gradeId = gradeBean.getDictKey();//年级id
            gradeName = gradeBean.getDictValue();//年级名
            SelectTypeBean gradeType = new SelectTypeBean(gradeId, gradeName);
            selectedBeans.add(gradeType);

        }
        if (gradeList.size() > 0) {
            List<ExamTypeBean.ResultBean.ExistsTypesBeanX.ExistsTypesBean> existsTypes2 = gradeList.get(itemTag2).getExistsTypes();
            if (existsTypes2 != null) stageList.addAll(existsTypes2);
            // The first stage is the default when no stage is marked.
            int itemTag3 = 0;
            if (stageList.size() > 0) {
                for (int i = 0; i < stageList.size(); i++) {
                    if (stageList.get(i).isSelect()) {
                        itemTag3 = i;
                        break;
                    }
                }
                ExamTypeBean.ResultBean.ExistsTypesBeanX.ExistsTypesBean stageBean = stageList.get(itemTag3);
                stageBean.setSelect(true);
                stageId = stageBean.getDictKey();//阶段id
                stageName = stageBean.getDictValue();//阶段名
                SelectTypeBean stageType = new SelectTypeBean(stageId, stageName);
                selectedBeans.add(stageType);
            }
        }
        if (textbookList.size() == 1) {
            mIvArrow1.setVisibility(View.GONE);
            mRlJiaocai.setClickable(false);
        } else {
            mIvArrow1.setVisibility(View.VISIBLE);
            mRlJiaocai.setClickable(true);
        }
        refreshAdapters();
    }

    /**
     * Close dismisses the dialog. Confirm needs all three levels chosen. Each header toggles its
     * grid between shown with a down arrow and hidden with a right arrow.
     */
    @OnClick({R.id.iv_close, R.id.tv_sure, R.id.rl_jiaocai, R.id.rl_nianji, R.id.rl_jieduan})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_sure:
                if (selectedBeans.size() < 3) {
                    ToastUtil.show(mActivity,"请选择对应的教学阶段，教材和年级");
                    return;
                }
                // Posts the selectedBeans field itself. The flag is saved only after a successful
                // confirm, so the stage list stays auto-expanded until then.
                EventBus.getDefault().post(selectedBeans);
                SharedPreferencesUtil.putBoolean(mActivity, "isFirstChoose", false);
                dismiss();
                break;
            case R.id.rl_jiaocai:
                if (mRvJiaocai.getVisibility() == View.VISIBLE) {
                    mRvJiaocai.setVisibility(View.GONE);
                    mIvArrow1.setImageResource(R.mipmap.icon_arrow_right);
                } else {
                    mRvJiaocai.setVisibility(View.VISIBLE);
                    mIvArrow1.setImageResource(R.mipmap.icon_arrow_down);
                }
                break;
            case R.id.rl_nianji:
                if (mRvNianji.getVisibility() == View.VISIBLE) {
                    mRvNianji.setVisibility(View.GONE);
                    mIvArrow2.setImageResource(R.mipmap.icon_arrow_right);
                } else {
                    mRvNianji.setVisibility(View.VISIBLE);
                    mIvArrow2.setImageResource(R.mipmap.icon_arrow_down);
                }
                break;
            case R.id.rl_jieduan:
                if (mRvJieduan.getVisibility() == View.VISIBLE) {
                    mRvJieduan.setVisibility(View.GONE);
                    mIvArrow3.setImageResource(R.mipmap.icon_arrow_right);
                } else {
                    mRvJieduan.setVisibility(View.VISIBLE);
                    mIvArrow3.setImageResource(R.mipmap.icon_arrow_down);
                }
                break;
        }
    }
}
