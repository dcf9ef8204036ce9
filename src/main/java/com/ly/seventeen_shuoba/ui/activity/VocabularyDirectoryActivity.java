/*
 * Shows the vocabulary task directory for one homework and lets the student open the study screen
 * from it. start packs the homework id, title and finished flag into the Intent, and initView
 * reads them back. initView then sets up the toolbar, the collapsing title and the header margin,
 * attaches an adapter over taskList, and last calls initData. initData asks the server for the
 * task list of that homework and user, fills the two counters and refills taskList in place. The
 * study button is disabled when the homework is finished or the server reports status 2, and any
 * FinishActivityEvent closes the screen.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.FinishActivityEvent;
import com.ly.seventeen_shuoba.bean.VocabularyDirectoryBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.VocabularyTaskAdapter;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/*
* 大目录
* */
public class VocabularyDirectoryActivity extends BaseActivity {


    @BindView(R.id.tv_back)
    ImageView mTvBack;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.rl_bg)
    RelativeLayout mRlBg;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.tv_subject_num)
    TextView mTvSubjectNum;
    @BindView(R.id.tv_book_version)
    TextView mTvBookVersion;
    @BindView(R.id.tv_book_grande)
    TextView mTvBookGrande;
    @BindView(R.id.tv_question_num)
    TextView mTvQuestionNum;
    @BindView(R.id.ll_questions)
    LinearLayout mLlQuestions;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_study)
    TextView mTvStudy;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.tv_book_type)
    TextView mTvBookType;
    private VocabularyTaskAdapter adapter;
    /**
     * Comes from the "homeworkId" extra (0 when absent) and is used both for the task request and
     * for launching the study screen.
     */
    private int homeworkId;
    /**
     * The same list instance is handed to the adapter, so its contents are replaced with
     * clear/addAll and the field is never reassigned.
     */
    private List<VocabularyDirectoryBean.DataBean.TaskListBean> taskList = new ArrayList<>();
    private String userId;

    /**
     * Reads the platform "status_bar_height" dimen by name. When the resource is missing or
     * resolves to zero, the result is 60.
     */
    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        // getIdentifier returns 0 when no such resource exists, which is why only a positive id is
        // looked up.
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = this.getResources().getDimensionPixelSize(resourceId);
        }

        // no status bar height found, fall back to 60 px
        if (statusBarHeight == 0) {
            statusBarHeight = 60;
        }
        return statusBarHeight;
    }

    private void applyHeadTopMargin() {
        int statusBarHeight = getStatusBarHeight();

        // The header gets a fixed 44dp height and sits below the status bar; for example, with a
        // 72 px status bar the header starts at y = 72. These fresh params replace whatever params
        // the header had before.
        RelativeLayout.LayoutParams setStatusHeight = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 44.0F));
        setStatusHeight.topMargin = statusBarHeight;
        mRlHead.setLayoutParams(setStatusHeight);
    }

    @Override
    protected void reLoad() {

    }

    /**
     * The extra keys must stay identical to the ones initView reads, or the defaults (0, null,
     * false) are used.
     */
    public static void start(Context from, int homeworkId, String homeworktitle, boolean isfinish) {
        Intent intent = new Intent(from, VocabularyDirectoryActivity.class);
        intent.putExtra("homeworkId", homeworkId);
        intent.putExtra("homeworkTitle", homeworktitle);
        intent.putExtra("isFinish", isfinish);
        from.startActivity(intent);
    }

    private void initData() {

        // Results arrive on the subscriber below; the subscriber is given this activity.
        sSharedApi.getVocabularyTaskList(homeworkId, userId)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<VocabularyDirectoryBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        mStateLayout.showError();
                        Toast.makeText(VocabularyDirectoryActivity.this, "网络异常，请检查网络~", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResult(VocabularyDirectoryBean requestBean) {
                        mStateLayout.showCustom();
                        // Only Code 0 counts as success; any other code shows the server Message
                        // and leaves the list and counters unchanged.
                        if (requestBean.Code == 0) {
                            // The unit count is the number of tasks returned, while the subject
                            // count is the server's TotalCount; for example, 3 tasks with
                            // TotalCount 40 show "3" and "40".
                            mTvUnit.setText(requestBean.Data.TaskList.size() + "");
                            mTvSubjectNum.setText(requestBean.Data.TotalCount + "");
                            // Status 2 disables the study button the same way the isFinish extra
                            // does; nothing here enables it again.
                            if (requestBean.Data.Status == 2) {
                                mTvStudy.setBackgroundResource(R.drawable.shape_unenable);
                                mTvStudy.setEnabled(false);

                            }
                            taskList.clear();
                            taskList.addAll(requestBean.Data.TaskList);
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(VocabularyDirectoryActivity.this, requestBean.Message, Toast.LENGTH_SHORT).show();
                        }
                    }


                });


    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_vocabulary_directory, null, false);
    }


    @Override
    protected void initView() {
        // Version, grade and type labels in the shared header are hidden on this screen.
        mTvBookVersion.setVisibility(View.GONE);
        mTvBookGrande.setVisibility(View.GONE);
        mTvBookType.setVisibility(View.GONE);
        Intent intent = getIntent();
        homeworkId = intent.getIntExtra("homeworkId", 0);
        String homeworktitle = intent.getStringExtra("homeworkTitle");
        boolean isfinish = intent.getBooleanExtra("isFinish", false);
        userId = SharedPreferencesUtil.getString2(this, "userId");


        mTvName.setText(homeworktitle);

        // Disables the study button before any data loads, based only on the caller's flag.
        if (isfinish) {
            mTvStudy.setBackgroundResource(R.drawable.shape_unenable);
            mTvStudy.setEnabled(false);
        }


        mTvStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VocabularyActivity.launch(VocabularyDirectoryActivity.this, homeworkId, false);

            }
        });

        // The status bar is made translucent with light icons, which is why the header needs the
        // top margin applied further down.
        qiu.niorgai.StatusBarCompat.translucentStatusBar(this, true);
        StatusBarHelper.setLightStatusBar(this, true);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        if (CommonUtils.isLargeScreen(this)) {
            toolbar.setNavigationIcon(R.drawable.ic_back_dark3x);
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_back_dark);
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());


        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        // The collapsed title is shown only when the bar is fully collapsed; both the expanded
        // state and the in-between state hide it.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    collapsingToolbar.setTitleEnabled(false);
                } else if (state == State.COLLAPSED) {
                    collapsingToolbar.setTitleEnabled(true);
                } else {
                    collapsingToolbar.setTitleEnabled(false);
                }
            }
        });

        // The header margin is applied only on Android 4.4 (KitKat) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上支持
            applyHeadTopMargin();
        }

        // The adapter must exist before initData runs, because the success callback calls
        // notifyDataSetChanged on it.
        adapter = new VocabularyTaskAdapter(R.layout.recycle_item_vocabulary_task, taskList);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(adapter);
        initData();
    }


    @Override
    public boolean getEventBusState() {
        return true;
    }

    /**
     * Any posted FinishActivityEvent closes this screen.
     */
    @Subscribe
    public void onEvent(FinishActivityEvent event) {
        finish();
    }


    /**
     * Turns the app bar's stream of offsets into three states and calls onStateChanged only when
     * the state actually changes.
     */
    public abstract static class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // An offset of 0 means fully expanded. An absolute offset at or beyond the total
            // scroll range means collapsed, and anything else is IDLE. For example, with a range
            // of 300, an offset of -300 gives COLLAPSED and -120 gives IDLE.
            if (verticalOffset == 0) {
                if (state != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                state = State.EXPANDED;
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (state != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                state = State.COLLAPSED;
            } else {
                if (state != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                state = State.IDLE;
            }
        }

        public enum State {
            EXPANDED,
            COLLAPSED,
            IDLE
        }

        /**
         * Starts as IDLE, so a first callback at an in-between offset reports nothing, while a
         * first callback at 0 reports EXPANDED.
         */
        private State state = State.IDLE;

        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }

    /**
     * Assigned in initView before the offset listener is added; the listener reads it on every
     * state change.
     */
    private CollapsingToolbarLayout collapsingToolbar;
}
