/*
 * Shows a user's vocabulary study plan for one book and lets them change it. initData fetches
 * today's plan, fills the counts, the overall and per-stage progress bars and today's new and
 * review tasks, and stores the result in studyPlanData. It then rebuilds the plan picker and
 * resets the sign-in grid to week mode through loadSignData. loadSignData and changePlan both read
 * studyPlanData, so they only work after a successful plan load. Choosing a plan posts the new
 * daily counts and reloads through initData, and a VocabuPlanSuccessEvent or a new intent with
 * another bookId also reloads.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.ChangeVocabularyPlanBean;
import com.ly.seventeen_shuoba.bean.VocabuPlanSuccessEvent;
import com.ly.seventeen_shuoba.bean.VocabularyStudyPlanBean;
import com.ly.seventeen_shuoba.bean.WordSignBean;
import com.ly.seventeen_shuoba.bean.WordSignRequest;
import com.ly.seventeen_shuoba.bean.WordStudyPlanBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.WordSignAdapter;
import com.ly.seventeen_shuoba.ui.dialogfragment.VocabularySearchDialogFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import com.google.gson.Gson;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

/**
 * @description: 背单词霸主
 */
public class VocabularyHegemonyActivity extends BaseActivity implements ActivityMarker {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_report)
    TextView mTvReport;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_name1)
    TextView mTvName1;
    @BindView(R.id.tv_name2)
    TextView mTvName2;
    @BindView(R.id.tv_name3)
    TextView mTvName3;
    @BindView(R.id.view8)
    TextView mView8;
    @BindView(R.id.view4)
    RelativeLayout mView4;
    @BindView(R.id.view5)
    View mView5;
    @BindView(R.id.view6)
    TextView mView6;
    @BindView(R.id.view7)
    TextView mView7;
    @BindView(R.id.view1)
    TextView mView1;
    @BindView(R.id.view2)
    LinearLayout mView2;
    @BindView(R.id.view3)
    LinearLayout mView3;
    @BindView(R.id.tv_sign_time)
    TextView mTvSignTime;
    @BindView(R.id.rv_sign)
    RecyclerView mRvSign;
    @BindView(R.id.tv_plan1)
    TextView mTvPlan1;
    @BindView(R.id.tv_plan2)
    TextView mTvPlan2;
    @BindView(R.id.tv_plan3)
    TextView mTvPlan3;
    @BindView(R.id.tv_task_left)
    TextView mTvTaskLeft;
    @BindView(R.id.tv_week)
    TextView mTvWeek;
    @BindView(R.id.tv_month)
    TextView mTvMonth;
    @BindView(R.id.view9)
    TextView mView9;
    @BindView(R.id.view10)
    TextView mView10;
    @BindView(R.id.view11)
    LinearLayout mView11;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.tv_finish_number)
    TextView mTvFinishNumber;
    @BindView(R.id.tv_stage1)
    TextView mTvStage1;
    @BindView(R.id.tv_number_stage1)
    TextView mTvNumberStage1;
    @BindView(R.id.pb_stage1)
    ProgressBar mPbStage1;
    @BindView(R.id.ll_stage1)
    LinearLayout mLlStage1;
    @BindView(R.id.tv_stage2)
    TextView mTvStage2;
    @BindView(R.id.tv_number_stage2)
    TextView mTvNumberStage2;
    @BindView(R.id.pb_stage2)
    ProgressBar mPbStage2;
    @BindView(R.id.ll_stage2)
    LinearLayout mLlStage2;
    @BindView(R.id.tv_stage3)
    TextView mTvStage3;
    @BindView(R.id.tv_number_stage3)
    TextView mTvNumberStage3;
    @BindView(R.id.pb_stage3)
    ProgressBar mPbStage3;
    @BindView(R.id.ll_stage3)
    LinearLayout mLlStage3;
    @BindView(R.id.pb_layout)
    ProgressBar mPbLayout;
    @BindView(R.id.rl_finish)
    RelativeLayout mRlFinish;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.tv_change)
    TextView mTvChange;
    @BindView(R.id.tv_task_right)
    TextView mTvTaskRight;
    @BindView(R.id.tv_change_book)
    TextView mTvChangeBook;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.rl_unfinish)
    RelativeLayout mRlUnfinish;
    /**
     * Read from shared preferences in initView, with 0 when absent, and sent with both the plan
     * request and the plan-change request.
     */
    private int gradeId;
    private String userId;
    /**
     * Backs the plan picker, so a selected index points straight into this list. showPlanPicker
     * clears and refills it on every successful plan load.
     */
    private List<VocabularyStudyPlanBean> planList = new ArrayList<>();

    /**
     * Built once in initView with only the year and month wheels, and used to jump the month grid
     * to any chosen month.
     */
    private com.bigkoo.pickerview.view.TimePickerView timePicker;//日期
    private OptionsPickerView<VocabularyStudyPlanBean> optionsPicker;//学习计划
    /**
     * Created lazily by changePlan. Each network callback dismisses it only if it is showing, so
     * any of them may end the loading state.
     */
    private MessageDialog loadingDialog;

    /**
     * Backing list shared with signAdapter and rebuilt in place by loadSignData. In month mode it
     * begins with blank padding cells that have an empty date.
     */
    private List<WordSignBean.DataBean> signList = new ArrayList<>();
    private WordSignAdapter signAdapter;
    /**
     * Holds 1 for week view and 2 for month view. It lets the week and month buttons skip a reload
     * when that mode is already active.
     */
    private int signMode = 1;//1.周 2.月

    /**
     * Stays null until the first successful plan load. Every click handler that needs plan data
     * checks for null first.
     */
    private WordStudyPlanBean.DataBean studyPlanData;
    /**
     * Taken from the launching intent, with 0 when the extra is missing, and replaced in
     * onNewIntent before the data is reloaded.
     */
    private int bookId;

    /**
     * Inflates the content layout without a parent and returns it for the base activity.
     */
    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_vocabulary_hegemony, null, false);
    }


    /**
     * Reads userId, gradeId and bookId before calling initData because the plan request is built
     * from those fields. The sign adapter is also set up first, so the grid exists before any data
     * arrives.
     */
    @Override
    protected void initView() {
        qiu.niorgai.StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.theme_color));
        StatusBarHelper.setLightMode(this, true);
        userId = SharedPreferencesUtil.getString(this, "userId");
        gradeId = SharedPreferencesUtil.getInt(this, "gradeId", 0);

        bookId = getIntent().getIntExtra("bookId", 0);

        signAdapter = new WordSignAdapter(R.layout.item_vocabulary_sign, signList);
        // Seven columns, one per weekday, so a week fills exactly one row and a month fills
        // calendar rows.
        mRvSign.setLayoutManager(new GridLayoutManager(this, 7));
        mRvSign.setAdapter(signAdapter);
        mRvSign.setNestedScrollingEnabled(false);

        // Uses the same "yyyy-MM" form that month mode later passes to loadSignData and to
        // CommonUtils.shiftMonth, so the label can be parsed back.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");

        String date = format.format(new Date(System.currentTimeMillis()));
        mTvSignTime.setText(date);
        com.bigkoo.pickerview.builder.TimePickerBuilder timeBuilder = new com.bigkoo
                .pickerview
                .builder
                .TimePickerBuilder(this, new OnTimeSelectListener() {
            // Shows the picked month in the label and loads that month's grid with type 2.
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
                String time = sdf.format(date);
                mTvSignTime.setText(time);
                loadSignData(2, time);
            }
        });
        timeBuilder.setCancelText("取消");
        timeBuilder.setSubmitText("确认");
        timeBuilder.setTitleText("请选择日期");
        timeBuilder.setTitleSize(21);
        // Turns on only the year and month columns; day and time are not selectable.
        timeBuilder.setType(new boolean[]{true, true, false, false, false, false});
        timePicker = timeBuilder.build();

        initData();
    }

    /**
     * Retries by running the full plan load again.
     */
    @Override
    protected void reLoad() {
        initData();
    }

    /**
     * Type 1 asks for the current week's dates and any other type asks for the month named by time
     * in "yyyy-MM" form. The dates and WordBookTypeId are posted as JSON, and on success the grid
     * is rebuilt from the same request.Dates list that was sent. studyPlanData must already be
     * set.
     */
    private void loadSignData(int type, String time) {
        WordSignRequest request = new WordSignRequest();
        request.UserId = userId;
        request.WordBookTypeId = studyPlanData.WordBookTypeId;
        if (type == 1) {
            request.Dates = CommonUtils.getWeekDates();
        } else {
            try {
                // If time cannot be parsed, the exception is only printed and the request is still
                // sent with whatever Dates the request already holds.
                request.Dates = CommonUtils.getMonthDatesFromString(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(request));
        sSharedApi.getWordSignData(body)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<WordSignBean>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request switches the whole page to its error state, not just
                        // the grid.
                        mStateLayout.showError();
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissSafely();
                        }
                    }

                    @Override
                    public void onSuccess(WordSignBean bean) {
                        mStateLayout.showContent();
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissSafely();
                        }
                        // A non-zero Code leaves the current grid as it was.
                        if (bean.Code == 0) {
                            signList.clear();
                            if (type == 2) {
                                // Pads the month so day one lands under its weekday column. For
                                // example, if getFirstWeekdayOfMonth returns 4, three blank cells
                                // are added and day one sits in the fourth column.
                                for (int j = 0; j < (CommonUtils.getFirstWeekdayOfMonth(time) - 1); j++) {
                                    signList.add(new WordSignBean.DataBean("", 0));
                                }
                            }

                            // Adds one cell per requested date, all unsigned at first, because the
                            // response may only list some of those dates.
                            for (int i = 0; i < request.Dates.size(); i++) {
                                signList.add(new WordSignBean.DataBean(request.Dates.get(i), 0));
                            }
                            if (bean.Data != null && !bean.Data.isEmpty()) {
                                for (int i = 0; i < bean.Data.size(); i++) {
                                    WordSignBean.DataBean studyDate = bean.Data.get(i);
                                    // Only entries with Status 1 are applied. Each is matched to a
                                    // cell by exact StudyDate string, the first match wins, and
                                    // returned dates with no matching cell are ignored.
                                    if (studyDate.Status == 1) {
                                        for (int j = 0; j < signList.size(); j++) {
                                            if (TextUtils.equals(signList.get(j).StudyDate, studyDate.StudyDate)) {
                                                signList.get(j).Status = 1;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            signAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Each option takes a daily step of 10, 20 or 30 and the number of days left, which is the
     * ceiling of the remaining words divided by that step. For example, with 1000 total and 455
     * finished, 545 remain, giving 55, 28 and 19 days.
     */
    private void showPlanPicker(int totalCount, int finishCount) {
        planList.clear();
        double stillCount = (totalCount - finishCount) / 2.0;
        // Debuggable builds put a step-2 option first, which moves the position of every other
        // option in planList.
        if (CommonUtils.isDebuggable(this)) {
            planList.add(new VocabularyStudyPlanBean(2, 2, (int) Math.ceil(stillCount)));
        }
        stillCount = (totalCount - finishCount) / 10.0;
        planList.add(new VocabularyStudyPlanBean(10, 10, (int) Math.ceil(stillCount)));
        stillCount = (totalCount - finishCount) / 20.0;
        planList.add(new VocabularyStudyPlanBean(20, 20, (int) Math.ceil(stillCount)));
        stillCount = (totalCount - finishCount) / 30.0;
        planList.add(new VocabularyStudyPlanBean(30, 30, (int) Math.ceil(stillCount)));

        com.bigkoo.pickerview.listener.OnOptionsSelectListener listener = new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the selected row, and it indexes planList because that same list was
                // handed to setPicker.
                changePlan(planList.get(options1));
            }
        };

        com.bigkoo.pickerview.builder.OptionsPickerBuilder builder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, listener);
        builder.setCancelText("取消");
        builder.setSubmitText("完成设置");
        builder.setCancelColor(Color.parseColor("#FF999999"));
        builder.setSubmitColor(Color.parseColor("#FFE78005"));
        // A new picker replaces the old one on each plan load, so the day estimates always use the
        // latest counts.
        optionsPicker = builder.build();
        optionsPicker.setPicker(planList);
    }

    /**
     * 调整计划
     */
    private void changePlan(VocabularyStudyPlanBean bean) {
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(this);
        }
        loadingDialog.showSafely();
        ChangeVocabularyPlanBean request = new ChangeVocabularyPlanBean(userId,
                gradeId,
                bean.wordCount,
                bean.reviewCount,
                studyPlanData.WordBookTypeId);
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(request));
        sSharedApi.changePlan(body)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<BaseBean>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissSafely();
                        }
                        // On a network failure the dialog is closed and a toast asks the user to
                        // check the network.
                        Toast.makeText(VocabularyHegemonyActivity.this,
                                "网络异常~请检查网络",
                                Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        if (bean.Code == 0) {
                            Toast.makeText(VocabularyHegemonyActivity.this,
                                    "计划调整成功",
                                    Toast.LENGTH_SHORT).show();
                            initData();
                        } else {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismissSafely();
                            }
                            Toast.makeText(VocabularyHegemonyActivity.this,
                                    bean.Message,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void initData() {
        // Sends today's date as "yyyy-MM-dd" along with the user, grade and book, so the server
        // can return today's task counts.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String date = format.format(System.currentTimeMillis());
        sSharedApi.getWordStudyPlan(userId, gradeId, date, bookId)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<WordStudyPlanBean>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // As in loadSignData, a failure shows the page error state and closes any
                        // loading dialog left open by changePlan.
                        mStateLayout.showError();
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissSafely();
                        }
                    }

                    @Override
                    public void onSuccess(WordStudyPlanBean bean) {
                        if (bean.Code == 0) {
                            studyPlanData = bean.Data;
                            mTvName1.setText(bean.Data.Title);
                            mTvName2.setText("考纲词汇" + studyPlanData.WordTotalCount);
                            mTvName3.setText(studyPlanData.BookName);

                            mTvCount.setText("总词数 " + studyPlanData.WordTotalCount);
                            // Converts to double first so the division is not done in integers,
                            // then rounds up. For example, 1000 words at 30 a day gives 33.33,
                            // shown as 34 days.
                            mTvDay.setText((int) Math.ceil((double) studyPlanData.WordTotalCount /
                                    studyPlanData.DailyStudyWords) + "天");
                            mTvFinishNumber.setText("已学 " + studyPlanData.WordStudyCount);
                            mTvPlan1.setText("新学单词:  " + studyPlanData.DailyStudyWords + "个");
                            mTvPlan2.setText("复习旧词:  " + studyPlanData.DailyReviewWords + "个");
                            mTvPlan3.setText("剩余天数:  " + studyPlanData.EstimatedDays + "天");
                            mTvTaskLeft.setText(studyPlanData.TodayStudyWords + "");
                            mTvTaskRight.setText(studyPlanData.TodayReviewWords + "");
                            //总进度
                            mPbLayout.setProgress((int) ((float) studyPlanData.WordStudyCount
                                    / studyPlanData.WordTotalCount * 100));

                            // Hides all three stage rows before showing the ones present, so a
                            // reload that returns fewer stages does not leave old rows visible.
                            mLlStage1.setVisibility(View.GONE);
                            mLlStage2.setVisibility(View.GONE);
                            mLlStage3.setVisibility(View.GONE);
                            if (studyPlanData.StageWordStudyItems != null) {
                                int size = studyPlanData.StageWordStudyItems.size();
                                // The cases fall through on purpose. Size 3 binds stages 3, 2 and
                                // 1, size 2 binds 2 and 1, and size 1 binds only 1. A size of 0 or
                                // more than 3 binds none and all rows stay hidden.
                                switch (size) {
                                    case 3:
                                        //第三阶段
                                        bindStage3(bean);
                                    case 2: {
                                        //第二阶段
                                        bindStage2(bean);
                                    }
                                    case 1: {
                                        //第一阶段
                                        bindStage1(bean);
                                    }
                                    break;
                                    default:
                                        break;
                                }
                            }
                            //判断计划是否完成
                            if (studyPlanData.Finished) {
                                mRlFinish.setVisibility(View.VISIBLE);
                                mRlUnfinish.setVisibility(View.GONE);
                            } else {
                                mRlFinish.setVisibility(View.GONE);
                                mRlUnfinish.setVisibility(View.VISIBLE);
                            }
                            showPlanPicker(studyPlanData.WordTotalCount, studyPlanData.WordStudyCount);
                            // Every reload returns the grid to week mode with week styling. This
                            // call comes after studyPlanData is assigned because loadSignData
                            // reads its WordBookTypeId.
                            signMode = 1;
                            mTvWeek.setBackgroundResource(R.drawable.bg_vocabulary_week);
                            mTvWeek.setTextColor(Color.WHITE);
                            mTvMonth.setBackgroundColor(Color.TRANSPARENT);
                            mTvMonth.setTextColor(Color.parseColor("#99FF7240"));
                            loadSignData(1, "");
                            mLlTime.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Binds the third entry (index 2) of the stage list. The percent is truncated the same way as
     * the overall bar, so 30 of 120 shows 25.
     */
    private void bindStage3(WordStudyPlanBean bean) {
        WordStudyPlanBean.DataBean.StageWordStudyItemsBean stage = bean.Data.StageWordStudyItems.get(2);
        mLlStage3.setVisibility(View.VISIBLE);
        mTvStage3.setText(stage.Name);
        mTvNumberStage3.setText(stage.StudyWords + "/" + stage.TotalWords);
        mPbStage3.setProgress((int) ((float) stage
                .StudyWords / stage.TotalWords * 100));
    }

    /**
     * Same as the third-stage binding, but for the entry at index 1.
     */
    private void bindStage2(WordStudyPlanBean bean) {
        WordStudyPlanBean.DataBean.StageWordStudyItemsBean stage = bean.Data.StageWordStudyItems.get(1);
        mLlStage2.setVisibility(View.VISIBLE);
        mTvStage2.setText(stage.Name);
        mTvNumberStage2.setText(stage.StudyWords + "/" + stage.TotalWords);
        mPbStage2.setProgress((int) ((float) stage
                .StudyWords / stage.TotalWords * 100));
    }

    /**
     * Same as the third-stage binding, but for the entry at index 0, the only stage bound when the
     * list has one entry.
     */
    private void bindStage1(WordStudyPlanBean bean) {
        WordStudyPlanBean.DataBean.StageWordStudyItemsBean stage = bean.Data.StageWordStudyItems.get(0);
        mLlStage1.setVisibility(View.VISIBLE);
        mTvStage1.setText(stage.Name);
        mTvNumberStage1.setText(stage.StudyWords + "/" + stage.TotalWords);
        mPbStage1.setProgress((int) ((float) stage
                .StudyWords / stage.TotalWords * 100));
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    /**
     * Reloads the plan whenever a plan-success event is posted, so counts changed on another
     * screen show up here.
     */
    @Subscribe
    public void onEvent(VocabuPlanSuccessEvent event) {
        initData();
    }

    /**
     * The activity can be reused with a different book. bookId is updated before initData because
     * the plan request reads the field, and the page goes to its loading state meanwhile.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        bookId = intent.getIntExtra("bookId", 0);
        mStateLayout.showLoading();
        initData();
    }

    /**
     * Starts this screen with the bookId extra that initView and onNewIntent read.
     */
    public static void show(Context context, int bookId) {
        Intent intent = new Intent(context, VocabularyHegemonyActivity.class);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }

    /**
     * Each case handles one tap target, and several cases pair two ids so either view triggers the
     * same action.
     */
    @OnClick({R.id.iv_back, R.id.tv_report, R.id.tv_change, R.id.tv_task_left, R.id.tv_task_right,
            R.id.tv_next_day, R.id.tv_pk, R.id.tv_search, R.id.tv_change_book, R.id.tv_week, R.id.tv_month, R.id
            .tv_last_month, R.id.tv_next_month, R.id.tv_last_year, R.id.tv_next_year, R.id
            .tv_sign_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_report:
                //查看报告
                VocabuWebReportActivity.show(this, bookId);
                break;
            // Opens today's new words: launchReview gets false and CurrentDate. The left task tile
            // shows TodayStudyWords.
            case R.id.tv_start: // the id the _ViewBinding wires
            case R.id.tv_task_left: {
                if (studyPlanData != null) {
                    VocabularyActivity.launchReview(this,
                            studyPlanData.WordStudyPlanId,
                             false, studyPlanData.CurrentDate);
                }
            }
            break;
            case R.id.tv_again: // the id the _ViewBinding wires
            // Opens today's review: launchReview gets true and CurrentDate. The right task tile
            // shows TodayReviewWords.
            case R.id.tv_task_right: {
                if (studyPlanData != null) {
                    VocabularyActivity.launchReview(this,
                            studyPlanData.WordStudyPlanId,
                             true, studyPlanData.CurrentDate);
                }
            }
            break;
            case R.id.tv_next: // the id the _ViewBinding wires
            // Opens the next day's words by passing NextDate instead of CurrentDate.
            case R.id.tv_next_day: {
                if (studyPlanData != null) {
                    VocabularyActivity.launchReview(this,
                            studyPlanData.WordStudyPlanId,
                             false, studyPlanData.NextDate);
                }
            }
            break;
            case R.id.iv_pk: // the id the _ViewBinding wires
            case R.id.tv_pk:
                //pk
                PkListActivity.show(this);
                break;
            case R.id.tv_search:
                //搜索
                VocabularySearchDialogFragment searchDialogFragment = new VocabularySearchDialogFragment();
                searchDialogFragment.show(getSupportFragmentManager(), null);
                break;
            case R.id.tv_change: {
                //调整计划，仅当天未开始学习或计划已完成时可调整
                if (studyPlanData != null &&
                        ((studyPlanData.TodayFinishStudyWords == 0 && studyPlanData.TodayFinishReviewWords == 0) || studyPlanData.Finished)) {
                    // optionsPicker stays null until the first successful plan load, so a tap
                    // before that does nothing.
                    if (optionsPicker != null) {
                        optionsPicker.show();
                    }
                } else {
                    // The toast asks the user to finish today's task before adjusting the plan.
                    Toast.makeText(this, "请完成当天任务后，再调整计划", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case R.id.tv_change_book: {
                // Passes the current daily new and review counts to the book list screen.
                if (studyPlanData != null) {
                    VocabularyBookListActivity.show(this, studyPlanData.DailyStudyWords,
                            studyPlanData.DailyReviewWords);
                }
            }
            break;
            case R.id.tv_week:
                //周
                if (signMode != 1) {
                    signMode = 1;
                    mTvWeek.setBackgroundResource(R.drawable.bg_vocabulary_week);
                    mTvWeek.setTextColor(Color.WHITE);
                    mTvMonth.setBackgroundColor(Color.TRANSPARENT);
                    mTvMonth.setTextColor(Color.parseColor("#99FF7240"));
                    loadSignData(1, "");
                    mLlTime.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_month:
                //月
                if (signMode != 2) {
                    signMode = 2;
                    mTvWeek.setBackgroundColor(Color.TRANSPARENT);
                    mTvWeek.setTextColor(Color.parseColor("#99FF7240"));
                    mTvMonth.setBackgroundResource(R.drawable.bg_vocabulary_month);
                    mTvMonth.setTextColor(Color.WHITE);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                    String date = format.format(new Date(System.currentTimeMillis()));
                    mTvSignTime.setText(date);
                    loadSignData(2, date);
                    mLlTime.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_month_left: // the id the _ViewBinding wires
            case R.id.tv_last_month: {
                try {
                    // CommonUtils.shiftMonth receives the shown "yyyy-MM" label and a direction
                    // keyword; here it is the one meaning the previous month. If it throws, the
                    // error is printed and the label and grid stay unchanged.
                    String date = CommonUtils.shiftMonth(mTvSignTime.getText().toString(), "上个月");
                    mTvSignTime.setText(date);
                    loadSignData(2, date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.iv_month_right: // the id the _ViewBinding wires
            case R.id.tv_next_month: {
                try {
                    // Same as the previous-month case, with the keyword for the next month.
                    String date = CommonUtils.shiftMonth(mTvSignTime.getText().toString(), "下个月");
                    mTvSignTime.setText(date);
                    loadSignData(2, date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.iv_year_left: // the id the _ViewBinding wires
            case R.id.tv_last_year: {
                try {
                    // Same pattern, with the keyword for moving back one year.
                    String date = CommonUtils.shiftMonth(mTvSignTime.getText().toString(), "去年");
                    mTvSignTime.setText(date);
                    loadSignData(2, date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.iv_year_right: // the id the _ViewBinding wires
            case R.id.tv_next_year: {
                try {
                    // Same pattern, with the keyword for moving forward one year.
                    String date = CommonUtils.shiftMonth(mTvSignTime.getText().toString(), "明年");
                    mTvSignTime.setText(date);
                    loadSignData(2, date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.tv_sign_time:
                //选择日期
                timePicker.show();
                break;
            default:
                break;
        }
    }
}
