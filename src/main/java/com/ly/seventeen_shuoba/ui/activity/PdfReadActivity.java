/*
 * Shows a reading passage with a five-column grid of sub-questions, lets the student answer them
 * one at a time in a ReadDetailFragment dialog, and submits the homework. Each ReadEvent from a
 * dialog stores the answer locally, uploads it at once, and opens the next question's dialog. The
 * commit button runs uploadAnswers, which walks the list one request at a time, then calls
 * submitHomework with the id returned by the latest successful upload. All paths read and change
 * the shared homework bean and its subQuestionExamList; selectedIndex, currentIndex and
 * loadingDialog hold the rest of the state.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.api.ApiService;
import com.ly.seventeen_shuoba.bean.BaseData;
import com.ly.seventeen_shuoba.bean.ExerciseSubQuestionExamListBean;
import com.ly.seventeen_shuoba.bean.PdfHomeworkBean;
import com.ly.seventeen_shuoba.bean.PdfHomeworkJson;
import com.ly.seventeen_shuoba.bean.ReadEvent;
import com.ly.seventeen_shuoba.bean.SubQuestionExamListBean;
import com.ly.seventeen_shuoba.bean.UpPicHomeworkBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.SubQuestionScoreAdapter;
import com.ly.seventeen_shuoba.ui.dialogfragment.ReadDetailFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import qiu.niorgai.StatusBarCompat;

public class PdfReadActivity extends BaseActivity {

    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRlHead)
    RelativeLayout mRlHead;
    @BindView(R.id.mIvImg)
    ImageView mIvImg;
    @BindView(R.id.mTvContent)
    TextView mTvContent;
    @BindView(R.id.mRvBottom)
    RecyclerView mRvBottom;
    @BindView(R.id.mTvCheck)
    TextView mTvCheck;
    @BindView(R.id.mTvCommit)
    TextView mTvCommit;
    @BindView(R.id.mLlBtn)
    LinearLayout mLlBtn;
    @BindView(R.id.mRlBottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.mSvLayout)
    ScrollView mSvLayout;
    @BindView(R.id.mView)
    View mView;
    @BindView(R.id.mViews)
    View mViews;
    @BindView(R.id.mIvBack)
    ImageView mIvBack;
    private SubQuestionScoreAdapter bottomAdapter;
    /**
     * Position of the sub-question whose dialog was last opened, either by a tap or by the
     * auto-advance in onEvent.
     */
    private int selectedIndex = 0;
    /**
     * Read from the "bean" extra in initView. Its subQuestionExamList is the same list the grid
     * adapter shows, so changes to its entries appear after notifyDataSetChanged.
     */
    private PdfHomeworkBean.ResultBean.DataBean homework;
    private MessageDialog loadingDialog;
    /**
     * Cursor of the upload chain in uploadAnswers. It is reset to 0 on each commit and advanced
     * only after an entry is skipped or uploaded successfully.
     */
    private int currentIndex;

    /**
     * The bean goes in as a Serializable extra under "bean", which initView reads back with
     * getSerializableExtra.
     */
    public static void launch(Context context, PdfHomeworkBean.ResultBean.DataBean mHomeworkBean) {
        Intent intent = new Intent(context, PdfReadActivity.class);
        intent.putExtra("bean", mHomeworkBean);
        context.startActivity(intent);
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    @Override
    protected View getSuccView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_pdf_read, null, false);
        return inflate;
    }

    @Override
    protected void reLoad() {

    }

    @Override
    protected void initView() {
        mStateLayout.showSuccessView();
        // The status-bar spacer is sized to the real status bar height because the next line makes
        // the bar translucent, so content would otherwise draw under it.
        mViews.getLayoutParams().height = CommonUtils.getStatusBarHeight(this);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarHelper.setLightMode(PdfReadActivity.this, true);
        // Requires the extra set by launch, because the bean is dereferenced on the next lines.
        homework = (PdfHomeworkBean.ResultBean.DataBean) getIntent().getSerializableExtra("bean");
        mTvTitle.setText(homework.qTitle);
        String replace = homework.qContent.replace("\n", "\n　　");
        mTvContent.setText("　　" + replace);
        // The adapter receives the bean's own list and the submitted flag.
        bottomAdapter = new SubQuestionScoreAdapter(R.layout.item_sub_question_score, homework.subQuestionExamList, homework.isSubmit);
        mRvBottom.setLayoutManager(new GridLayoutManager(this, 5));
        mRvBottom.setAdapter(bottomAdapter);
        // The tapped position is recorded so that onEvent advances from this question.
        bottomAdapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            selectedIndex = position;
            ReadDetailFragment showFragment = new ReadDetailFragment();
            Bundle showBundle = new Bundle();
            showBundle.putSerializable("data", homework.subQuestionExamList.get(position));
            showBundle.putInt("position", position);
            // The dialog gets the entry, its index, the list size and the submitted flag.
            showBundle.putInt("size", homework.subQuestionExamList.size());
            showBundle.putBoolean("submit", homework.isSubmit);
            showFragment.setArguments(showBundle);
            showFragment.show(getSupportFragmentManager(), null);
        });

        // For unsubmitted homework, the commit bar appears only if every entry already has a
        // server answer. The loop returns at the first empty entry, and the last-index branch is
        // reached only after all earlier entries passed. An empty list shows nothing.
        if (!homework.isSubmit) {
            for (int i = 0; i < homework.subQuestionExamList.size(); i++) {
                if (!TextUtils.isEmpty(homework.subQuestionExamList.get(i).getUserAnswerContent())) {
                    if (i == homework.subQuestionExamList.size() - 1) {
                        mLlBtn.setVisibility(View.VISIBLE);
                        mRlBottom.setBackgroundResource(R.drawable.bg_final_question_score);
                        // Enlarges the bottom spacer to 75dp once the commit bar is visible.
                        mView.getLayoutParams().height = DensityUtils.dp2px(this, 75.0f);
                    }
                } else {
                    return;
                }
            }
        }
    }

    @Subscribe
    public void onEvent(ReadEvent s) {
        // An empty answer is ignored entirely. s.position, not selectedIndex, picks which entry is
        // updated.
        if (!TextUtils.isEmpty(s.answer)) {
            //上传单个答案之后更新当前答案
            long currentTimeMillis = System.currentTimeMillis();
            // A single formatted time, for example "2020-01-02 13:04:05" in this pattern, fills
            // all three time fields of the payload.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd " + "HH:mm:ss");
            String time = dateFormat.format(currentTimeMillis);
            List<ExerciseSubQuestionExamListBean> sub = new ArrayList<>();
            SubQuestionExamListBean dataBean = homework.subQuestionExamList.get(s.position);
            ExerciseSubQuestionExamListBean bean = new ExerciseSubQuestionExamListBean(s.answer, dataBean.getPicBookExerciseQuestionId(), dataBean.getId(), homework.getPictureBookExerciseId(), dataBean.getSubQId());
            sub.add(bean);
            // Wraps just this one sub-answer together with book and user data from
            // SharedPreferences. schoolId defaults to 0 when it is absent.
            PdfHomeworkJson homeworkJson = new PdfHomeworkJson("", this.homework.getBookTitle(), time, time, this.homework.getPictureBookExerciseId(), this.homework.getPictureBookId(), SharedPreferencesUtil.getInt2(PdfReadActivity.this, "schoolId", 0), time, SharedPreferencesUtil.getString2(PdfReadActivity.this, "userId"), SharedPreferencesUtil.getString2(PdfReadActivity.this, "student"), 1, SharedPreferencesUtil.getString2(PdfReadActivity.this, "username"), SharedPreferencesUtil.getString2(PdfReadActivity.this, "school"), this.homework.getExerciseType(), sub);
            String mHomework = new Gson().toJson(homeworkJson);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mHomework);
            // The local answer is set before the request returns. The grid and the completeness
            // check below therefore count it even if the upload fails, and uploadAnswers later
            // resends entries whose server answer is still empty.
            dataBean.localAnswerContent = s.answer;
            bottomAdapter.notifyDataSetChanged();
            // Runs asynchronously. Only a code-200 reply copies the answer into userAnswerContent
            // and stores the returned homework id, which submitHomework sends later.
            ApiClient.getRetrofit("https://api.service.example/").create(ApiService.class).upPictureBookHomework(body).compose(ApiClient.schedulersTransformer)
                    .subscribe(new Observer<UpPicHomeworkBean>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(UpPicHomeworkBean response) {
                            if (response != null && response.getCode() == 200) {
                                PdfReadActivity.this.homework.subQuestionExamList.get(s.position).setUserAnswerContent(s.answer);
                                PdfReadActivity.this.homework.setId(response.getResult().getId());
                            } else if (response != null) {
                                Toast.makeText(PdfReadActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(PdfReadActivity.this, "上传作业失败", Toast.LENGTH_SHORT).show();
                        }

                    });
            // The next dialog opens without waiting for the upload. For example, with 5 questions,
            // answering index 3 opens index 4, and answering index 4 opens nothing.
            if (selectedIndex < homework.subQuestionExamList.size() - 1) {
                selectedIndex++;
                ReadDetailFragment showFragment = new ReadDetailFragment();
                Bundle showBundle = new Bundle();
                showBundle.putSerializable("data", homework.subQuestionExamList.get(selectedIndex));
                showBundle.putInt("position", selectedIndex);
                showBundle.putInt("size", homework.subQuestionExamList.size());
                showBundle.putBoolean("submit", homework.isSubmit);
                showFragment.setArguments(showBundle);
                showFragment.show(getSupportFragmentManager(), null);
            }

            // Same completeness rule as in initView, but checked against local answers. The null
            // check skips the UI change once the binding has cleared the views.
            for (int i = 0; i < homework.subQuestionExamList.size(); i++) {
                if (!TextUtils.isEmpty(homework.subQuestionExamList.get(i).localAnswerContent)) {
                    if (i == homework.subQuestionExamList.size() - 1) {
                        if (mLlBtn != null) {
                            mLlBtn.setVisibility(View.VISIBLE);
                            mRlBottom.setBackgroundResource(R.drawable.bg_final_question_score);
                            mView.getLayoutParams().height = DensityUtils.dp2px(this, 75.0f);
                        }
                    }
                } else {
                    return;
                }
            }
        }
    }

    @OnClick({R.id.mIvBack, R.id.mTvCheck, R.id.mTvCommit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvBack:
                finish();
                break;
            case R.id.mTvCommit:
                // Created lazily and reused on later commits.
                if (loadingDialog == null) {
                    loadingDialog = new MessageDialog(this);
                }
                loadingDialog.setMessage("提交中");
                loadingDialog.showSafely();
                // Each commit restarts from the first entry. Entries already on the server are
                // skipped by the check in uploadAnswers, not by the cursor.
                currentIndex = 0;
                uploadAnswers();
                break;
        }
    }

    /**
     * 此处为递归，逐个上传本地答案，全部上传后提交作业
     */
    private void uploadAnswers() {
        // Only one request is in flight at a time. The next step starts from the success callback,
        // so order is kept, and any failure stops the chain after dismissing the dialog.
        List<SubQuestionExamListBean> list = homework.subQuestionExamList;
        if (currentIndex < list.size()) {
            List<SubQuestionExamListBean> finalList = list;
            //作业填写是放在服务器上的，服务器上是有答案的无须重复上传
            if (TextUtils.isEmpty(list.get(currentIndex).getUserAnswerContent())) {
                if (!TextUtils.isEmpty(list.get(currentIndex).localAnswerContent)) {
                    long currentTimeMillis = System.currentTimeMillis();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd " + "HH:mm:ss");
                    String time = dateFormat.format(currentTimeMillis);
                    List<ExerciseSubQuestionExamListBean> sub = new ArrayList<>();
                    SubQuestionExamListBean dataBean = homework.subQuestionExamList.get(currentIndex);
                    ExerciseSubQuestionExamListBean bean = new ExerciseSubQuestionExamListBean(list.get(currentIndex).localAnswerContent, dataBean.getPicBookExerciseQuestionId(), dataBean.getId(), homework.getPictureBookExerciseId(), dataBean.getSubQId());
                    sub.add(bean);
                    // This local variable shadows the field, so the field is reached through
                    // this.homework here.
                    PdfHomeworkJson homework = new PdfHomeworkJson("", this.homework.getBookTitle(), time, time, this.homework.getPictureBookExerciseId(), this.homework.getPictureBookId(), SharedPreferencesUtil.getInt2(PdfReadActivity.this, "schoolId", 0), time, SharedPreferencesUtil.getString2(PdfReadActivity.this, "userId"), SharedPreferencesUtil.getString2(PdfReadActivity.this, "student"), 1, SharedPreferencesUtil.getString2(PdfReadActivity.this, "username"), SharedPreferencesUtil.getString2(PdfReadActivity.this, "school"), this.homework.getExerciseType(), sub);
                    String mHomework = new Gson().toJson(homework);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mHomework);
                    ApiClient.getRetrofit("https://api.service.example/")
                            .create(ApiService.class)
                            .upPictureBookHomework(body).compose(ApiClient.schedulersTransformer)
                            .subscribe(new Observer<UpPicHomeworkBean>() {
                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(UpPicHomeworkBean response) {
                                    if (response != null && response.getCode() == 200) {
                                        // currentIndex does not change while the request is
                                        // pending, so it still names the entry that was just
                                        // uploaded.
                                        PdfReadActivity.this.homework.subQuestionExamList.get(currentIndex).setUserAnswerContent(finalList.get(currentIndex).localAnswerContent);
                                        PdfReadActivity.this.homework.setId(response.getResult().getId());
                                        currentIndex++;
                                        // The recursion continues from the network callback. The
                                        // skip branch below recurses synchronously, up to once per
                                        // entry.
                                        uploadAnswers();
                                    } else {
                                        if (response != null) {
                                            Toast.makeText(PdfReadActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                        if (loadingDialog != null && loadingDialog.isShowing()) {
                                            loadingDialog.dismiss();
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Toast.makeText(PdfReadActivity.this, "上传作业失败", Toast.LENGTH_SHORT).show();
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }

                            });
                } else {
                    Toast.makeText(this, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            } else {
                currentIndex++;
                uploadAnswers();
            }
        } else {
            // Reached once the cursor passes the end, including for an empty list, where
            // submission happens immediately.
            submitHomework();
        }
    }

    private void submitHomework() {
        // Sends the id stored by the last successful upload, or the id the bean arrived with if
        // none succeeded here.
        sSharedApi.submitHb(homework.getId())
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<BaseData>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        Toast.makeText(PdfReadActivity.this, "作业提交失败", Toast.LENGTH_SHORT).show();
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onResult(BaseData bean) {
                        // The dialog is dismissed before the result code is checked, so it closes
                        // on both outcomes.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (bean != null && bean.code == 200) {
                            Toast.makeText(PdfReadActivity.this, "作业提交成功", Toast.LENGTH_SHORT).show();
                            finish();
                            // After finishing, posts the plain string "true1" on the default
                            // EventBus for any subscriber listening for strings.
                            org.greenrobot.eventbus.EventBus.getDefault().post("true1");
                        } else {
                            Toast.makeText(PdfReadActivity.this, "作业提交失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
