/*
 * Runs one exam session on screen. It opens a server-side exam record, restarts one, or reloads a
 * past one, depending on the launch mode, and then builds a pager of question fragments from the
 * exam bean passed in the intent. It counts answered questions for the progress label and the
 * answer sheet, and uploads answers, either one at a time as UploadEvents arrive or all at once on
 * submit. On submit it fetches what the server already holds and uploads only the missing
 * questions, as text answers or recorded audio. When every one of those uploads is confirmed, it
 * ends the exam record and closes. Most calls here need `studentExamId`, which is only set once
 * the start, restart or history request has succeeded. `showScantron` also needs `setupViewPager`
 * to have run first, because that is where the answer-sheet adapter is created.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.api.ExamApiService;
import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.bean.EndExamBean;
import com.ly.seventeen_shuoba.bean.EndExamBeanJson;
import com.ly.seventeen_shuoba.bean.ExamByIdBean;
import com.ly.seventeen_shuoba.bean.ExamCountEvent;
import com.ly.seventeen_shuoba.bean.ExamErrBean;
import com.ly.seventeen_shuoba.bean.ExamHistroyBean;
import com.ly.seventeen_shuoba.bean.HideKeyboardEvent;
import com.ly.seventeen_shuoba.bean.NextQuestionEvent;
import com.ly.seventeen_shuoba.bean.OpenExamBean;
import com.ly.seventeen_shuoba.bean.RestartBean;
import com.ly.seventeen_shuoba.bean.StartExamBeanJson;
import com.ly.seventeen_shuoba.bean.StartExamBeanJsonNoClassId;
import com.ly.seventeen_shuoba.bean.StopUploadEvent;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.bean.UpStudentScoreBean;
import com.ly.seventeen_shuoba.bean.UpStudentScoreBeanJson;
import com.ly.seventeen_shuoba.bean.UploadEvent;
import com.ly.seventeen_shuoba.bean.ViewingUpdateProgressEvent;
import com.ly.seventeen_shuoba.bean.WriteSelectEvent;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.FragmentListPagerAdapter2;
import com.ly.seventeen_shuoba.ui.adapter.BigQuestionAdapter3;
import com.ly.seventeen_shuoba.ui.fragment.DragFillBlankFragment;
import com.ly.seventeen_shuoba.ui.fragment.FillInBlankFragment;
import com.ly.seventeen_shuoba.ui.fragment.ViewingLinkLineFragment;
import com.ly.seventeen_shuoba.ui.fragment.ViewingReadAloudFragment;
import com.ly.seventeen_shuoba.ui.fragment.ViewingType16Fragment;
import com.ly.seventeen_shuoba.ui.fragment.ViewingType35Fragment;
import com.ly.seventeen_shuoba.ui.fragment.ViewingType97Fragment;
import com.ly.seventeen_shuoba.ui.fragment.WritingFragment;
import com.ly.seventeen_shuoba.utils.StatusCallback;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.NoTouchViewPager;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class ExamViewingActivity extends BaseActivity {

    @BindView(R.id.rv_scantron)
    RecyclerView mRvScantron;
    @BindView(R.id.rl_scantron)
    RelativeLayout mRlScantron;
    @BindView(R.id.vp_layout)
    NoTouchViewPager mVpLayout;
    @BindView(R.id.tv_exam_name)
    TextView mTvExamName;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.tv_last)
    TextView mTvLast;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_write_progress)
    TextView mTvWriteProgress;
    @BindView(R.id.tv_write_count)
    TextView mTvWriteCount;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.view_2)
    TextView mView2;
    @BindView(R.id.view_3)
    TextView mView3;
    @BindView(R.id.view_4)
    LinearLayout mView4;
    @BindView(R.id.view_5)
    View mView5;
    @BindView(R.id.tv_back)
    TextView mTvBack;

    /**
     * The exam bean from the intent. Its sub-question beans are changed in place: type ids are
     * filled in, `QuestionOrder` numbers and answers are set. Every counter and upload in this
     * activity reads those same beans.
     */
    private ExamByIdBean.DataBean examBean;
    /**
     * Read from the "deleteExam" extra. `loadExam` starts a new record on 0, restarts on 1, and on
     * anything else, including the -1 default, loads saved answers.
     */
    private int examMode;
    /**
     * The id of the student's exam record on the server. It comes from the intent and is replaced
     * by the result of `startExam` or `restartExam`. It is sent with every answer upload and with
     * the end-exam call.
     */
    private int studentExamId;
    /**
     * The count given by the caller in the intent. It is only forwarded in the start and restart
     * payloads. The count shown on screen is `questionCount`, which is computed.
     */
    private int declaredQuestionCount;
    /**
     * Pager pages in display order. Most big questions add one fragment, but type 129 adds one per
     * sub-question, so a page index is not a big-question index.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentListPagerAdapter2 adapter;
    /**
     * The total number of sub-questions across all big questions, set by `setupViewPager`. It is
     * the denominator in both progress labels.
     */
    private int questionCount;
    /**
     * Created on the activity's thread. `onEvent(ViewingUpdateProgressEvent)` uses it to defer the
     * recount, and `onDestroy` clears it.
     */
    public Handler handler = new Handler();
    private BigQuestionAdapter3 scantronAdapter;
    private int examId;
    private String userId;
    private String studentId;
    private String username;
    private int resourceId;
    public  int homeworkId;
    private int classId;
    private int schoolId;
    /**
     * Overwritten with each voice-question file path. The upload itself reads the file from the
     * `ExamErrBean`, not from this field.
     */
    private File audioFile;
    /**
     * During submit, holds the sub-questions the server has no answer for yet. Its size is the
     * target that `onUploadCounted` compares `uploadedCount` against.
     */
    private List<SubQuestionListBean> subQuestions = new ArrayList<>();
    private MessageDialog loadingDialog;
    /**
     * The number of confirmed auto uploads in the current submit. `submitExam` resets it to 0, and
     * only uploads made with `isAuto` true increase it.
     */
    private int uploadedCount;
    /**
     * A static monitor guarding the increment and target check in `onUploadCounted`, so two
     * confirmations cannot both miss or both hit the final count.
     */
    private static final Object lock = new Object();

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_viewing, null, false);
    }

    @Override
    public void initView() {
        qiu.niorgai.StatusBarCompat.translucentStatusBar(this, true);
        StatusBarHelper.setStatusBarMode(this, true);
        // Sets the video player's default orientation to sensor landscape, to match
        // `getOrientationPortrait` returning false.
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        userId = SharedPreferencesUtil.getString2(this, "userId");
        Intent intent = getIntent();
        examBean = (ExamByIdBean.DataBean) intent.getSerializableExtra("examBean");
        // The "deleteExam" extra selects the mode used by `loadExam`; its name is kept as the
        // caller sends it.
        examMode = intent.getIntExtra("deleteExam", -1);
        studentExamId = intent.getIntExtra("studentExamId", -1);
        examId = intent.getIntExtra("examId", -1);
        resourceId = intent.getIntExtra("resourceId", -1);
        declaredQuestionCount = intent.getIntExtra("questionCount", -1);
        homeworkId = intent.getIntExtra("homeworkId",0);
        studentId = SharedPreferencesUtil.getString2(this, "student");
        username = SharedPreferencesUtil.getString2(this, "username");
        mTvExamName.setText(examBean.getName());
        List classInfoBeans = SharedPreferencesUtil.getSerializableList(this, "classList");
        int indexId = intent.getIntExtra("classId", 0);
        // The intent's class id is used only when more than one class is stored and the extra is
        // non-zero. Otherwise the stored class id is used, with -1 when it is absent. A -1 class
        // or school id makes the start and restart calls send the payload without class fields.
        if(classInfoBeans.size()>1&&(indexId!=0)){
            classId = indexId;
        }else {
            classId = SharedPreferencesUtil.getInt2(this, "classId", -1);
        }
        schoolId = SharedPreferencesUtil.getInt2(this, "schoolId", -1);

        List<ExamByIdBean.DataBean.BigQuestionlistBean> list = examBean.getBigQuestionlist();
        for (int i = 0; i < list.size(); i++) {
            ExamByIdBean.DataBean.BigQuestionlistBean bigQuestionlistBean = list.get(i);
            for (int j = 0; j < bigQuestionlistBean.getSubQuestionList().size(); j++) {
                SubQuestionListBean subQuestionListBean = bigQuestionlistBean.getSubQuestionList().get(j);
                // A sub-question with type id 0 inherits its big question's type. The answer-type
                // checks later switch on the sub-question's type id, so this must happen before
                // any counting or upload.
                if (subQuestionListBean.getQuestionTypeId() == 0) {
                    subQuestionListBean.setQuestionTypeId(bigQuestionlistBean.getQuestionType());
                }
            }
        }

        // The exam bean is prepared, so the server record can now be opened or loaded.
        loadExam();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending progress recounts, so none of them touches views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ViewingUpdateProgressEvent event) {
        // The handler is already on the main thread; posting defers the recount until the current
        // event dispatch has returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int count = 0;
                    for (int i = 0; i < examBean.getBigQuestionlist().size(); i++) {
                        loop:
                        for (int j = 0; j < examBean.getBigQuestionlist().get(i).SubQuestionList.size(); j++) {
                            SubQuestionListBean subQuestionListBean = examBean.getBigQuestionlist().get(i).SubQuestionList.get(j);
                            if (!TextUtils.isEmpty(subQuestionListBean.mMyOptionAnswer)) {
                                if (subQuestionListBean.getQuestionTypeId() == 128 || subQuestionListBean.getQuestionTypeId() == 130) {
                                    JSONArray array = new JSONArray(subQuestionListBean.mMyOptionAnswer);
                                    for (int k = 0; k < array.length(); k++) {
                                        if (!TextUtils.isEmpty((String) array.get(k))) {
                                            count++;
                                            continue loop;
                                        }
                                    }
                                } else {
                                    count++;
                                }
                            }
                        }
                    }

                    // Shown as answered over total; for example, 3 answered out of 12 reads
                    // "3/12".
                    mTvProgress.setText(count + "/" + questionCount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.tv_back, R.id.tv_next, R.id.tv_last, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Hides the answer-sheet overlay and returns to the current page.
                mRlScantron.setVisibility(View.GONE);
                break;
            case R.id.tv_last:
                int index = mVpLayout.getCurrentItem();
                if (index == 0) {
                    Toast.makeText(this, "已经是第一大题", Toast.LENGTH_SHORT).show();
                } else {
                    mVpLayout.setCurrentItem(index - 1);
                }
                break;
            case R.id.tv_next:
                // On the last page, the "next" button opens the answer sheet instead of moving on.
                if (fragments.size() > mVpLayout.getCurrentItem() + 1) {
                    mVpLayout.setCurrentItem(mVpLayout.getCurrentItem() + 1);
                } else {
                    showScantron();
                }
                break;
            case R.id.tv_submit:
                // Starts the submit flow: a loading dialog, a history fetch, uploads of whatever
                // is missing, and then the end-exam call.
                submitExam();
                break;
        }
    }

    @Override
    protected void reLoad() {
        // A retry repeats the same mode-dependent request as the first load.
        loadExam();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadEvent event) {
        handleUploadEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NextQuestionEvent event) {
        // Unlike the "next" button, this event does nothing on the last page.
        if (fragments.size() > mVpLayout.getCurrentItem() + 1) {
            mVpLayout.setCurrentItem(mVpLayout.getCurrentItem() + 1);
        }
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    @Override
    public boolean getOrientationPortrait() {
        return false;
    }

    /**
     * Returns 0 until the pager view is bound.
     */
    public int getCurrentPosition() {
        if (mVpLayout != null) {
            return mVpLayout.getCurrentItem();
        }
        return 0;
    }

    /**
     * Needs `setupViewPager` to have run first, because `scantronAdapter` is created there.
     */
    public void showScantron() {
        try {
            // Refreshes the sheet so per-question states changed since the last opening are shown.
            scantronAdapter.notifyDataSetChanged();
            mRlScantron.setVisibility(View.VISIBLE);
            mRlScantron.requestFocus();
            // Asks fragments to close the soft keyboard while the overlay is on screen.
            EventBus.getDefault().post(new HideKeyboardEvent());

            int writeCount = 0;
            for (int i = 0; i < examBean.getBigQuestionlist().size(); i++) {
                loop:
                for (int j = 0; j < examBean.getBigQuestionlist().get(i).SubQuestionList.size(); j++) {
                    SubQuestionListBean subQuestionListBean = examBean.getBigQuestionlist().get(i).SubQuestionList.get(j);
                    if (!TextUtils.isEmpty(subQuestionListBean.mMyOptionAnswer)) {
                        if (subQuestionListBean.getQuestionTypeId() == 128 || subQuestionListBean.getQuestionTypeId() == 130) {
                            JSONArray array = new JSONArray(subQuestionListBean.mMyOptionAnswer);
                            for (int k = 0; k < array.length(); k++) {
                                if (!TextUtils.isEmpty((String) array.get(k))) {
                                    writeCount++;
                                    continue loop;
                                }
                            }
                        } else {
                            writeCount++;
                        }
                    }
                }
            }
            // Only the answered count is rewritten here; the " / total" part was set once in
            // `setupScantron`.
            mTvWriteProgress.setText(writeCount + "");
        } catch (JSONException e) {
        }
    }

    private void loadExam() {
        // Chooses how the server record is obtained. Each branch ends in `setupViewPager` once its
        // request succeeds.
        if (examMode == 0) {
            startExam();
        } else if (examMode == 1) {
            restartExam();
        } else {
            loadHistoryAnswers();
        }
    }

    private void setupScantron() {
        // The answer sheet lists the big questions and their sub-questions straight from the exam
        // bean, so it reflects answers stored on those beans.
        scantronAdapter = new BigQuestionAdapter3(R.layout.item_scantron, examBean.getBigQuestionlist());
        mRvScantron.setLayoutManager(new LinearLayoutManager(this));
        mRvScantron.setAdapter(scantronAdapter);
        mTvWriteProgress.setText("0");
        // Written once; `questionCount` must already be set, which `setupViewPager` does before
        // calling this method.
        mTvWriteCount.setText(" / " + questionCount);

        scantronAdapter.setItemClickListener(new BigQuestionAdapter3.SubItemClickListener() {
            @Override
            public void onSubItemClick(int position, int subPosition) {
                // Converts a (big question, sub-question) pair into a pager page. Each big
                // question before the clicked one adds one page, or its sub-question count if it
                // is type 129. Within the clicked big question, only type 129 adds `subPosition`.
                // For example, with big questions [type 2, type 129 with 3 subs, type 50],
                // clicking (2, 0) gives 1 + 3 = page 4, and clicking (1, 2) gives 1 + 2 = page 3,
                // which is the third link-line page.
                int pages = 0;
                for (int i = 0; i < position + 1; i++) {
                    ExamByIdBean.DataBean.BigQuestionlistBean bean = examBean.getBigQuestionlist().get(i);
                    if (bean.getQuestionType() == 129) {
                        if (i < position) {
                            pages += bean.SubQuestionList.size();
                        } else {
                            for (int j = 0; j < subPosition; j++) {
                                pages++;
                            }
                        }
                    } else if (i != position) {
                        pages++;
                    }
                }
                mVpLayout.setCurrentItem(pages);

                ExamByIdBean.DataBean.BigQuestionlistBean bean = examBean.getBigQuestionlist().get(position);
                // Tells fragments which question to focus. It carries the big question's
                // `QuestionOrder` and the sub-question position.
                EventBus.getDefault().post(new WriteSelectEvent(bean.QuestionOrder, subPosition));

                // Closes the sheet after jumping.
                mRlScantron.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Pass `isContinue` as true when answers have been loaded from history, so the progress label
     * counts them. Pass false for a fresh or restarted exam, where progress starts at 0.
     */
    private void setupViewPager(boolean isContinue) {
        try {
            mStateLayout.showSuccessView();
            // Numbers sub-questions from 1 across the whole exam, in big-question order. For
            // example, big questions with 3 and 2 sub-questions get orders 1 to 5, and
            // `questionCount` becomes 5.
            int num = 1;
            for (int i = 0; i < examBean.getBigQuestionlist().size(); i++) {
                for (int j = 0; j < examBean.getBigQuestionlist().get(i).SubQuestionList.size(); j++) {
                    examBean.getBigQuestionlist().get(i).SubQuestionList.get(j).QuestionOrder = num++;
                }
            }
            questionCount = num - 1;

            if (isContinue) {
                int count = 0;
                for (int i = 0; i < examBean.getBigQuestionlist().size(); i++) {
                    loop:
                    for (int j = 0; j < examBean.getBigQuestionlist().get(i).SubQuestionList.size(); j++) {
                        SubQuestionListBean subQuestionListBean = examBean.getBigQuestionlist().get(i).SubQuestionList.get(j);
                        if (!TextUtils.isEmpty(subQuestionListBean.mMyOptionAnswer)) {
                            if (subQuestionListBean.getQuestionTypeId() == 128 || subQuestionListBean.getQuestionTypeId() == 130) {
                                JSONArray array = new JSONArray(subQuestionListBean.mMyOptionAnswer);
                                for (int k = 0; k < array.length(); k++) {
                                    if (!TextUtils.isEmpty((String) array.get(k))) {
                                        count++;
                                        continue loop;
                                    }
                                }
                            } else {
                                count++;
                            }
                        }
                    }
                }

                mTvProgress.setText(count + "/" + questionCount);
            } else {
                mTvProgress.setText("0/" + questionCount);
            }

            // Runs after `questionCount` is known, because the sheet shows it as the total.
            setupScantron();

            int index = 0;
            for (int i = 0; i < examBean.getBigQuestionlist().size(); i++) {

                ExamByIdBean.DataBean.BigQuestionlistBean bean = examBean.getBigQuestionlist().get(i);

                Bundle bundle = new Bundle();
                bundle.putSerializable("data", bean);
                // "position" is the big-question index, not the pager page index. `index` goes up
                // once per big question, even when that question adds several pages or none.
                bundle.putInt("position", index);

                // The big question's type picks the fragment class. Types not listed add no page.
                switch (bean.getQuestionType()) {
                    case 2:
                    case 41:
                        Fragment fragment = new ViewingReadAloudFragment();
                        fragment.setArguments(bundle);
                        fragments.add(fragment);
                        break;
                    case 12:
                    case 16:
                    case 125:
                        Fragment type16Fragment = new ViewingType16Fragment();
                        type16Fragment.setArguments(bundle);
                        fragments.add(type16Fragment);
                        break;
                    case 35:
                        Fragment type35Fragment = new ViewingType35Fragment();
                        type35Fragment.setArguments(bundle);
                        fragments.add(type35Fragment);
                        break;
                    case 50:
                        Fragment fillBlankFragment = new FillInBlankFragment();
                        fillBlankFragment.setArguments(bundle);
                        fragments.add(fillBlankFragment);
                        break;
                    case 97:
                        Fragment fragmentPicJudge = new ViewingType97Fragment();
                        fragmentPicJudge.setArguments(bundle);
                        fragments.add(fragmentPicJudge);
                        break;
                    case 43:
                        Fragment fragmentDrag = new DragFillBlankFragment();
                        fragmentDrag.setArguments(bundle);
                        fragments.add(fragmentDrag);
                        break;
                    case 129:
                        // one page per sub question
                        for (int k = 0; k < examBean.getBigQuestionlist().get(i).SubQuestionList.size(); k++) {
                            // Each link-line page gets the whole big question plus its own
                            // "subIndex". All of them share the same "position". For example, a
                            // type-129 question at index 1 with 3 subs gives 3 pages with position
                            // 1 and subIndex 0, 1 and 2.
                            Fragment linkLineFragment = new ViewingLinkLineFragment();
                            Bundle linkLineBundle = new Bundle();
                            linkLineBundle.putSerializable("data", bean);
                            linkLineBundle.putInt("position", index);
                            linkLineBundle.putInt("subIndex", k);
                            linkLineFragment.setArguments(linkLineBundle);
                            fragments.add(linkLineFragment);
                        }
                        break;
                    //作文
                    case 31:
                        Fragment fragmentWriting = new WritingFragment();
                        fragmentWriting.setArguments(bundle);
                        fragments.add(fragmentWriting);
                        break;
                    default:
                        break;
                }
                index++;
            }
            mStateLayout.showSuccessView();
            // The adapter is built from the finished list, so the page order is fixed here.
            adapter = new FragmentListPagerAdapter2(getSupportFragmentManager(), fragments);
            mVpLayout.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadHistoryAnswers() {
        // Fetches up to 1000 saved answers for this exam record and copies them onto the matching
        // sub-question beans before building the pager.
        sSharedApi.getExamHistroyList(true, userId, studentExamId, 1000).compose(RxSchedulers.applySchedulers(this)).subscribe(new ActivitySubscriber<ExamHistroyBean>(this) {
            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                // Shows the error view; `reLoad` can then retry through `loadExam`.
                mStateLayout.showErrorView();
            }

            @Override
            public void onSuccess(ExamHistroyBean histroyBean) {
                if (histroyBean.getCode() == 200) {
                    List<ExamHistroyBean.ResultBean.DataBean> data = histroyBean.getResult().getData();
                    for (int i = 0; i < data.size(); i++) {
                        ExamHistroyBean.ResultBean.DataBean dataBean = data.get(i);
                        int id = dataBean.getQuestionId();
                        int type = dataBean.getQuestionType();
                        loop:
                        for (ExamByIdBean.DataBean.BigQuestionlistBean beam : examBean.getBigQuestionlist()) {
                            List<SubQuestionListBean> list = beam.getSubQuestionList();
                            for (int index = 0; index < list.size(); index++) {
                                SubQuestionListBean bean = list.get(index);
                                if (id == bean.getId()) {
                                    bean.setFinish(true);
                                    // Uses the text answer when there is one, and otherwise the
                                    // audio answer, so voice questions carry their recording
                                    // reference as their answer.
                                    bean.setMyOptionAnswer(TextUtils.isEmpty(dataBean.getAnswerContent()) ? dataBean.getAnswerAudio() : dataBean.getAnswerContent());
                                    // For the listed types, the big question is marked finished
                                    // once every sub-question in it is finished. If any
                                    // sub-question is still unfinished, the search stops and the
                                    // big question stays open.
                                    if (type == 12 || type == 22 || type == 35 || type == 36 ||
                                            type == 37 || type == 43 || type == 50 || type == 49 ||
                                            type == 54 || type == 56 || type == 125) {
                                        for (int j = 0; j < list.size(); j++) {
                                            if (!list.get(j).isFinish()) {
                                                break loop;
                                            }
                                        }
                                        beam.setFinish(true);
                                        break loop;
                                    } else {
                                        break loop;
                                    }
                                }
                            }
                        }
                    }
                    // Runs only on a 200 code. Any other code leaves the pager unbuilt.
                    setupViewPager(true);
                }
            }
        });
    }

    private void startExam() {
        // The maximum score is the sum of all sub-question scores, sent with the start request.
        float score = 0;
        for (ExamByIdBean.DataBean.BigQuestionlistBean beam : examBean.getBigQuestionlist()) {
            for (SubQuestionListBean subQuestionListBean : beam.getSubQuestionList()) {
                score += subQuestionListBean.getScore();
            }
        }
        long currentTime = System.currentTimeMillis();
        // Formats the local time with milliseconds and a numeric zone offset, the format used by
        // every timestamp in this activity.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
        String time = sdf.format(new Date(currentTime));
        String temp;

        Gson gson = new Gson();
        if (classId == -1 || schoolId == -1) {
            // `getTimeTotal()` is multiplied by 60, so 30 is sent as 1800. `Integer.parseInt`
            // throws NumberFormatException if the stored user id is not numeric.
            StartExamBeanJsonNoClassId beanJson = new StartExamBeanJsonNoClassId(resourceId, examId, time, examBean.getTimeTotal() * 60, "1", score, declaredQuestionCount, Integer.parseInt(userId), studentId, username, homeworkId);
            temp = gson.toJson(beanJson);
        } else {
            StartExamBeanJson beanJson = new StartExamBeanJson(resourceId, examId, time, examBean.getTimeTotal() * 60, "1", score, declaredQuestionCount, Integer.parseInt(userId), studentId, classId, schoolId, username, 2, homeworkId);
            temp = gson.toJson(beanJson);
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), temp);
        sSharedApi.startExam(requestBody).compose(RxSchedulers.applySchedulers(this)).subscribe(new ActivitySubscriber<OpenExamBean>(this) {
            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                mStateLayout.showErrorView();
            }

            @Override
            public void onSuccess(OpenExamBean openExamBean) {
                if (openExamBean.getCode() == 200) {
                    // The new record id; all later uploads and the end-exam call use it.
                    studentExamId = openExamBean.getResult();
                    setupViewPager(false);
                }
            }
        });
    }

    private void submitExam() {
        // The dialog is created once and reused on repeated submits.
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(this);
        }
        loadingDialog.setMessage("提交中");
        loadingDialog.showDialog();
        // Clears the subscriptions registered in `upStudentScore3`, so audio score calls from an
        // earlier submit are dropped before counting restarts at 0.
        mCompositeSubscription.clear();
        uploadedCount = 0;
        uploadUnsubmittedAnswers();
    }

    private void uploadUnsubmittedAnswers() {
        // Asks the server which answers it already holds, so only missing questions are uploaded
        // before ending.
        sSharedApi
                .getExamHistroyList(true, userId, studentExamId, 1000)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<ExamHistroyBean>(this) {
                       @Override
                       public void onFailure(Throwable e) {
                           super.onFailure(e);
                           // On a failed fetch the dialog is closed and nothing is submitted; the
                           // user can press submit again.
                           if (loadingDialog != null) {
                               loadingDialog.dismissDialog();
                           }
                       }

                       @Override
                       public void onSuccess(ExamHistroyBean histroyBean) {
                           if (histroyBean != null && histroyBean.getCode() == 200) {
                               List<ExamHistroyBean.ResultBean.DataBean> uploadedData = histroyBean.getResult().getData();
                               // Rebuilt on each submit from the current exam bean. Type ids are
                               // filled in again in case a sub-question still has 0.
                               subQuestions.clear();
                               for (ExamByIdBean.DataBean.BigQuestionlistBean bigQuestionBean : examBean.getBigQuestionlist()) {
                                   int bigQuestionTypeId = bigQuestionBean.getQuestionType();
                                   for (SubQuestionListBean subQuestionBean : bigQuestionBean.getSubQuestionList()) {
                                       if (subQuestionBean.getQuestionTypeId() == 0) {
                                           subQuestionBean.setQuestionTypeId(bigQuestionTypeId);
                                       }
                                       subQuestions.add(subQuestionBean);
                                   }
                               }

                               // A full upload is only needed when there are more local
                               // sub-questions than saved answers. Otherwise the exam is ended at
                               // once.
                               if (subQuestions.size() > uploadedData.size()) {
                                   // keep only the questions the server has no answer for
                                   Iterator<SubQuestionListBean> iterator = subQuestions.iterator();
                                   while (iterator.hasNext()) {
                                       int questionId = iterator.next().getId();
                                       for (int i = 0; i < uploadedData.size(); i++) {
                                           if (uploadedData.get(i).getQuestionId() == questionId) {
                                               iterator.remove();
                                               break;
                                           }
                                       }
                                   }
                                   // Tells fragments to stop their own uploads, so they do not
                                   // overlap with this batch.
                                   EventBus.getDefault().post(new StopUploadEvent());

                                   // Every remaining question is uploaded with `isAuto` true. Each
                                   // confirmed upload calls `onUploadCounted`, and the last one
                                   // triggers `submitEndExam`.
                                   for (int i = 0; i < subQuestions.size(); i++) {
                                       SubQuestionListBean subQuestionListBean = subQuestions.get(i);
                                       int questionTypeId = subQuestionListBean.getQuestionTypeId();
                                       // question types answered with a voice recording
                                       if (questionTypeId == 1 || questionTypeId == 2 || questionTypeId == 3 || questionTypeId == 5
                                               || questionTypeId == 6 || questionTypeId == 19 || questionTypeId == 39
                                               || questionTypeId == 41 || questionTypeId == 42 || questionTypeId == 53
                                               || questionTypeId == 54 || questionTypeId == 66 || questionTypeId == 67
                                               || questionTypeId == 68) {
                                           // The recording path is the cache directory, then
                                           // "/voice/", then the user id and question id joined
                                           // without a separator. For example, user "7" and
                                           // question 15 give "715.mp3".
                                           audioFile = new File(getExternalCacheDir().getAbsolutePath() + "/voice/" + userId + subQuestionListBean.getId() + ".mp3");
                                           if (questionTypeId == 54) {
                                               ExamErrBean bean = new ExamErrBean(audioFile, null, subQuestionListBean.getRightAnswer(), 3, userId, examId, subQuestionListBean.getId(), 54,
                                                       subQuestionListBean.getBigQuestionId(), subQuestionListBean.getScoreInterType(), (float) subQuestionListBean.getScore(), subQuestionListBean.questionIndex);
                                               uploadAudio(bean, true);
                                           } else {
                                               ExamErrBean bean = new ExamErrBean(audioFile, null, subQuestionListBean.getRightAnswer(), 3, userId, examId, subQuestionListBean.getId(), questionTypeId,
                                                       subQuestionListBean.getBigQuestionId(), subQuestionListBean.getScoreInterType(), (float) subQuestionListBean.getScore(), subQuestionListBean.questionIndex);
                                               uploadAudio(bean, true);
                                           }
                                       } else {
                                           uploadAnswer(subQuestionListBean, true);
                                       }
                                   }
                               } else {
                                   submitEndExam();
                               }
                           }
                       }
                   }
                );
    }

    /**
     * Closes the server record with the current time as its end time.
     */
    private void submitEndExam() {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
        String temp;
        String endTime = sdf.format(new Date());
        EndExamBeanJson beanJson = new EndExamBeanJson(studentExamId, endTime);
        temp = new Gson().toJson(beanJson);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), temp);

        sSharedApi.EndExamBean(studentExamId, requestBody).compose(RxSchedulers.applySchedulers(this)).subscribe(new ActivitySubscriber<EndExamBean>(this) {
            @Override
            public void onSuccess(EndExamBean endExamBean) {
                // The dialog is closed on any successful response, including a non-200 code.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismissDialog();
                }
                if (endExamBean.getCode() == 200) {
                    // On success, it posts the Integer 1 and an ExamCountEvent for other screens,
                    // then finishes this activity.
                    EventBus.getDefault().post(1);
                    EventBus.getDefault().post(new ExamCountEvent());
                    finish();
                }
            }
        });
    }

    /**
     * Mirrors `startExam`, but calls the restart endpoint with the existing record id.
     */
    private void restartExam() {
        float score = 0;
        for (ExamByIdBean.DataBean.BigQuestionlistBean beam : examBean.getBigQuestionlist()) {
            for (SubQuestionListBean subQuestionListBean : beam.getSubQuestionList()) {
                score += subQuestionListBean.getScore();
            }
        }
        long currentTime = System.currentTimeMillis();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
        String time = sdf.format(new Date(currentTime));
        String temp;

        Gson gson = new Gson();
        if (classId == -1 || schoolId == -1) {
            StartExamBeanJsonNoClassId beanJson = new StartExamBeanJsonNoClassId(resourceId, examId, time, examBean.getTimeTotal() * 60, "1", score, declaredQuestionCount, Integer.parseInt(userId), studentId, username,homeworkId);
            temp = gson.toJson(beanJson);
        } else {
            StartExamBeanJson beanJson = new StartExamBeanJson(resourceId, examId, time, examBean.getTimeTotal() * 60, "1", score, declaredQuestionCount, Integer.parseInt(userId), studentId, classId, schoolId, username, 2, homeworkId);
            temp = gson.toJson(beanJson);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), temp);
        // The restart request carries the existing `studentExamId` in its path, and the server
        // returns a new id.
        sSharedApi.reStartExam(studentExamId, requestBody).compose(RxSchedulers.applySchedulers(this)).subscribe(new ActivitySubscriber<RestartBean>(this) {
            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                mStateLayout.showErrorView();
            }

            @Override
            public void onSuccess(RestartBean restartBean) {
                if (restartBean.getCode() == 200) {
                    studentExamId = restartBean.getResult();
                    for (int i = 0; i < examBean.getBigQuestionlist().size(); i++) {
                        ExamByIdBean.DataBean.BigQuestionlistBean bigQuestionlistBean = examBean.getBigQuestionlist().get(i);
                        for (int j = 0; j < bigQuestionlistBean.getSubQuestionList().size(); j++) {
                            // Clears each sub-question's locally stored answer, whose key is the
                            // user id, question id and "myOptionAnswer", so the restarted exam
                            // starts blank.
                            SharedPreferencesUtil.putString(ExamViewingActivity.this, userId + bigQuestionlistBean.getSubQuestionList().get(j).getId() + "myOptionAnswer", "");
                        }
                    }
                    setupViewPager(false);
                }
            }
        });
    }

    /**
     * 显示无网络错误
     */
    private void showNetworkError() {

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("请检查网络连接是否正常");
        builder.setCancelable(true);//设置是否可以取消
        builder.setPositiveButton("好的", (dialog, which) -> {
            dialog.dismiss();

        });

        // Any exception thrown by `show` is caught and printed, so a dialog that cannot be shown
        // does not crash the activity.
        AlertDialog dialog = builder.create();//创建
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles one answer that a fragment sent. `isAuto` is false here, so the upload is not
     * counted toward a submit.
     */
    private void handleUploadEvent(UploadEvent event) {
        SubQuestionListBean subQuestionListBean = event.subBean;
        int questionTypeId = subQuestionListBean.getQuestionTypeId();
        // question types answered with a voice recording
        if (questionTypeId == 1 || questionTypeId == 2 || questionTypeId == 3 || questionTypeId == 5
                || questionTypeId == 6 || questionTypeId == 19 || questionTypeId == 39 || questionTypeId == 41
                || questionTypeId == 42 || questionTypeId == 53 || questionTypeId == 54 || questionTypeId == 66
                || questionTypeId == 67 || questionTypeId == 68) {
            // Uses the same cache path rule as the submit flow: user id followed by question id,
            // with ".mp3".
            audioFile = new File(getExternalCacheDir().getAbsolutePath() + "/voice/" + userId + subQuestionListBean.getId() + ".mp3");
            ExamErrBean bean = new ExamErrBean(audioFile, null, subQuestionListBean.getRightAnswer(), 3, userId, examId, subQuestionListBean.getId(), questionTypeId,
                    subQuestionListBean.getBigQuestionId(), subQuestionListBean.getScoreInterType(), (float) subQuestionListBean.getScore(), subQuestionListBean.questionIndex);
            uploadAudio(bean, false);
        } else {
            uploadAnswer(subQuestionListBean, false);
        }
    }

    /**
     * Sends a non-voice answer. Pass `isAuto` as true only from the submit flow, where a confirmed
     * upload is counted.
     */
    public void uploadAnswer(SubQuestionListBean subBean, boolean isAuto) {
        Log.e("ExamViewingActivity", "upListenerAnswer: 是否走到过这里");
        // Used for both the start and end time of the answer, since a text answer has no recording
        // span.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
        String temp;
        Gson gson = new Gson();
        int questionId = subBean.getId();
        String answer = subBean.getMyOptionAnswer();
        int questionTypeId = subBean.getQuestionTypeId();
        // An empty answer for types 128 and 130 becomes an array of empty strings, one per
        // expected answer. For example, a right answer of `["a","b","c"]` gives `["","",""]`. The
        // progress counters still treat that as unanswered.
        if ((questionTypeId == 128 || questionTypeId == 130) && TextUtils.isEmpty(answer)) {
            // unanswered blanks are sent as one empty string per expected answer
            JsonArray arr = gson.fromJson(subBean.getRightAnswer(), JsonArray.class);
            JSONArray array = new JSONArray();
            for (int i = 0; i < arr.size(); i++) {
                array.put("");
            }
            answer = array.toString();
        } else if (questionTypeId == 97 && !TextUtils.isEmpty(answer) && answer.length() != 1) {
            ArrayList<String> list = new ArrayList<>();
            char[] chars = answer.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                list.add("" + chars[i]);
            }
            Collections.sort(list);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                builder.append(list.get(i));
            }
            answer = builder.toString();
        }
        // Stores the normalised answer back on the bean, so the counters and the answer sheet see
        // the same value that was sent.
        subBean.mMyOptionAnswer = answer;
        long l = System.currentTimeMillis();
        String time = sdf.format(new Date(l));
        // A text answer is sent with an empty audio URL and the answer string. Audio uploads do
        // the reverse.
        UpStudentScoreBeanJson beanJson = new UpStudentScoreBeanJson(studentExamId, subBean.getBigQuestionId(), questionId, questionTypeId, "", answer,
                time, time, subBean.questionIndex, (float) subBean.getScore(), userId, SharedPreferencesUtil.getString2(this, "student"), SharedPreferencesUtil.getString2(this, "username"));
        temp = gson.toJson(beanJson);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), temp);
        sSharedApi.againUpStudentScore(requestBody).compose(RxSchedulers.applySchedulers(this)).subscribe(new ActivitySubscriber<UpStudentScoreBean>(this) {
            @Override
            public void onSuccess(UpStudentScoreBean upStudentScoreBean) {
                // Only confirmed auto uploads count; a non-200 code leaves the submit waiting.
                if (upStudentScoreBean.getCode() == 200 && isAuto) {
                    onUploadCounted();
                }
            }
        });

    }

    /**
     * 上传音频
     */
    private void uploadAudio(ExamErrBean teacherSubResultBean, boolean isAuto) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
        String startTime = sdf.format(new Date());
        File audioFile = teacherSubResultBean.getAudioFile();
        // A missing recording still reaches the server, with an empty URL, so the question is
        // still counted during a submit.
        if (audioFile.exists()) {
            SimpleDateFormat sdf_2 = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            long l = System.currentTimeMillis();
            Date date = new Date(l);
            StringBuilder builder = new StringBuilder();
            // The object key is "Upload/", the day as yyyyMMdd, the user id, the record id, and
            // then big-question id, question id and millisecond time joined by "-", ending in
            // ".mp3". The time part keeps keys distinct between attempts.
            String objectKey = builder
                    .append("Upload/")
                    .append(sdf_2.format(date))
                    .append("/")
                    .append(userId)
                    .append("/")
                    .append(studentExamId)
                    .append("/")
                    .append(teacherSubResultBean.getBigQuestionId())
                    .append("-")
                    .append(teacherSubResultBean.getQuestionId())
                    .append("-")
                    .append(l)
                    .append(".mp3")
                    .toString();
            OssUploader.getInstance(this).uploadToOss(this, audioFile.getAbsolutePath(), objectKey, new StatusCallback() {
                @Override
                public void onStart() {
                    // The score record with the object URL is posted from `onStart`, not after the
                    // transfer completes.
                    upStudentScore3(teacherSubResultBean, "https://storage.example/" + objectKey, startTime, isAuto);
                }

                @Override
                public void onProgress(int currentSize) {

                }

                @Override
                public void onFinish() {
                    // The uploader's `onFinish` shows the network dialog and closes the loading
                    // dialog.
                    showNetworkError();
                    if (loadingDialog != null) {
                        loadingDialog.dismissDialog();
                    }
                }
            });
        } else {
            upStudentScore3(teacherSubResultBean, "", startTime, isAuto);
        }
    }


    /*提交单个题目到服务器*/
    private void upStudentScore3(ExamErrBean teacherReadBean, String objectUrlStr, String startTime, boolean isAuto) {
        String temp;
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
        String endTime = sdf.format(new Date());
        Log.e("ExamViewingActivity", "getScoreNew: mEndTime=" + endTime);

        // The audio URL is sent with an empty answer string. The question type, number and score
        // come from the `ExamErrBean` built by the caller.
        UpStudentScoreBeanJson beanJson = new UpStudentScoreBeanJson(studentExamId, teacherReadBean.getBigQuestionId(),
                teacherReadBean.getQuestionId(), teacherReadBean.getType(), objectUrlStr, "",
                startTime, endTime,
                teacherReadBean.getQuestionNum(),
                teacherReadBean.getScore(), userId, studentId, username);

        temp = new Gson().toJson(beanJson);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), temp);

        // Goes through a separately built client rather than `sSharedApi`. Its disposables are
        // tracked in `mCompositeSubscription`, so `submitExam` can clear them.
        ApiClient.getInstance("https://gateway.example/").create(ExamApiService.class)
                .upStudentScore(requestBody)
                .compose(ApiClient.transformer)
                .subscribe(new Observer<UpStudentScoreBean>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(UpStudentScoreBean data) {
                        if (data.getCode() == 200 && isAuto) {
                            onUploadCounted();
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // A failed call only closes the dialog and alerts during a submit. Uploads
                        // triggered by events fail silently.
                        if (isAuto && loadingDialog != null) {
                            showNetworkError();
                            loadingDialog.dismissDialog();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the call so a new submit clears it before counting again.
                        mCompositeSubscription.add(d);
                    }
                });

    }

    /**
     * Called once per confirmed auto upload. A question whose upload fails is not counted, so
     * `submitEndExam` is not reached for that submit.
     */
    private void onUploadCounted() {
        synchronized (lock) {
            uploadedCount++;
            // Ends the exam once confirmations equal the remaining-question count. For example,
            // with 3 questions left, the third confirmation closes the dialog and calls
            // `submitEndExam`.
            if (subQuestions.size() == uploadedCount) {
                if(loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismissDialog();
                }
                submitEndExam();
            }
        }
    }
}
