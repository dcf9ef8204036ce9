/*
 * Runs an exam screen that shows one sub-question at a time beside the paper's PDF and collects
 * choice answers, formula input, photos and drawings for it. In answer mode, initView fetches the
 * subject's cause labels. buildQuestionList then flattens the paper's big questions into
 * subQuestions and restores each saved answer from shared preferences. After that it either merges
 * the fetched student answers (returnFlag "1") or shows the first item, and it starts the
 * countdown. In review mode, the graded details are fetched, grouped into reviewDetails and shown
 * read-only. Every answer change is written straight to shared preferences under keys built from
 * userId, paperId and the sub-question id. Submission posts an EasyPracticeCommitEvent carrying
 * subQuestions and finishes the activity.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.king.signature.view.PaintView;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.barteksc.pdfviewer.PDFView;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.R2;
import com.ly.seventeen_shuoba.bean.EasyPracticeBean;
import com.ly.seventeen_shuoba.bean.EasyPracticeCommitEvent;
import com.ly.seventeen_shuoba.bean.LatexEvent;
import com.ly.seventeen_shuoba.bean.LatexReturnBean;
import com.ly.seventeen_shuoba.bean.PracticeCommitEvent;
import com.ly.seventeen_shuoba.bean.PracticeDetailBean;
import com.ly.seventeen_shuoba.bean.SubjectJumpEvent;
import com.ly.seventeen_shuoba.bean.SubjectLabelBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.PracticeDetailAdapter;
import com.ly.seventeen_shuoba.ui.adapter.PracticeQuestionAdapter;
import com.ly.seventeen_shuoba.ui.adapter.PracticeQuestionAdapter2;
import com.ly.seventeen_shuoba.ui.dialogfragment.KeyboardDialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.PictureFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.PracticeCommitDialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.PracticeLegendDialogFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.PermissionBuilder;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * description：考试所有小题
 */

public class AllSubjectActivity extends BaseActivity {
    /**
     * Answer-sheet overlay: tv_join opens it, and tv_cancel or a SubjectJumpEvent closes it.
     */
    @BindView(R2.id.rl_answer_sheet)
    RelativeLayout mRlAnswerSheet;
    @BindView(R2.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R2.id.rv_sheet)
    RecyclerView mRvSheet;
    @BindView(R2.id.ll_color)
    LinearLayout mLlColor;
    @BindView(R2.id.ll_black)
    LinearLayout mLlBlack;
    @BindView(R2.id.iv_black)
    ImageView mIvBlack;
    @BindView(R2.id.ll_red)
    LinearLayout mLlRed;
    @BindView(R2.id.iv_red)
    ImageView mIvRed;
    @BindView(R2.id.ll_blue)
    LinearLayout mLlBlue;
    @BindView(R2.id.iv_blue)
    ImageView mIvBlue;
    @BindView(R2.id.ll_green)
    LinearLayout mLlGreen;
    @BindView(R2.id.iv_green)
    ImageView mIvGreen;
    @BindView(R2.id.tv_back)
    TextView mTvBack;
    @BindView(R2.id.tv_left)
    TextView mTvLeft;
    @BindView(R2.id.rl_left)
    RelativeLayout mRlLeft;
    /**
     * Next button. In answer mode its label switches to the submit text on the last item. In
     * review mode it is hidden on the last item.
     */
    @BindView(R2.id.tv_right)
    TextView mTvRight;
    @BindView(R2.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R2.id.ll_legend)
    LinearLayout mLlLegend;
    /**
     * Audio button. It is disabled after the first tap, on error and on completion, so a listening
     * track cannot be restarted from this screen.
     */
    @BindView(R2.id.ll_listen)
    LinearLayout mLlListen;
    @BindView(R2.id.tv_join)
    TextView mTvJoin;
    @BindView(R2.id.iv_view)
    ImageView mIvView;
    @BindView(R2.id.iv_big)
    ImageView mIvBig;
    @BindView(R2.id.iv_small)
    ImageView mIvSmall;
    @BindView(R2.id.rv_subject)
    RecyclerView mRvSubject;
    @BindView(R2.id.pdfView)
    PDFView mPdfView;
    /**
     * Full-area drawing canvas used by type 11 questions. It is shown together with mRlTool, and
     * it is the only canvas the colour, undo and clear buttons act on.
     */
    @BindView(R2.id.palette)
    PaintView mPalette;
    @BindView(R2.id.iv_undo)
    ImageView mIvUndo;
    @BindView(R2.id.iv_clear)
    ImageView mIvClear;
    @BindView(R2.id.iv_choose)
    ImageView mIvChoose;
    @BindView(R2.id.tv_save)
    TextView mTvSave;
    @BindView(R2.id.view1)
    View mView1;
    @BindView(R2.id.ll_label)
    LinearLayout mLlLabel;
    /**
     * mTvOne, mTvTwo and mTvThree stand for labels 0, 1 and 2. Their selected state, not the text
     * colour, is what saveLabelTags reads back.
     */
    @BindView(R2.id.tv_one)
    TextView mTvOne;
    @BindView(R2.id.tv_two)
    TextView mTvTwo;
    @BindView(R2.id.tv_three)
    TextView mTvThree;
    @BindView(R2.id.ll_time)
    LinearLayout mLlTime;
    /**
     * Exam countdown. At submission, its remaining time is turned into the drawingTime stored on
     * the first sub-question.
     */
    @BindView(R2.id.count_time)
    CountdownView mCountTime;
    @BindView(R2.id.iv_tingli)
    ImageView mIvTingli;
    @BindView(R2.id.iv_gif)
    ImageView mIvGif;
    @BindView(R2.id.tv_tishi)
    TextView mTvTishi;
    @BindView(R2.id.tv_tingli)
    TextView mTvTingli;
    @BindView(R2.id.rl_tool)
    RelativeLayout mRlTool;
    /**
     * Hand-writing pad inside mRlHand, used for every question type other than 11. getBitmap crops
     * it from the window at a computed offset instead of at the origin.
     */
    @BindView(R2.id.paletteHand)
    PaintView mPaletteHand;
    @BindView(R2.id.rl_hand)
    RelativeLayout mRlHand;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.iv_close)
    ImageView mIvClose;
    @BindView(R2.id.iv_draw)
    ImageView mIvDraw;
    @BindView(R2.id.view2)
    LinearLayout mView2;

    /**
     * homeworkId names the local PDF file. studentExamId selects the student's answer record on
     * the server.
     */
    private int homeworkId, studentExamId;
    /**
     * When equal to "1", fetched answers are merged in, no countdown runs, and canReviewed is
     * passed on to the question adapter.
     */
    private String returnFlag;
    /**
     * Taken from the "isfinish" extra. It selects the read-only path that uses reviewDetails in
     * place of subQuestions.
     */
    private boolean reviewMode;
    private String userId;
    private EasyPracticeBean.ResultBean practiceResult;
    private MediaPlayer mediaPlayer;
    /**
     * Flat list that currentIndex walks in answer mode. A type 10 big question appears here only
     * as its first sub-question, which holds copies of all of them as children.
     */
    private List<EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean> subQuestions = new ArrayList<>();
    /**
     * Target of photo, drawing and formula results. It is set when a question is shown and again
     * on each item click.
     */
    public EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean currentSubQuestion;
    /**
     * Inside this class it is only ever cleared. The result handlers fall back to it only when
     * currentSubQuestion is null.
     */
    public EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean.OnlineChildSubQuestionListBean currentChildSubQuestion;
    /**
     * Index into subQuestions in answer mode, or into reviewDetails in review mode.
     */
    private int currentIndex = 0;
    private int subjectId;
    /**
     * Cause labels for the subject. Only the first three are shown, and the label row is hidden
     * when there are fewer than three.
     */
    private List<SubjectLabelBean.ResultBean> labels = new ArrayList<>();
    private List<PracticeDetailBean.ResultBean.DetailsBean> reviewDetails = new ArrayList<>();
    private PictureFragment pictureFragment;
    private PracticeDetailAdapter detailAdapter;
    private PracticeQuestionAdapter2 subjectAdapter;
    private String paperId;
    /**
     * Created on the thread running initView. It drives the hint hide and the once-a-second
     * playback position save, and onDestroy clears all of its callbacks.
     */
    private Handler handler = new Handler();

    /**
     * 初始化试卷数据
     */
    @Override
    protected void initView() {
        // Translucent status bar plus the fullscreen flag give the page the whole screen. The
        // palette sizes below use the full screen height.
        qiu.niorgai.StatusBarCompat.translucentStatusBar(this, true);
        StatusBarHelper.setStatusBarStyle(this, true);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Both canvases get the same size: the screen width minus 290 dp, by the full screen
        // height, with a stroke width of 5.
        mPalette.init(CommonUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 290), CommonUtils.getScreenHeight(this), "");
        mPalette.setPaintWidth(5);
        mPaletteHand.init(CommonUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 290), CommonUtils.getScreenHeight(this), "");
        mPaletteHand.setPaintWidth(5);
        // These extra keys must match the ones written by start().
        Intent intent = getIntent();
        studentExamId = intent.getIntExtra("studentExamId", 0);
        homeworkId = intent.getIntExtra("homeworkId", 0);
        subjectId = intent.getIntExtra("subjectId", 0);
        paperId = intent.getStringExtra("id");
        returnFlag = intent.getStringExtra("returnFlag");
        reviewMode = intent.getBooleanExtra("isfinish", false);
        practiceResult = (EasyPracticeBean.ResultBean) intent.getSerializableExtra("data");
        // userId is the first part of every preferences key used here, so stored answers are kept
        // apart per logged-in user.
        userId = SharedPreferencesUtil.getString2(AllSubjectActivity.this, "userId");//获取当前登录的id
        // The PDF is only read here, from filesDir/exam/download/<homeworkId>.pdf. If the file
        // does not exist, the viewer stays empty and nothing is fetched.
        File file = new File(getFilesDir() + "/exam/download/" + homeworkId + ".pdf");
        if (file.exists()) {
            PDFView.Configurator configurator = mPdfView.fromFile(file);
            configurator.spacing(10);
            configurator.onLoad(page -> System.out.println(page + ""));
            configurator.onError(t -> System.out.println(t.getMessage()));
            configurator.load();
            // The starting zoom is 2.5. The zoom-out button refuses to go below 1.
            mPdfView.zoomTo(2.5f);
        }
        // Review mode skips the label fetch, the timer and the audio entirely and goes straight to
        // the graded detail request.
        if (reviewMode) {
            mView1.setVisibility(View.GONE);
            mLlLabel.setVisibility(View.GONE);
            mLlTime.setVisibility(View.GONE);
            mLlListen.setVisibility(View.GONE);
            mLlLegend.setVisibility(View.GONE);
            loadReviewDetails();
        } else {
            // With no audioUrl, the listen and legend controls are hidden and no click listener is
            // set.
            if (TextUtils.isEmpty(practiceResult.audioUrl)) {
                mLlListen.setVisibility(View.GONE);
                mLlLegend.setVisibility(View.GONE);
            } else {
                // The local audio path reuses the remote file's extension. For example, an
                // audioUrl ending in "/a.mp3" gives filesDir/exam/download/<paperId>/audio.mp3.
                String url = String.valueOf(getFilesDir()) + "/exam/download/" + paperId + "/audio" + practiceResult.audioUrl.substring(practiceResult.audioUrl.lastIndexOf("."));
                mLlListen.setOnClickListener(view -> {
                    // The last saved playback position lets a reopened screen resume the track
                    // instead of starting over. It defaults to 0.
                    int currentPosition = SharedPreferencesUtil.getInt2(AllSubjectActivity.this, userId + paperId + "currentPosition", 0);
                    playAudio(currentPosition, url);
                    mLlListen.setEnabled(false);
                });
            }
            // The question list is built only in this request's success callback, because labels
            // must be filled before showCurrentQuestion reads them.
            loadSubjectLabels();
        }
    }

    /**
     * Fetches the cause labels for subjectId, replaces the labels field with them, and then builds
     * the question list.
     */
    private void loadSubjectLabels() {
        sSharedApi.getSubjectLabel(subjectId).compose(RxSchedulers.applySchedulers(AllSubjectActivity.this)).subscribe(new ActivitySubscriber<SubjectLabelBean>(this) {
            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                // Shows the error state. reLoad then reruns the whole of initView.
                mStateLayout.showError();
            }

            @Override
            public void onResult(SubjectLabelBean subjectLabelBean) {
                // A non-200 code still shows the content layout but builds no question list.
                mStateLayout.showCustom();
                if (subjectLabelBean.code == 200) {
                    labels.clear();
                    labels.addAll(subjectLabelBean.result);
                    buildQuestionList();
                }
            }
        });
    }

    /**
     * Merges the student's stored answers into subQuestions (and into the children of type 10
     * items) by matching each detail's onlineSubQuestionId to an item id. Server answer, score and
     * handwriting image come first; a locally saved answer, picture list or label list then
     * overrides them. Only onResult is overridden here.
     */
    private void loadStudentAnswers() {
        sSharedApi.getStudentExamDetail(studentExamId).compose(RxSchedulers.applySchedulers(AllSubjectActivity.this)).subscribe(new ActivitySubscriber<PracticeDetailBean>(this) {
            @Override
            public void onResult(PracticeDetailBean practiceDetailBean) {
                if (practiceDetailBean.code == 200) {
                    for (int i = 0; i < subQuestions.size(); i++) {
                        EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean child = subQuestions.get(i);
                        // A type 10 container holds no answer of its own, so matching is done per
                        // child.
                        if (child.questionType == 10) {
                            for (int k = 0; k < subQuestions.get(i).onlineChildSubQuestionList.size(); k++) {
                                EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean.OnlineChildSubQuestionListBean grandChild = subQuestions.get(i).onlineChildSubQuestionList.get(k);
                                for (int j = 0; j < practiceDetailBean.result.details.size(); j++) {
                                    PracticeDetailBean.ResultBean.DetailsBean detailBean = practiceDetailBean.result.details.get(j);
                                    if (detailBean.onlineSubQuestionId == grandChild.id) {
                                        grandChild.localAnswer = detailBean.answer;
                                        grandChild.finalScore = detailBean.finalScore;
                                        // The server handwriting image becomes a one-item picture
                                        // list. It may be replaced by the saved local list just
                                        // below.
                                        if (!TextUtils.isEmpty(detailBean.handWritingExamImage)) {
                                            ArrayList<com.luck.picture.lib.entity.LocalMedia> images = new ArrayList<>();
                                            com.luck.picture.lib.entity.LocalMedia image = new com.luck.picture.lib.entity.LocalMedia();
                                            image.setCompressPath(detailBean.handWritingExamImage);
                                            image.setPath(detailBean.handWritingExamImage);
                                            images.add(image);
                                            grandChild.picList = images;
                                        }
                                        // Local state wins over server data, so edits made since
                                        // the last submission survive reopening the screen.
                                        String savedAnswer = SharedPreferencesUtil.getString2(AllSubjectActivity.this, userId + paperId + grandChild.id);
                                        if (!TextUtils.isEmpty(savedAnswer)) {
                                            grandChild.localAnswer = savedAnswer;
                                        }
                                        List<String> pictures = SharedPreferencesUtil.getSerializableList(AllSubjectActivity.this, userId + paperId + grandChild.id + "piclist");
                                        if (!pictures.isEmpty()) {
                                            ArrayList<com.luck.picture.lib.entity.LocalMedia> images = new ArrayList<>();
                                            for (int m = 0; m < pictures.size(); m++) {
                                                com.luck.picture.lib.entity.LocalMedia image = new com.luck.picture.lib.entity.LocalMedia();
                                                image.setCompressPath(pictures.get(m));
                                                image.setPath(pictures.get(m));
                                                images.add(image);
                                            }
                                            grandChild.picList = images;
                                        }
                                        // This local list shadows the labels field. It holds tag
                                        // names saved for this child, not the subject's label set.
                                        List<String> labels = SharedPreferencesUtil.getSerializableList(AllSubjectActivity.this, userId + paperId + grandChild.id + "label_list");
                                        if (!labels.isEmpty()) {
                                            grandChild.causalTags = labels;
                                        }
                                        // Only the first matching detail is used for each item.
                                        break;
                                    }
                                }
                            }

                        } else {
                            EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean subQuestionListBean = subQuestions.get(i);
                            for (int j = 0; j < practiceDetailBean.result.details.size(); j++) {
                                PracticeDetailBean.ResultBean.DetailsBean detailBean = practiceDetailBean.result.details.get(j);
                                if (detailBean.onlineSubQuestionId == subQuestionListBean.id) {
                                    // For type 7, the per-blank answers are packed into a JSON
                                    // array with "" for empty blanks, e.g. ["x","","y"]. This is
                                    // the same format the LatexEvent handler edits by index.
                                    if (detailBean.questionType == 7) {
                                        JSONArray jsonArray = new JSONArray();
                                        for (int k = 0; k < detailBean.subAnswerScores.size(); k++) {
                                            if (TextUtils.isEmpty(detailBean.subAnswerScores.get(k).answer)) {
                                                jsonArray.put("");
                                            } else {
                                                jsonArray.put(detailBean.subAnswerScores.get(k).answer);
                                            }
                                        }
                                        subQuestionListBean.localAnswer = jsonArray.toString();
                                    } else {
                                        subQuestionListBean.localAnswer = detailBean.answer;
                                    }
                                    subQuestionListBean.finalScore = detailBean.finalScore;
                                    if (!TextUtils.isEmpty(detailBean.handWritingExamImage)) {
                                        ArrayList<com.luck.picture.lib.entity.LocalMedia> images = new ArrayList<>();
                                        com.luck.picture.lib.entity.LocalMedia image = new com.luck.picture.lib.entity.LocalMedia();
                                        image.setCompressPath(detailBean.handWritingExamImage);
                                        image.setPath(detailBean.handWritingExamImage);
                                        images.add(image);
                                        subQuestionListBean.picList = images;
                                    }
                                    String savedAnswer = SharedPreferencesUtil.getString2(AllSubjectActivity.this, userId + paperId + subQuestionListBean.id);
                                    if (!TextUtils.isEmpty(savedAnswer)) {
                                        subQuestionListBean.localAnswer = savedAnswer;
                                    }
                                    List<String> pictures = SharedPreferencesUtil.getSerializableList(AllSubjectActivity.this, userId + paperId + subQuestionListBean.id + "piclist");
                                    if (!pictures.isEmpty()) {
                                        ArrayList<com.luck.picture.lib.entity.LocalMedia> images = new ArrayList<>();
                                        for (int k = 0; k < pictures.size(); k++) {
                                            com.luck.picture.lib.entity.LocalMedia image = new com.luck.picture.lib.entity.LocalMedia();
                                            image.setCompressPath(pictures.get(k));
                                            image.setPath(pictures.get(k));
                                            images.add(image);
                                        }
                                        subQuestionListBean.picList = images;
                                    }
                                    List<String> labels = SharedPreferencesUtil.getSerializableList(AllSubjectActivity.this, userId + paperId + subQuestionListBean.id + "label_list");
                                    if (!labels.isEmpty()) {
                                        subQuestionListBean.causalTags = labels;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    // Shown only after the merge, so the first item appears with its restored
                    // answer.
                    showCurrentQuestion();
                }
            }
        });
    }

    /**
     * Builds the read-only page list. Each detail for a type 10 big question is flagged,
     * consecutive details with the same onlineQuestionId are grouped, and each type 10 group is
     * collapsed into one page whose children copy every member.
     */
    private void loadReviewDetails() {
        sSharedApi.getStudentExamDetail(studentExamId).compose(RxSchedulers.applySchedulers(AllSubjectActivity.this)).subscribe(new ActivitySubscriber<PracticeDetailBean>(this) {
            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                mStateLayout.showError();
            }

            @Override
            public void onResult(PracticeDetailBean practiceDetailBean) {
                mStateLayout.showCustom();
                if (practiceDetailBean.code == 200) {
                    subQuestions.clear();
                    // subQuestions is filled here only to learn which positions belong to type 10
                    // big questions.
                    for (int i = 0; i < practiceResult.onlineQuestionList.size(); i++) {
                        EasyPracticeBean.ResultBean.OnlineQuestionListBean questionListBean = practiceResult.onlineQuestionList.get(i);
                        if (questionListBean.onlineSubQuestionList != null) {
                            if (!questionListBean.onlineSubQuestionList.isEmpty()) {
                                for (int j = 0; j < questionListBean.onlineSubQuestionList.size(); j++) {
                                    questionListBean.onlineSubQuestionList.get(j).annotations = questionListBean.annotations;
                                }
                            }
                            if (questionListBean.questionType == 10) {
                                for (int k = 0; k < questionListBean.onlineSubQuestionList.size(); k++) {
                                    questionListBean.onlineSubQuestionList.get(k).bigQuestionType = 10;
                                }
                            }
                            subQuestions.addAll(questionListBean.onlineSubQuestionList);
                        }
                    }
                    // Assumes details come in the same order and count as subQuestions, because
                    // the flag is copied by position.
                    for (int i = 0; i < subQuestions.size(); i++) {
                        EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean child = subQuestions.get(i);
                        if (child.bigQuestionType == 10) {
                            practiceDetailBean.result.details.get(i).bigQuestionType = 10;
                        }
                    }
                    // Groups runs of equal onlineQuestionId. For example, ids 5,5,6,5 give
                    // [[5,5],[6],[5]], because only consecutive entries are joined. currentId
                    // starts at 0, so the first detail always opens a group unless its id is 0.
                    List<List<PracticeDetailBean.ResultBean.DetailsBean>> iterations = new ArrayList<>();
                    int currentId = 0;
                    for (int i = 0; i < practiceDetailBean.result.details.size(); i++) {
                        PracticeDetailBean.ResultBean.DetailsBean detail = practiceDetailBean.result.details.get(i);
                        if (detail.onlineQuestionId != currentId) {
                            List<PracticeDetailBean.ResultBean.DetailsBean> details = new ArrayList<>();
                            details.add(detail);
                            iterations.add(details);
                            currentId = detail.onlineQuestionId;
                        } else {
                            List<PracticeDetailBean.ResultBean.DetailsBean> details = iterations.get(iterations.size() - 1);
                            details.add(detail);
                        }
                    }
                    reviewDetails.clear();
                    for (int i = 0; i < iterations.size(); i++) {
                        List<PracticeDetailBean.ResultBean.DetailsBean> detailsBeans = iterations.get(i);
                        // The first detail of a type 10 group becomes the page. Its child list
                        // copies every member, itself included, and its questionType is forced to
                        // 10 so the detail adapter treats it as a container.
                        if (detailsBeans.get(0).bigQuestionType == 10) {
                            List<PracticeDetailBean.ResultBean.DetailsBean.OnlineChildSubQuestionListBean> childSubQuestionList = new ArrayList<>();
                            for (int j = 0; j < detailsBeans.size(); j++) {
                                PracticeDetailBean.ResultBean.DetailsBean.OnlineChildSubQuestionListBean childSubQuestionListBean = new PracticeDetailBean.ResultBean.DetailsBean.OnlineChildSubQuestionListBean();
                                childSubQuestionListBean.onlineExamId = detailsBeans.get(j).onlineExamId;
                                childSubQuestionListBean.onlineSubQuestionId = detailsBeans.get(j).onlineSubQuestionId;
                                childSubQuestionListBean.totalScore = detailsBeans.get(j).totalScore;
                                childSubQuestionListBean.questionType = detailsBeans.get(j).questionType;
                                childSubQuestionListBean.rightAnswer = detailsBeans.get(j).rightAnswer;
                                childSubQuestionListBean.questionScore = detailsBeans.get(j).questionScore;
                                childSubQuestionListBean.sequence = detailsBeans.get(j).sequence;
                                childSubQuestionListBean.className = detailsBeans.get(j).className;
                                childSubQuestionListBean.handWritingExamImage = detailsBeans.get(j).handWritingExamImage;
                                childSubQuestionListBean.handWritingImage = detailsBeans.get(j).handWritingImage;
                                childSubQuestionListBean.studentId = detailsBeans.get(j).studentId;
                                childSubQuestionListBean.studentName = detailsBeans.get(j).studentName;
                                childSubQuestionListBean.onlineSubQuestionExamId = detailsBeans.get(j).onlineSubQuestionExamId;
                                childSubQuestionListBean.studentScore = detailsBeans.get(j).studentScore;
                                childSubQuestionListBean.answer = detailsBeans.get(j).answer;
                                childSubQuestionListBean.finalScore = detailsBeans.get(j).finalScore;
                                childSubQuestionListBean.questionNum = detailsBeans.get(j).questionNum;
                                childSubQuestionListBean.reviewTeacherId = detailsBeans.get(j).reviewTeacherId;
                                childSubQuestionListBean.reviewTeacherName = detailsBeans.get(j).reviewTeacherName;
                                childSubQuestionListBean.examTime = detailsBeans.get(j).examTime;
                                childSubQuestionListBean.reviewAnswer = detailsBeans.get(j).reviewAnswer;
                                childSubQuestionListBean.reviewContent = detailsBeans.get(j).reviewContent;
                                childSubQuestionListBean.reviewTime = detailsBeans.get(j).reviewTime;
                                childSubQuestionListBean.annotations = detailsBeans.get(j).annotations;
                                childSubQuestionListBean.subAnswerScores = detailsBeans.get(j).subAnswerScores;
                                childSubQuestionListBean.subNumText = detailsBeans.get(j).subNumText;
                                childSubQuestionList.add(childSubQuestionListBean);
                            }
                            detailsBeans.get(0).onlineChildSubQuestionList = childSubQuestionList;
                            detailsBeans.get(0).questionType = 10;
                            reviewDetails.add(detailsBeans.get(0));
                        } else {
                            // Details of other types stay one page each.
                            reviewDetails.addAll(detailsBeans);
                        }
                    }
                    showCurrentQuestion();
                }
            }
        });

    }

    /**
     * 定时
     */
    private void startCountDown() {
        // When returnFlag is "1", no timer runs and the time row is hidden.
        if (!TextUtils.equals("1", returnFlag)) {
            long currentTime;
            // The first entry stores the start time, so leaving and reopening the screen does not
            // reset the clock.
            long startTime = SharedPreferencesUtil.getLong2(AllSubjectActivity.this, userId + paperId + "examStartTime", -1);
            if (startTime == -1) {
                SharedPreferencesUtil.putLong(AllSubjectActivity.this, userId + paperId + "examStartTime", System.currentTimeMillis());
                currentTime = practiceResult.examDuration * 60 * 1000L;
            } else {
                long now = System.currentTimeMillis();
                // Remaining time is the duration in milliseconds minus the time elapsed since the
                // stored start. For example, a 45-minute exam started 10 minutes ago gives
                // 2,700,000 − 600,000 = 2,100,000 ms.
                currentTime = practiceResult.examDuration * 60 * 1000 - (now - startTime);
            }
            mCountTime.start(currentTime);
            // When time runs out, the answers are submitted without the unanswered-question check,
            // in the same way as checkAndSubmit's direct path.
            mCountTime.setOnCountdownEndListener(countdownView -> {
                if (mCountTime != null) {
                    // drawingTime is in seconds: the duration in seconds minus the remaining
                    // seconds. It is stored only on the first sub-question.
                    subQuestions.get(0).drawingTime = (practiceResult.examDuration * 60) - ((mCountTime.getRemainTime()) / 1000);
                } else {
                    subQuestions.get(0).drawingTime = practiceResult.examDuration * 60L;
                }
                EventBus.getDefault().post(new EasyPracticeCommitEvent(subQuestions));
                finish();
            });
        } else {
            mLlTime.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds both the answer-sheet adapter and the one-item question adapter from scratch on
     * every call, so any navigation simply updates currentIndex and calls this method.
     */
    private void showCurrentQuestion() {
        if (reviewMode) {
            PracticeDetailBean.ResultBean.DetailsBean detailBean = reviewDetails.get(currentIndex);
            if (currentIndex == reviewDetails.size() - 1) {
                mTvRight.setVisibility(View.INVISIBLE);
            } else {
                mTvRight.setText("下一题");
                mTvRight.setVisibility(View.VISIBLE);
            }
            // Marks the current item in the answer sheet by clearing isSelect on every
            // sub-question and setting it only on the one whose id matches.
            for (int i = 0; i < practiceResult.onlineQuestionList.size(); i++) {
                EasyPracticeBean.ResultBean.OnlineQuestionListBean questionListBean = practiceResult.onlineQuestionList.get(i);
                for (int j = 0; questionListBean.onlineSubQuestionList != null && j < questionListBean.onlineSubQuestionList.size(); j++) {
                    if (detailBean.onlineSubQuestionId == questionListBean.onlineSubQuestionList.get(j).id) {
                        questionListBean.onlineSubQuestionList.get(j).isSelect = true;
                    } else {
                        questionListBean.onlineSubQuestionList.get(j).isSelect = false;
                    }
                }
            }
            PracticeQuestionAdapter sheetAdapter = new PracticeQuestionAdapter(R.layout.item_practice_sheet, practiceResult.onlineQuestionList);
            mRvSheet.setLayoutManager(new LinearLayoutManager(AllSubjectActivity.this));
            mRvSheet.setAdapter(sheetAdapter);
            List<PracticeDetailBean.ResultBean.DetailsBean> dataList = new ArrayList<>();
            dataList.add(reviewDetails.get(currentIndex));
            mTvTitle.setText(detailBean.annotations);
            // The detail adapter gets a single-item list, so click positions always refer to
            // dataList index 0.
            detailAdapter = new PracticeDetailAdapter(dataList, practiceResult.canReviewed);
            mRvSubject.setLayoutManager(new LinearLayoutManager(AllSubjectActivity.this));
            mRvSubject.setAdapter(detailAdapter);
            detailAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                switch (view.getId()) {
                    case R.id.iv_show_pic:
                        PracticeDetailBean.ResultBean.DetailsBean detailsBean = dataList.get(position);
                        // Type 3 keeps its image path in answer, while other types keep it in
                        // handWritingExamImage. When canReviewed is 1, a non-empty reviewAnswer is
                        // shown instead.
                        if (detailsBean.questionType == 3) {
                            if (practiceResult.canReviewed == 1) {
                                HBigPicActivity.show(AllSubjectActivity.this, TextUtils.isEmpty(detailsBean.reviewAnswer) ? detailsBean.answer : detailsBean.reviewAnswer);
                            } else {
                                HBigPicActivity.show(AllSubjectActivity.this, detailsBean.answer);
                            }
                        } else {
                            if (practiceResult.canReviewed == 1) {
                                HBigPicActivity.show(AllSubjectActivity.this, TextUtils.isEmpty(detailsBean.reviewAnswer) ? detailsBean.handWritingExamImage : detailsBean.reviewAnswer);
                            } else {
                                HBigPicActivity.show(AllSubjectActivity.this, detailsBean.handWritingExamImage);
                            }
                        }
                        break;
                }
            });
        } else {
            EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean questionListBean = subQuestions.get(currentIndex);
            currentSubQuestion = questionListBean;
            // On the last item the tv_right click handler calls checkAndSubmit instead of moving
            // forward.
            if (currentIndex == subQuestions.size() - 1) {
                mTvRight.setText("提交");
            } else {
                mTvRight.setText("下一题");
            }
            mTvOne.setSelected(false);
            mTvTwo.setSelected(false);
            mTvThree.setSelected(false);
            // The three label views are always deselected first, so tags from the previous item do
            // not carry over. Fewer than three labels hides the row.
            if (labels.isEmpty() || labels.size() < 3) {
                mLlLabel.setVisibility(View.GONE);
                mView1.setVisibility(View.GONE);
            } else {
                mTvOne.setText(labels.get(0).name);
                mTvTwo.setText(labels.get(1).name);
                mTvThree.setText(labels.get(2).name);
                mTvOne.setTextColor(Color.parseColor("#FF333333"));
                mTvTwo.setTextColor(Color.parseColor("#FF333333"));
                mTvThree.setTextColor(Color.parseColor("#FF333333"));
            }
            // Saved tag names are matched to labels by name. Only matches at index 0, 1 or 2 light
            // up a view, and names with no matching label are ignored.
            if (!questionListBean.causalTags.isEmpty()) {
                for (int i = 0; i < questionListBean.causalTags.size(); i++) {
                    for (int j = 0; j < labels.size(); j++) {
                        if (TextUtils.equals(questionListBean.causalTags.get(i), labels.get(j).name)) {
                            if (j == 0) {
                                mTvOne.setSelected(true);
                                mTvOne.setTextColor(Color.parseColor("#FFFF7300"));
                            } else if (j == 1) {
                                mTvTwo.setSelected(true);
                                mTvTwo.setTextColor(Color.parseColor("#FFFF7300"));
                            } else if (j == 2) {
                                mTvThree.setSelected(true);
                                mTvThree.setTextColor(Color.parseColor("#FFFF7300"));
                            }
                        }
                    }
                }
            }

            for (int i = 0; i < practiceResult.onlineQuestionList.size(); i++) {
                EasyPracticeBean.ResultBean.OnlineQuestionListBean bigQuestion = practiceResult.onlineQuestionList.get(i);
                for (int j = 0; bigQuestion.onlineSubQuestionList != null && j < bigQuestion.onlineSubQuestionList.size(); j++) {
                    if (questionListBean.id == bigQuestion.onlineSubQuestionList.get(j).id) {
                        bigQuestion.onlineSubQuestionList.get(j).isSelect = true;
                    } else {
                        bigQuestion.onlineSubQuestionList.get(j).isSelect = false;
                    }
                }
            }
            PracticeQuestionAdapter sheetAdapter = new PracticeQuestionAdapter(R.layout.item_practice_sheet, practiceResult.onlineQuestionList);
            mRvSheet.setLayoutManager(new LinearLayoutManager(AllSubjectActivity.this));
            mRvSheet.setAdapter(sheetAdapter);
            List<EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean> dataList = new ArrayList<>();
            dataList.add(questionListBean);
            // The question adapter sees the real canReviewed value only when returnFlag is "1".
            // Otherwise it gets 0.
            if (TextUtils.equals("1", returnFlag)) {
                subjectAdapter = new PracticeQuestionAdapter2(dataList, paperId, practiceResult.canReviewed, AllSubjectActivity.this, subjectId);
            } else {
                subjectAdapter = new PracticeQuestionAdapter2(dataList, paperId, 0, AllSubjectActivity.this, subjectId);
            }
            mRvSubject.setLayoutManager(new LinearLayoutManager(AllSubjectActivity.this));
            mRvSubject.setAdapter(subjectAdapter);
            mTvTitle.setText(questionListBean.annotations);
            subjectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // notifyItemChanged needs adapter positions, which include headers. position
                    // alone indexes dataList.
                    int pos = adapter.getHeaderLayoutCount() + position;
                    currentSubQuestion = dataList.get(position);
                    // Clearing the child makes photo, drawing and formula results go to
                    // currentSubQuestion.
                    currentChildSubQuestion = null;
                    switch (view.getId()) {
                        case R.id.iv_xiangji://拍照
                            // Limit of three pictures per question. Passing the current list lets
                            // the chooser ask for only the remaining count.
                            if (currentSubQuestion.picList.size() >= 3) {
                                Toast.makeText(AllSubjectActivity.this, "最多只能上传3张图片~", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            showPictureChooser(currentSubQuestion.picList, 3);
                            break;
                        case R.id.iv_draw://作答
                            // For type 11, the first tap opens the full canvas and the second tap
                            // saves it as a screenshot. Other types open the hand-writing pad,
                            // subject to the three-picture limit.
                            if (currentSubQuestion.questionType == 11) {
                                if (currentSubQuestion.isWrite) {
                                    currentSubQuestion.isWrite = false;
                                    saveScreenshot();
                                } else {
                                    currentSubQuestion.isWrite = true;
                                    mRlTool.setVisibility(View.VISIBLE);
                                    mPalette.setVisibility(View.VISIBLE);
                                    subjectAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (currentSubQuestion.picList.size() >= 3) {
                                    Toast.makeText(AllSubjectActivity.this, "最多只能上传3张图片~", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                mRlHand.setVisibility(View.VISIBLE);
                            }
                            break;
                        case R.id.iv_show_pic:
                        case R.id.iv_choose_pic:
                            // For type 3 the image is the answer itself, so a single new pick is
                            // requested. Other types open a preview of the first picture, which
                            // must exist.
                            if (currentSubQuestion.questionType == 3) {
                                showPictureChooser(new ArrayList<>(), 1);
                            } else {
                                HBigPicActivity.show(AllSubjectActivity.this, currentSubQuestion.picList.get(0).getCompressPath());
                            }
                            break;
                        // A to D go through applyAnswerOption, which supports multi-select for
                        // type 6. E to K and T below are always single-choice and are stored only
                        // when they change.
                        case R.id.tv_a:
                            applyAnswerOption(pos, currentSubQuestion, "A");
                            break;
                        case R.id.tv_b:
                            applyAnswerOption(pos, currentSubQuestion, "B");
                            break;
                        case R.id.tv_c:
                            applyAnswerOption(pos, currentSubQuestion, "C");
                            break;
                        case R.id.tv_d://ABCD
                            applyAnswerOption(pos, currentSubQuestion, "D");
                            break;
                        case R.id.tv_e:
                            if (!TextUtils.equals("E", currentSubQuestion.localAnswer)) {
                                currentSubQuestion.localAnswer = "E";
                                SharedPreferencesUtil.putString(AllSubjectActivity.this, userId + paperId + currentSubQuestion.id, "E");
                                subjectAdapter.notifyItemChanged(pos);
                            }
                            break;
                        case R.id.tv_f:
                        case R.id.tv_ff:
                            if (!TextUtils.equals("F", currentSubQuestion.localAnswer)) {
                                currentSubQuestion.localAnswer = "F";
                                SharedPreferencesUtil.putString(AllSubjectActivity.this, userId + paperId + currentSubQuestion.id, "F");
                                subjectAdapter.notifyItemChanged(pos);
                            }
                            break;
                        case R.id.tv_g:
                            if (!TextUtils.equals("G", currentSubQuestion.localAnswer)) {
                                currentSubQuestion.localAnswer = "G";
                                SharedPreferencesUtil.putString(AllSubjectActivity.this, userId + paperId + currentSubQuestion.id, "G");
                                subjectAdapter.notifyItemChanged(pos);
                            }
                            break;
                        case R.id.tv_h:
                            if (!TextUtils.equals("H", currentSubQuestion.localAnswer)) {
                                currentSubQuestion.localAnswer = "H";
                                SharedPreferencesUtil.putString(AllSubjectActivity.this, userId + paperId + currentSubQuestion.id, "H");
                                subjectAdapter.notifyItemChanged(pos);
                            }
                            break;
                        case R.id.tv_i:
                            if (!TextUtils.equals("I", currentSubQuestion.localAnswer)) {
                                currentSubQuestion.localAnswer = "I";
                                SharedPreferencesUtil.putString(AllSubjectActivity.this, userId + paperId + currentSubQuestion.id, "I");
                                subjectAdapter.notifyItemChanged(pos);
                            }
                            break;
                        case R.id.tv_j:
                            if (!TextUtils.equals("J", currentSubQuestion.localAnswer)) {
                                currentSubQuestion.localAnswer = "J";
                                SharedPreferencesUtil.putString(AllSubjectActivity.this, userId + paperId + currentSubQuestion.id, "J");
                                subjectAdapter.notifyItemChanged(pos);
                            }
                            break;
                        case R.id.tv_k:
                            if (!TextUtils.equals("K", currentSubQuestion.localAnswer)) {
                                currentSubQuestion.localAnswer = "K";
                                SharedPreferencesUtil.putString(AllSubjectActivity.this, userId + paperId + currentSubQuestion.id, "K");
                                subjectAdapter.notifyItemChanged(pos);
                            }
                            break;
                        case R.id.tv_t://T
                            if (!TextUtils.equals("T", currentSubQuestion.localAnswer)) {
                                currentSubQuestion.localAnswer = "T";
                                SharedPreferencesUtil.putString(AllSubjectActivity.this, userId + paperId + currentSubQuestion.id, "T");
                                subjectAdapter.notifyItemChanged(pos);
                            }
                            break;
                        case R.id.iv_tianshu:
                            // Opens the formula keyboard with the current answer and a
                            // "questionNum." label.
                            KeyboardDialogFragment fragment = new KeyboardDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("content", currentSubQuestion.localAnswer);
                            bundle.putString("index", currentSubQuestion.questionNum + ".");
                            fragment.setArguments(bundle);
                            fragment.show(getSupportFragmentManager(), null);
                            break;
                    }
                }
            });
        }
    }


    /**
     * 构成答题卡列表
     */
    private void buildQuestionList() {
        // Flattens onlineQuestionList into subQuestions and copies each big question's annotations
        // onto its sub-questions. It then restores answers, pictures and tags from preferences and
        // finally shows or merges the first item.
        subQuestions.clear();
        for (int i = 0; i < practiceResult.onlineQuestionList.size(); i++) {
            EasyPracticeBean.ResultBean.OnlineQuestionListBean questionListBean = practiceResult.onlineQuestionList.get(i);
            if (questionListBean.onlineSubQuestionList != null) {
                if (!questionListBean.onlineSubQuestionList.isEmpty()) {
                    for (int j = 0; j < questionListBean.onlineSubQuestionList.size(); j++) {
                        questionListBean.onlineSubQuestionList.get(j).annotations = questionListBean.annotations;
                    }
                }
                // For type 10, the first sub-question becomes a container. Its child list is
                // cleared, then refilled with a copy of every sub-question, itself included, and
                // it alone is added. Example: subs 31, 32 and 33 give one entry, 31, with children
                // 31, 32 and 33. The container keeps id 31, so its stored keys are the same as its
                // first child's.
                if (questionListBean.questionType == 10) {
                    // Clearing first keeps a second build, such as one started by reLoad, from
                    // adding the children twice.
                    questionListBean.onlineSubQuestionList.get(0).onlineChildSubQuestionList.clear();
                    for (int k = 0; k < questionListBean.onlineSubQuestionList.size(); k++) {
                        EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean childBean = questionListBean.onlineSubQuestionList.get(k);
                        EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean.OnlineChildSubQuestionListBean subQuestionListBean = new EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean.OnlineChildSubQuestionListBean();
                        subQuestionListBean.id = childBean.id;
                        subQuestionListBean.onlineExamId = childBean.onlineExamId;
                        subQuestionListBean.onlineQuestionId = childBean.onlineQuestionId;
                        subQuestionListBean.sequence = childBean.sequence;
                        subQuestionListBean.questionType = childBean.questionType;
                        subQuestionListBean.orgRightAnswer = childBean.orgRightAnswer;
                        subQuestionListBean.rightAnswer = childBean.rightAnswer;
                        subQuestionListBean.questionScore = childBean.questionScore;
                        subQuestionListBean.finalScore = childBean.finalScore;
                        subQuestionListBean.dataState = childBean.dataState;
                        subQuestionListBean.createTime = childBean.createTime;
                        subQuestionListBean.createUserid = childBean.createUserid;
                        subQuestionListBean.localAnswer = childBean.localAnswer;
                        subQuestionListBean.drawingTime = childBean.drawingTime;
                        subQuestionListBean.questionNum = childBean.questionNum;
                        subQuestionListBean.annotations = childBean.annotations;
                        subQuestionListBean.isSelect = childBean.isSelect;
                        subQuestionListBean.isWrite = childBean.isWrite;
                        subQuestionListBean.subAnswerScores = childBean.subAnswerScores;
                        subQuestionListBean.subNumText = childBean.subNumText;
                        subQuestionListBean.rightAnswerList = childBean.rightAnswerList;
                        List<String> pictures = SharedPreferencesUtil.getSerializableList(AllSubjectActivity.this, userId + paperId + childBean.id + "piclist");
                        if (!pictures.isEmpty()) {
                            ArrayList<com.luck.picture.lib.entity.LocalMedia> images = new ArrayList<>();
                            for (int j = 0; j < pictures.size(); j++) {
                                com.luck.picture.lib.entity.LocalMedia image = new com.luck.picture.lib.entity.LocalMedia();
                                image.setCompressPath(pictures.get(j));
                                image.setPath(pictures.get(j));
                                images.add(image);
                            }
                            subQuestionListBean.picList = images;
                        }
                        questionListBean.onlineSubQuestionList.get(0).onlineChildSubQuestionList.add(subQuestionListBean);
                        // This runs after the k = 0 copy has taken the original type, so only the
                        // container is changed to type 10, not its first child copy.
                        questionListBean.onlineSubQuestionList.get(0).questionType = 10;
                    }
                    subQuestions.add(questionListBean.onlineSubQuestionList.get(0));
                } else {
                    subQuestions.addAll(questionListBean.onlineSubQuestionList);
                }
            }
        }
        // The saved answer always replaces localAnswer. Pictures and tags replace the current
        // values only when a non-empty list was saved.
        for (int i = 0; i < subQuestions.size(); i++) {
            EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean subQuestionListBean = subQuestions.get(i);
            String answer = SharedPreferencesUtil.getString2(AllSubjectActivity.this, userId + paperId + subQuestionListBean.id);
            subQuestionListBean.localAnswer = answer;
            List<String> pictures = SharedPreferencesUtil.getSerializableList(AllSubjectActivity.this, userId + paperId + subQuestionListBean.id + "piclist");
            if (!pictures.isEmpty()) {
                ArrayList<com.luck.picture.lib.entity.LocalMedia> images = new ArrayList<>();
                for (int j = 0; j < pictures.size(); j++) {
                    com.luck.picture.lib.entity.LocalMedia image = new com.luck.picture.lib.entity.LocalMedia();
                    image.setCompressPath(pictures.get(j));
                    image.setPath(pictures.get(j));
                    images.add(image);
                }
                subQuestionListBean.picList = images;
            }
            List<String> labels = SharedPreferencesUtil.getSerializableList(AllSubjectActivity.this, userId + paperId + subQuestionListBean.id + "label_list");
            if (!labels.isEmpty()) {
                subQuestionListBean.causalTags = labels;
            }
            if (subQuestionListBean.questionType == 10) {
                List<EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean.OnlineChildSubQuestionListBean> childSubQuestionList = subQuestionListBean.onlineChildSubQuestionList;
                for (int j = 0; j < childSubQuestionList.size(); j++) {
                    EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean.OnlineChildSubQuestionListBean childSubQuestionListBean = childSubQuestionList.get(j);
                    String childAnswer = SharedPreferencesUtil.getString2(AllSubjectActivity.this, userId + paperId + childSubQuestionListBean.id);
                    childSubQuestionListBean.localAnswer = childAnswer;
                    List<String> childPictures = SharedPreferencesUtil.getSerializableList(AllSubjectActivity.this, userId + paperId + childSubQuestionListBean.id + "piclist");
                    if (!childPictures.isEmpty()) {
                        ArrayList<com.luck.picture.lib.entity.LocalMedia> images = new ArrayList<>();
                        for (int k = 0; k < childPictures.size(); k++) {
                            com.luck.picture.lib.entity.LocalMedia image = new com.luck.picture.lib.entity.LocalMedia();
                            image.setCompressPath(childPictures.get(k));
                            image.setPath(childPictures.get(k));
                            images.add(image);
                        }
                        childSubQuestionListBean.picList = images;
                    }
                }
            }
        }

        // With returnFlag "1", the fetched answers are merged before anything is shown.
        // startCountDown runs in both cases and hides the timer for "1".
        if (TextUtils.equals("1", returnFlag)) {
            loadStudentAnswers();
        } else {
            showCurrentQuestion();
        }
        startCountDown();
    }

    /**
     * Sets a lettered option on the given item, persists it, and refreshes that row. Type 6
     * toggles letters: "AC" plus B gives "ACB", "ACB" plus C gives "AB", and an empty answer plus
     * A gives "A". Removing the only letter leaves "". Other types keep a single letter, and
     * tapping it again keeps it.
     */
    private void applyAnswerOption(int pos, EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean currentSubQuestion, String option) {
        if (currentSubQuestion.questionType == 6) {
            if (!TextUtils.isEmpty(currentSubQuestion.localAnswer) && !currentSubQuestion.localAnswer.contains(option)) {
                currentSubQuestion.localAnswer = currentSubQuestion.localAnswer + option;
            } else if (!TextUtils.isEmpty(currentSubQuestion.localAnswer) && currentSubQuestion.localAnswer.contains(option)) {
                currentSubQuestion.localAnswer = currentSubQuestion.localAnswer.replace(option, "");
            } else {
                currentSubQuestion.localAnswer = option;
            }
        } else {
            if (!TextUtils.equals(option, currentSubQuestion.localAnswer)) {
                currentSubQuestion.localAnswer = option;
            }
        }
        SharedPreferencesUtil.putString(AllSubjectActivity.this, userId + paperId + currentSubQuestion.id, currentSubQuestion.localAnswer);
        subjectAdapter.notifyItemChanged(pos);
    }

    /**
     * Launches the screen. Each extra key here must match the one read in initView, and result
     * travels as a Serializable extra.
     */
    public static void start(Context context, int count, EasyPracticeBean.ResultBean result, String paperId, boolean reviewMode, int studentExamId, int homeworkId, String returnFlag, int subjectId) {
        Intent intent = new Intent(context, AllSubjectActivity.class);
        intent.putExtra("imageCount", count);
        intent.putExtra("data", result);
        intent.putExtra("id", paperId);
        intent.putExtra("isfinish", reviewMode);
        intent.putExtra("studentExamId", studentExamId);
        intent.putExtra("homeworkId", homeworkId);
        intent.putExtra("returnFlag", returnFlag);
        intent.putExtra("subjectId", subjectId);
        context.startActivity(intent);
    }


    @Override
    protected View getSuccView() {
        // Content layout handed to the base class. The ButterKnife-bound views come from this
        // layout.
        return LayoutInflater.from(AllSubjectActivity.this).inflate(R.layout.activity_all_subject, null, false);
    }

    /**
     * Public entry points that open the hand-writing pad or the canvas without changing any
     * question state.
     */
    public void showHandPalette() {
        mRlHand.setVisibility(View.VISIBLE);
    }

    public void showDrawPalette() {
        mRlTool.setVisibility(View.VISIBLE);
        mPalette.setVisibility(View.VISIBLE);
    }

    @Override
    protected void reLoad() {
        // Reruns all of initView, including the PDF load, the canvas setup and the network
        // requests.
        initView();
    }

    @Override
    public boolean getOrientationPortrait() {
        return false;
    }

    @Override
    public boolean getEventBusState() {
        // Answers true to the base class's event bus question. The three @Subscribe handlers
        // depend on event bus delivery.
        return true;
    }


    @OnClick(value = {R.id.iv_view, R.id.iv_small, R.id.ll_legend, R.id.tv_left, R.id.tv_cancel, R.id.tv_back, R.id.tv_right,
            R.id.iv_undo, R.id.iv_clear, R.id.iv_choose, R.id.iv_black, R.id.iv_red, R.id.iv_blue, R.id.iv_green, R.id.tv_save, R.id.tv_one,
            R.id.tv_two, R.id.tv_three, R.id.tv_join, R.id.iv_close, R.id.ll_color})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                mRlAnswerSheet.setVisibility(View.GONE);
                break;
            case R.id.tv_back:
                finish();
                break;
            // Closing the pad throws away its strokes without saving anything.
            case R.id.iv_close:
                mRlHand.setVisibility(View.GONE);
                mPaletteHand.reset();
                break;
            // saveScreenshot chooses mPalette or mPaletteHand from the current question's type.
            case R.id.tv_save:
                saveScreenshot();
                break;
            case R.id.ll_color:
                if (mLlColor.getVisibility() == View.VISIBLE) {
                    mLlColor.setVisibility(View.GONE);
                } else {
                    mLlColor.setVisibility(View.VISIBLE);
                }
                break;
            // Each colour button hides all check marks, shows its own, and closes the picker.
            // Colours apply to mPalette only.
            case R.id.iv_black:
                resetColorSelection();
                mIvBlack.setVisibility(View.VISIBLE);
                mLlColor.setVisibility(View.GONE);
                mPalette.setPaintColor(Color.BLACK);
                break;
            // Each label tap flips its selected state and colour. saveLabelTags then rebuilds the
            // whole tag list from all three views.
            case R.id.tv_one:
                if (!mTvOne.isSelected()) {
                    mTvOne.setTextColor(Color.parseColor("#FFFF7300"));
                    mTvOne.setSelected(true);
                } else {
                    mTvOne.setTextColor(Color.parseColor("#FF333333"));
                    mTvOne.setSelected(false);
                }
                saveLabelTags();
                break;
            case R.id.tv_two:
                if (!mTvTwo.isSelected()) {
                    mTvTwo.setTextColor(Color.parseColor("#FFFF7300"));
                    mTvTwo.setSelected(true);
                } else {
                    mTvTwo.setTextColor(Color.parseColor("#FF333333"));
                    mTvTwo.setSelected(false);
                }
                saveLabelTags();
                break;
            case R.id.tv_three:
                if (!mTvThree.isSelected()) {
                    mTvThree.setTextColor(Color.parseColor("#FFFF7300"));
                    mTvThree.setSelected(true);
                } else {
                    mTvThree.setTextColor(Color.parseColor("#FF333333"));
                    mTvThree.setSelected(false);
                }
                saveLabelTags();
                break;
            case R.id.iv_red:
                resetColorSelection();
                mIvRed.setVisibility(View.VISIBLE);
                mLlColor.setVisibility(View.GONE);
                mPalette.setPaintColor(Color.RED);
                break;
            case R.id.iv_blue:
                resetColorSelection();
                mIvBlue.setVisibility(View.VISIBLE);
                mLlColor.setVisibility(View.GONE);
                mPalette.setPaintColor(Color.parseColor("#FF0048FF"));
                break;
            case R.id.iv_green:
                resetColorSelection();
                mIvGreen.setVisibility(View.VISIBLE);
                mLlColor.setVisibility(View.GONE);
                mPalette.setPaintColor(Color.parseColor("#FF00E115"));
                break;
            case R.id.tv_left:
                // Moving back stops at 0 with a toast. Moving forward stops at the last index of
                // subQuestions, where checkAndSubmit runs instead.
                if (currentIndex == 0) {
                    Toast.makeText(AllSubjectActivity.this, "这已经是第一小题啦", Toast.LENGTH_SHORT).show();
                } else {
                    currentIndex--;
                    showCurrentQuestion();
                }
                break;
            case R.id.tv_join:
                mRlAnswerSheet.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_legend:
                PracticeLegendDialogFragment dialogFragment = new PracticeLegendDialogFragment();
                dialogFragment.show(getSupportFragmentManager(), null);
                break;
            case R.id.tv_right:
                if (currentIndex < subQuestions.size() - 1) {
                    currentIndex++;
                    showCurrentQuestion();
                } else {
                    checkAndSubmit();
                }
                break;
            // Clear and undo act on mPalette only. The hand pad is reset only through iv_close or
            // after a save.
            case R.id.iv_clear:
                mPalette.reset();
                break;
            case R.id.iv_undo:
                mPalette.undo();
                break;
            case R.id.iv_view:
                // Zooms by 0.5 around point (0,0). Zoom-out is allowed only while the result stays
                // at least 1: 1.5 goes to 1.0, but 1.2 is refused.
                mPdfView.zoomCenteredTo(mPdfView.getZoom() + 0.5f, new PointF());
                break;
            case R.id.iv_small:
                if (mPdfView.getZoom() - 0.5f >= 1) {
                    mPdfView.zoomCenteredTo(mPdfView.getZoom() - 0.5f, new PointF());
                }
                break;
        }
    }


    /**
     * 检查提交
     */
    private void checkAndSubmit() {
        // Finds sub-questions with neither an answer nor a picture. A type 10 container is checked
        // child by child, and each child is listed as questionNum_subNumText. Example message:
        // 题号为3、5_2的小题尚未作答，是否确认提交？
        StringBuilder nullAnswerNumber = new StringBuilder();
        nullAnswerNumber.append("题号为");
        int number = 0;
        for (int i = 0; i < subQuestions.size(); i++) {
            if (subQuestions.get(i).questionType == 10) {
                for (int j = 0; j < subQuestions.get(i).onlineChildSubQuestionList.size(); j++) {
                    if (TextUtils.isEmpty(subQuestions.get(i).onlineChildSubQuestionList.get(j).localAnswer) && subQuestions.get(i).onlineChildSubQuestionList.get(j).picList.isEmpty()) {
                        number++;
                        nullAnswerNumber.append(subQuestions.get(i).questionNum).append("_").append(subQuestions.get(i).onlineChildSubQuestionList.get(j).subNumText).append("、");
                    }
                }
            } else {
                if (TextUtils.isEmpty(subQuestions.get(i).localAnswer) && subQuestions.get(i).picList.isEmpty()) {
                    number++;
                    nullAnswerNumber.append(subQuestions.get(i).questionNum).append("、");
                }
            }
        }
        if (number != 0) {
            // Drops the trailing separator before the closing text is appended.
            nullAnswerNumber.deleteCharAt(nullAnswerNumber.toString().length() - 1).append("的小题尚未作答，是否确认提交？");
            // With gaps, only the dialog is shown. This class submits later when a
            // PracticeCommitEvent arrives.
            PracticeCommitDialogFragment fragment = new PracticeCommitDialogFragment();
            Bundle args = new Bundle();
            args.putString("content", nullAnswerNumber.toString());
            fragment.setArguments(args);
            fragment.show(getSupportFragmentManager(), null);
        } else {
            if (mCountTime != null) {
                // Example: a 45-minute exam with 600,000 ms left gives 2700 − 600 = 2100 seconds,
                // stored on the first item only.
                subQuestions.get(0).drawingTime = (practiceResult.examDuration * 60) - ((mCountTime.getRemainTime()) / 1000);
            } else {
                subQuestions.get(0).drawingTime = practiceResult.examDuration * 60L;
            }
            EventBus.getDefault().post(new EasyPracticeCommitEvent(subQuestions));
            finish();
        }
    }

    private void resetColorSelection() {
        mIvBlack.setVisibility(View.GONE);
        mIvRed.setVisibility(View.GONE);
        mIvBlue.setVisibility(View.GONE);
        mIvGreen.setVisibility(View.GONE);
    }

    /**
     * Captures the whole window through its drawing cache and crops out the given canvas. Callers
     * skip saving when the cache is null. A crop that runs past the window bounds throws, and
     * saveScreenshot's catch absorbs it.
     */
    private Bitmap getBitmap(View paletteParent) {
        View decorView = getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap bitmap = decorView.getDrawingCache();
        if (null != bitmap) {
            int[] locations = new int[]{0, 0};
            paletteParent.getLocationOnScreen(locations);
            if (paletteParent.getId() == R.id.paletteHand) {
                // The hand pad's crop starts at the screen width minus mRlRight's width plus 20
                // dp, and 60 dp down. Its size is the pad's own size.
                bitmap = Bitmap.createBitmap(bitmap, CommonUtils.getScreenWidth(AllSubjectActivity.this) - mRlRight.getWidth() + DensityUtils.dp2px(AllSubjectActivity.this, 20), DensityUtils.dp2px(AllSubjectActivity.this, 60), paletteParent.getWidth(), paletteParent.getHeight());
            } else {
                // mPalette's crop starts at the window origin.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, paletteParent.getWidth(), paletteParent.getHeight());
            }
            // The cache is turned off only after the crop, because the cropped bitmap is built
            // from the cached one.
            decorView.setDrawingCacheEnabled(false);
        }
        return bitmap;
    }

    @Subscribe
    public void onEvent(PracticeCommitEvent event) {
        // Submits without the unanswered check, in the same way as the timer's end.
        if (mCountTime != null) {
            subQuestions.get(0).drawingTime = (practiceResult.examDuration * 60) - ((mCountTime.getRemainTime()) / 1000);
        } else {
            subQuestions.get(0).drawingTime = practiceResult.examDuration * 60L;
        }
        EventBus.getDefault().post(new EasyPracticeCommitEvent(subQuestions));
        finish();
    }

    /**
     * 续听播放音频
     *
     * @param audioPath  音频路径
     * @param playedTime 播放到的位置
     */
    private void playAudio(int playedTime, String audioPath) {
        // Plays the local track from playedTime. It refuses to replay once the saved position has
        // reached the track's duration.
        if (TextUtils.isEmpty(audioPath)) {
            Toast.makeText(AllSubjectActivity.this, "音频文件已过期", Toast.LENGTH_SHORT).show();
            return;
        }
        // The path is encoded for spaces and special characters before use as a data source.
        final String encodedUrl = CommonUtils.encodeSpecialChars(CommonUtils.encodeUrlSpaces(audioPath));// 生成编码后的URL
        // A player whose state query throws IllegalStateException is replaced. A playing one is
        // stopped before reset.
        if (mediaPlayer != null) {
            boolean playing = false;
            try {
                playing = mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                // 播放器状态异常时重新创建
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();
            }
            if (playing) {
                mediaPlayer.stop();
            }
        }
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(encodedUrl);
            mediaPlayer.setVolume(1, 1);
            // Preparation is asynchronous. Playback, the UI switch and the position saving all
            // start in the prepared callback.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    try {
                        mLlListen.setBackgroundResource(R.drawable.ic_v_bga);
                        mLlListen.setEnabled(false);
                        mIvTingli.setVisibility(View.VISIBLE);
                        mIvGif.setVisibility(View.GONE);
                        mTvTingli.setVisibility(View.VISIBLE);
                        Toast.makeText(AllSubjectActivity.this, "音频文件已过期", Toast.LENGTH_SHORT).show();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        // Example: saved 30,000 ms on a 90,000 ms track resumes at 30 s. A saved
                        // position of 90,000 or more is refused as already heard.
                        if (playedTime >= mediaPlayer.getDuration()) {
                            Toast.makeText(AllSubjectActivity.this, "音频只能播放一遍哦~", Toast.LENGTH_SHORT).show();
                            mLlListen.setBackgroundResource(R.drawable.ic_v_bga);
                            mLlListen.setEnabled(false);
                        } else {
                            mediaPlayer.seekTo(playedTime);
                            mediaPlayer.start();
                            mIvGif.setVisibility(View.VISIBLE);
                            mLlListen.setBackgroundResource(R.drawable.ic_v_b);
                            com.bumptech.glide.Glide.with(AllSubjectActivity.this).asGif().load(R.mipmap.ic_typelistening).into(mIvGif);
                            mTvTishi.setVisibility(View.VISIBLE);
                            handler.postDelayed(() -> mTvTishi.setVisibility(View.GONE), 2000);
                            mIvTingli.setVisibility(View.GONE);
                            mTvTingli.setVisibility(View.GONE);
                            // Saves the current position every second under the currentPosition
                            // key and reschedules itself. The loop stops only when onDestroy
                            // removes the handler's callbacks.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    SharedPreferencesUtil.putInt(AllSubjectActivity.this, userId + paperId + "currentPosition", mediaPlayer.getCurrentPosition());
                                    handler.postDelayed(this, 1000);
                                }
                            }, 1000);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        mLlListen.setBackgroundResource(R.drawable.ic_v_bga);
                        mLlListen.setEnabled(false);
                        mTvTingli.setVisibility(View.VISIBLE);
                        mIvTingli.setVisibility(View.VISIBLE);
                        mIvGif.setVisibility(View.GONE);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // The player is reset and released after a data source failure.
            mediaPlayer.reset();
            mediaPlayer.release();
        }
    }

    /**
     * 保存标签
     */
    private void saveLabelTags() {
        // Rebuilds the tag list from the three label views, in order 0, 1, 2, and stores it for
        // the current item. Nothing happens when no item has been shown yet.
        if (currentSubQuestion == null) {
            return;
        }
        List<String> labelsList = new ArrayList<>();
        if (mTvOne.isSelected()) {
            labelsList.add(labels.get(0).name);
        }
        if (mTvTwo.isSelected()) {
            labelsList.add(labels.get(1).name);
        }
        if (mTvThree.isSelected()) {
            labelsList.add(labels.get(2).name);
        }
        // The page and every child of a type 10 question get the same tag list and stored value.
        if (currentSubQuestion.questionType == 10) {
            currentSubQuestion.causalTags = labelsList;
            SharedPreferencesUtil.putSerializableList(AllSubjectActivity.this, userId + paperId + currentSubQuestion.id + "label_list", labelsList);
            for (int i = 0; i < currentSubQuestion.onlineChildSubQuestionList.size(); i++) {
                EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean.OnlineChildSubQuestionListBean childSubQuestionListBean = currentSubQuestion.onlineChildSubQuestionList.get(i);
                childSubQuestionListBean.causalTags = labelsList;
                SharedPreferencesUtil.putSerializableList(AllSubjectActivity.this, userId + paperId + childSubQuestionListBean.id + "label_list", labelsList);
            }
        } else {
            currentSubQuestion.causalTags = labelsList;
            SharedPreferencesUtil.putSerializableList(AllSubjectActivity.this, userId + paperId + currentSubQuestion.id + "label_list", labelsList);
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into a fixed external-cache subfolder, named by
     * the current time in milliseconds. It then attaches the file to the current item, or to the
     * child if there is no item, persists the picture paths, refreshes the list and hides and
     * resets both canvases.
     */
    private void onSaveBitmap(Bitmap bm) {
        File tmpDir = new File(getExternalCacheDir(), "Boohee");
        if (!tmpDir.exists()) {
            tmpDir.mkdir();
        }
        String date = System.currentTimeMillis() + ".jpg";
        File img = new File(tmpDir, date);
        try {
            FileOutputStream fos = new FileOutputStream(img);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            com.luck.picture.lib.entity.LocalMedia image = new com.luck.picture.lib.entity.LocalMedia();
            image.setPath(img.getAbsolutePath());
            image.setCompressPath(img.getAbsolutePath());
            if (currentSubQuestion != null) {
                currentSubQuestion.isWrite = false;
                // For type 11, the new drawing replaces earlier ones. Other types append it, which
                // counts toward the three-picture limit.
                if (currentSubQuestion.questionType == 11) {
                    currentSubQuestion.picList.clear();
                }
                currentSubQuestion.picList.add(image);
                List<String> pictures = new ArrayList<>();
                for (int i = 0; i < currentSubQuestion.picList.size(); i++) {
                    pictures.add(currentSubQuestion.picList.get(i).getCompressPath());
                }
                SharedPreferencesUtil.putSerializableList(AllSubjectActivity.this, userId + paperId + currentSubQuestion.id + "piclist", pictures);
            } else if (currentChildSubQuestion != null) {
                currentChildSubQuestion.isWrite = false;
                if (currentChildSubQuestion.questionType == 11) {
                    currentChildSubQuestion.picList.clear();
                }
                currentChildSubQuestion.picList.add(image);
                List<String> pictures = new ArrayList<>();
                for (int i = 0; i < currentChildSubQuestion.picList.size(); i++) {
                    pictures.add(currentChildSubQuestion.picList.get(i).getCompressPath());
                }
                SharedPreferencesUtil.putSerializableList(AllSubjectActivity.this, userId + paperId + currentChildSubQuestion.id + "piclist", pictures);
            }
            subjectAdapter.notifyDataSetChanged();
            mRlTool.setVisibility(View.GONE);
            mPalette.setVisibility(View.GONE);
            mPalette.reset();
            mRlHand.setVisibility(View.GONE);
            mPaletteHand.reset();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for storage permissions with explanation and settings dialogs. Once all are granted, it
     * captures mPalette for type 11 or mPaletteHand otherwise, and saves the image to the current
     * item or its child.
     */
    public void saveScreenshot() {
        PermissionBuilder permissionBuilder = com.permissionx.guolindev.PermissionX.init(AllSubjectActivity.this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionBuilder.explainReasonBeforeRequest();
        permissionBuilder.onExplainRequestReason(new com.permissionx.guolindev.callback.ExplainReasonCallback() {
            @Override
            public void onExplainReason(ExplainScope explainScope, List<String> deniedList) {
                explainScope.showRequestReasonDialog(deniedList, "请允许使用存储文件权限，以便保存截图。", "去开启", "取消");
            }
        });
        permissionBuilder.onForwardToSettings((deniedScope, deniedList) -> deniedScope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启存储权限", "去开启", "取消"));
        permissionBuilder.request((allGranted, grantedList, deniedList) -> {
            if (allGranted) {
                try {
                    Bitmap bitmap;
                    if (currentSubQuestion != null) {
                        if (currentSubQuestion.questionType == 11) {//作答
                            bitmap = getBitmap(mPalette);
                            if (bitmap != null) {
                                onSaveBitmap(bitmap);
                            }
                        } else {
                            bitmap = getBitmap(mPaletteHand);
                            if (bitmap != null) {
                                onSaveBitmap(bitmap);
                            }
                        }
                    } else if (currentChildSubQuestion != null) {
                        if (currentChildSubQuestion.questionType == 11) {//作答
                            bitmap = getBitmap(mPalette);
                            if (bitmap != null) {
                                onSaveBitmap(bitmap);
                            }
                        } else {
                            bitmap = getBitmap(mPaletteHand);
                            if (bitmap != null) {
                                onSaveBitmap(bitmap);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(AllSubjectActivity.this, "您未给予存储权限无法保存截图", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reuses one picture fragment. It passes the request codes checked in onActivityResult and the
     * remaining allowance: two existing pictures with a total of 3 leaves 1.
     */
    public void showPictureChooser(List<com.luck.picture.lib.entity.LocalMedia> images, int total) {
        if (pictureFragment == null) {
            pictureFragment = new PictureFragment();
        }
        Bundle args = new Bundle();
        args.putInt("choose", 902);
        args.putInt("camera", 903);
        args.putInt("number", total - images.size());
        pictureFragment.setArguments(args);
        pictureFragment.show(getSupportFragmentManager(), null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the choose (902) and camera (903) results are handled the same way. Cancelled
        // results are ignored.
        if (requestCode == 902 || requestCode == 903) {
            if (resultCode == RESULT_OK) {
                List<com.luck.picture.lib.entity.LocalMedia> mselect = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                if (currentSubQuestion != null) {
                    // For type 3, the first picked image's compressed path becomes the answer
                    // string. Other types append every pick to the picture list and persist the
                    // full list.
                    if (currentSubQuestion.questionType == 3) {
                        currentSubQuestion.localAnswer = mselect.get(0).getCompressPath();
                        SharedPreferencesUtil.putString(AllSubjectActivity.this, userId + paperId + currentSubQuestion.id, mselect.get(0).getCompressPath());
                        subjectAdapter.notifyDataSetChanged();
                    } else {
                        currentSubQuestion.picList.addAll(mselect);
                        subjectAdapter.notifyDataSetChanged();
                        List<String> pictures = new ArrayList<>();
                        for (int i = 0; i < currentSubQuestion.picList.size(); i++) {
                            pictures.add(currentSubQuestion.picList.get(i).getCompressPath());
                        }
                        SharedPreferencesUtil.putSerializableList(AllSubjectActivity.this, userId + paperId + currentSubQuestion.id + "piclist", pictures);
                    }
                } else if (currentChildSubQuestion != null) {
                    if (currentChildSubQuestion.questionType == 3) {
                        currentChildSubQuestion.localAnswer = mselect.get(0).getCompressPath();
                        SharedPreferencesUtil.putString(AllSubjectActivity.this, userId + paperId + currentChildSubQuestion.id, mselect.get(0).getCompressPath());
                        subjectAdapter.notifyDataSetChanged();
                    } else {
                        currentChildSubQuestion.picList.addAll(mselect);
                        subjectAdapter.notifyDataSetChanged();
                        List<String> pictures = new ArrayList<>();
                        for (int i = 0; i < currentChildSubQuestion.picList.size(); i++) {
                            pictures.add(currentChildSubQuestion.picList.get(i).getCompressPath());
                        }
                        SharedPreferencesUtil.putSerializableList(AllSubjectActivity.this, userId + paperId + currentChildSubQuestion.id + "piclist", pictures);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing callbacks first stops the once-a-second position save, which would otherwise
        // keep reading the player after it is released and set to null.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Subscribe
    public void onEvent(SubjectJumpEvent event) {
        // The event's position becomes currentIndex directly, then the item is shown and the
        // answer sheet closed.
        this.currentIndex = event.position;
        showCurrentQuestion();
        mRlAnswerSheet.setVisibility(View.GONE);
    }

    @Subscribe
    public void onEvent(LatexEvent event) {
        // Parses the keyboard result and stores its detail either as the whole answer (position
        // −1) or in one slot of the JSON-array answer. An empty answer starts with one "" per
        // rightAnswerList entry. Example: 3 entries, position 1, detail "x" gives ["","x",""].
        LatexReturnBean returnBean = new Gson().fromJson(event.content, LatexReturnBean.class);
        if (currentSubQuestion != null) {
            if (event.position == -1) {
                currentSubQuestion.localAnswer = returnBean.detail;
                SharedPreferencesUtil.putString(AllSubjectActivity.this, userId + paperId + currentSubQuestion.id, returnBean.detail);
            } else {
                try {
                    List<String> images = new ArrayList<>();
                    if (TextUtils.isEmpty(currentSubQuestion.localAnswer)) {
                        for (int i = 0; i < currentSubQuestion.rightAnswerList.size(); i++) {
                            images.add("");
                        }
                    } else {
                        JSONArray array = new JSONArray(currentSubQuestion.localAnswer);
                        for (int i = 0; i < array.length(); i++) {
                            images.add((String) array.get(i));
                        }
                    }
                    images.set(event.position, returnBean.detail);
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < images.size(); i++) {
                        jsonArray.put(images.get(i));
                    }
                    currentSubQuestion.localAnswer = jsonArray.toString();
                    SharedPreferencesUtil.putString(AllSubjectActivity.this, userId + paperId + currentSubQuestion.id, jsonArray.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (currentChildSubQuestion != null) {
            if (event.position == -1) {
                currentChildSubQuestion.localAnswer = returnBean.detail;
                SharedPreferencesUtil.putString(AllSubjectActivity.this, userId + paperId + currentChildSubQuestion.id, returnBean.detail);
            } else {
                try {
                    List<String> images = new ArrayList<>();
                    if (TextUtils.isEmpty(currentChildSubQuestion.localAnswer)) {
                        for (int i = 0; i < currentChildSubQuestion.rightAnswerList.size(); i++) {
                            images.add("");
                        }
                    } else {
                        JSONArray array = new JSONArray(currentChildSubQuestion.localAnswer);
                        for (int i = 0; i < array.length(); i++) {
                            images.add((String) array.get(i));
                        }
                    }
                    images.set(event.position, returnBean.detail);
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < images.size(); i++) {
                        jsonArray.put(images.get(i));
                    }
                    currentChildSubQuestion.localAnswer = jsonArray.toString();
                    SharedPreferencesUtil.putString(AllSubjectActivity.this, userId + paperId + currentChildSubQuestion.id, jsonArray.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Refreshes the list even when neither target is set.
        subjectAdapter.notifyDataSetChanged();
    }
}
