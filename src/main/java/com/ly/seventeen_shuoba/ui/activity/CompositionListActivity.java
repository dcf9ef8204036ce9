/*
 * Lists the student's writing assignments for one semester, one page at a time. initView reads the
 * semester id and the user id. loadSemesters then fetches the semester list, marks the matching
 * entry in the picker and the label, and loads page 1 through initData. Pull-to-refresh, a new
 * picker choice and load-more all reuse initData, which checks the shared page counter to decide
 * whether to clear writingList or append to it. Tapping an item opens the homework web page in its
 * finished mode.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.SemesterBean;
import com.ly.seventeen_shuoba.bean.WritingListBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.WritingListAdapter;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import qiu.niorgai.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class CompositionListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.tv_semester)
    TextView mTvSemester;
    @BindView(R.id.rv_layout)
    RecyclerView mRvLayout;
    @BindView(R.id.srl_layout)
    SwipeRefreshLayout mSrlLayout;

    /**
     * Semester options used to map picker indexes back to ids; empty until loadSemesters succeeds.
     */
    private List<SemesterBean.DataBean> semesters = new ArrayList<>();
    private OptionsPickerView<SemesterBean.DataBean> semesterPicker;
    /**
     * Rows behind the adapter; initData clears them on page 1 and appends later pages.
     */
    private List<WritingListBean.DataBean.ResultDataBean> writingList = new ArrayList<>();
    private WritingListAdapter adapter;
    /**
     * Requested page size; initData compares the result count with a literal 10, which equals this
     * value.
     */
    private int pageSize = 10;
    /**
     * 1-based page index. Refresh, a picker change and a fresh semester load reset it to 1, and
     * load-more increases it.
     */
    private int page = 1;
    private String userId;
    /**
     * Semester currently shown: first taken from the intent (0 when absent), then from the picker.
     */
    private int semesterId;

    public static void show(Context context, int semesterId) {
        Intent intent = new Intent(context, CompositionListActivity.class);
        intent.putExtra("semesterId", semesterId);
        context.startActivity(intent);
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_composition_list, null, false);
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.activity_commit));
        StatusBarHelper.setLightMode(this, true);
        semesterId = getIntent().getIntExtra("semesterId", 0);
        userId = SharedPreferencesUtil.getString2(this, "userId");
        setupRecyclerView();
        setupSemesterPicker();
        loadSemesters();
    }

    /**
     * With Code 0 the result replaces semesters. An empty list returns before the list request and
     * leaves the state view unchanged. If no semester matches semesterId, the picker and label
     * keep their defaults, but page 1 still loads for that id.
     */
    private void loadSemesters() {
        sSharedApi.getSemester()
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<SemesterBean>(this) {

                    @Override
                    public void onFailure(Throwable e) {
                        getStateLayout().showError();
                        Toast.makeText(CompositionListActivity.this, "网络异常，请检查网络~", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResult(SemesterBean semesterBean) {
                        if (semesterBean.Code == 0) {
                            semesters.clear();
                            semesters.addAll(semesterBean.Data);
                            if(semesters.size()==0){
                                return;
                            }
                            for (int i = 0; i < semesters.size(); i++) {
                                if (semesters.get(i).SemesterId == semesterId) {
                                    semesterPicker.setSelectOptions(i);
                                    mTvSemester.setText(semesters.get(i).SemesterName);
                                    break;
                                }
                            }
                            page = 1;
                            initData();
                        } else {
                            Toast.makeText(CompositionListActivity.this, semesterBean.Message, Toast.LENGTH_SHORT).show();
                            getStateLayout().showError();
                        }
                    }
                });
    }

    private void setupRecyclerView() {
        mRvLayout.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WritingListAdapter(R.layout.item_writing_list, writingList);
        mRvLayout.setAdapter(adapter);

        // The position indexes writingList directly, since that list is the adapter's data; the 1
        // opens the web page in finished mode.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            CompositionHomeworkWebActivity.show(CompositionListActivity.this, writingList.get(position).AssignmentId, 1);
        });

        // A pull restarts from page 1, so initData clears the old rows before adding new ones.
        mSrlLayout.setOnRefreshListener(() -> {
            mSrlLayout.setRefreshing(true);
            page = 1;
            initData();
        });
    }

    /**
     * On confirm, only a different semester changes the label and reloads from page 1. Example:
     * with ids [5, 7] and semesterId 5, choosing index 1 sets 7 and reloads; choosing index 0 does
     * nothing.
     */
    private void setupSemesterPicker() {
        if (CommonUtils.isLargeScreen(this)) {
            OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    if (semesterId != semesters.get(options1).SemesterId) {
                        semesterId = semesters.get(options1).SemesterId;
                        mTvSemester.setText(semesters.get(options1).SemesterName);
                        page = 1;
                        initData();
                    }
                }
            });
            // The two builder branches differ only by the extra setContentTextSize(24) call on large
            // screens.
            pickerBuilder.setCancelText("取消");
            pickerBuilder.setSubmitText("确认");
            pickerBuilder.setContentTextSize(24);
            pickerBuilder.setCancelColor(Color.parseColor("#FF999999"));
            pickerBuilder.setSubmitColor(Color.parseColor("#FFE78005"));
            semesterPicker = pickerBuilder.build();
        } else {
            OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    if (semesterId != semesters.get(options1).SemesterId) {
                        semesterId = semesters.get(options1).SemesterId;
                        mTvSemester.setText(semesters.get(options1).SemesterName);
                        page = 1;
                        initData();
                    }
                }
            });
            pickerBuilder.setCancelText("取消");
            pickerBuilder.setSubmitText("确认");
            pickerBuilder.setCancelColor(Color.parseColor("#FF999999"));
            pickerBuilder.setSubmitColor(Color.parseColor("#FFE78005"));
            semesterPicker = pickerBuilder.build();
        }
        // The picker gets the semesters list while it is still empty; onViewClicked shows the
        // picker only after loadSemesters has filled that list.
        semesterPicker.setPicker(semesters);
    }

    @Override
    protected void reLoad() {
        // Loads semesters again if none are loaded; otherwise reloads the current page value,
        // and page is not reset to 1.
        if (semesters.isEmpty()) {
            loadSemesters();
            return;
        }
        initData();
    }

    /**
     * Fetches the current page for this user and semester. Example: page 1 returns 10 rows, so the
     * list is cleared and filled and load-more is enabled. Load-more raises page to 2; a return of
     * 4 rows appends them, completes the load and disables load-more. An empty page calls
     * loadMoreEnd.
     */
    private void initData() {
        sSharedApi.getStudentWritingList(userId, semesterId, page, pageSize)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<WritingListBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        // A failure shows the error view even when rows are already on screen.
                        mStateLayout.showError();
                        mSrlLayout.setRefreshing(false);
                        Toast.makeText(CompositionListActivity.this, "网络异常，请检查网络~", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResult(WritingListBean writingListBean) {
                        // Content is shown before the code check, so an error code keeps the
                        // current rows visible and adds a toast.
                        mStateLayout.showCustom();
                        if (writingListBean.Code == 0) {
                            mSrlLayout.setRefreshing(false);
                            if (page == 1) {
                                writingList.clear();
                            }
                            writingList.addAll(writingListBean.Data.ResultData);
                            adapter.notifyDataSetChanged();
                            if (writingListBean.Data.ResultData.size() != 0) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                            if (writingListBean.Data.ResultData.size() >= 10) {
                                adapter.setEnableLoadMore(true);
                                // The listener is set again after each full page, and each trigger
                                // moves on to the next page.
                                adapter.setOnLoadMoreListener(() -> {
                                    mSrlLayout.setRefreshing(false);
                                    page++;
                                    initData();
                                }, mRvLayout);
                            } else {
                                adapter.setEnableLoadMore(false);
                            }
                        } else {
                            mSrlLayout.setRefreshing(false);
                            adapter.loadMoreComplete();
                            Toast.makeText(CompositionListActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Back closes the screen; the semester label opens the picker only once semesters have loaded.
     */
    @OnClick({R.id.iv_back, R.id.tv_semester})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_semester:
                if (!semesters.isEmpty()) {
                    semesterPicker.show();
                }
                break;
        }
    }
}
