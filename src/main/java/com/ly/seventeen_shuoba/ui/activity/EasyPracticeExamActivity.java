/*
 * Shows an exam's page images on the left and, on the right, either an answer sheet the student
 * fills in or a review of a finished attempt, chosen by the isfinish extra. In answer mode the
 * nested sub-questions of the exam bean are flattened into questionList. Each answer is saved to
 * SharedPreferences under userId + examId + question id as soon as it is chosen. A countdown,
 * whose start time is also persisted, limits the exam. Submission from the footer button, the
 * countdown's end or a PracticeCommitEvent records elapsed seconds on the first question, posts an
 * EasyPracticeCommitEvent carrying the list, and closes the screen. Review mode and the returnFlag
 * "1" path fetch graded details from the server and merge them into the lists by index, while one
 * shared MediaPlayer plays the exam audio from a saved position.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.EasyPracticeBean;
import com.ly.seventeen_shuoba.bean.EasyPracticeCommitEvent;
import com.ly.seventeen_shuoba.bean.LatexEvent;
import com.ly.seventeen_shuoba.bean.PracticeCommitEvent;
import com.ly.seventeen_shuoba.bean.PracticeDetailBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.PracticeDetailAdapter;
import com.ly.seventeen_shuoba.ui.adapter.PracticeQuestionAdapter2;
import com.ly.seventeen_shuoba.ui.adapter.ImageListAdapter4;
import com.ly.seventeen_shuoba.ui.dialogfragment.PictureFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.PracticeCommitDialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.PracticeLegendDialogFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;
import com.ly.seventeen_shuoba.widget.DensityUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Header and footer views are inflated in code and attached to whichever adapter the current mode
 * uses, so the header-bound fields below (audioButton, scoreView and the rest) always point into
 * that adapter's header.
 */
public class EasyPracticeExamActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.recycler_left)
    RecyclerView mRecyclerLeft;
    @BindView(R.id.recycler_right)
    RecyclerView mRecyclerRight;
    @BindView(R.id.scrollview)
    ScrollView mScrollview;
    @BindView(R.id.tv_join)
    TextView mTvJoin;

    /**
     * Created lazily by playAudio and released in onDestroy. After an IOException it can be left
     * released, which playAudio later detects through the IllegalStateException thrown by
     * isPlaying.
     */
    private MediaPlayer mediaPlayer;
    private TextView audioTipText;
    /**
     * Flat list of every sub-question in exam order. Its indices are the raw adapter positions
     * without the header offset, and they are paired one to one with the entries of the server's
     * details list.
     */
    private List<EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean> questionList = new ArrayList<>();
    private PracticeQuestionAdapter2 questionAdapter;
    private LinearLayout audioButton;
    private String examId;
    /**
     * Main-thread handler for the two-second tip hide and the repeating audio-progress saver;
     * onDestroy removes every callback posted to it.
     */
    private Handler mainHandler = new Handler();
    private PictureFragment pictureFragment;
    /**
     * Raw questionList index (no header offset) of the question waiting for a picture from
     * PictureFragment; read back in onActivityResult.
     */
    private int selectedPosition;
    private int latexQuestionIndex;
    @BindView(R.id.tv_tishi)
    TextView mTvTishi;
    private String userId;
    /**
     * When equal to "1", the answer sheet is filled from the server's stored attempt instead of
     * starting fresh, the countdown is hidden, and canReviewed is passed to the question adapter.
     */
    private String returnFlag;
    private ArrayList<String> imagePaths;
    /**
     * Only looked up in setupExamHeader, so it stays null in review mode; the audio callbacks
     * catch the NullPointerException this can cause.
     */
    private ImageView audioIcon;
    /**
     * Stays null in review mode; each submission path then counts the full exam duration as
     * elapsed time.
     */
    private CountdownView countdownView;
    private ImageView audioPlayIcon;
    /**
     * Exam definition passed as the "data" extra. initView dereferences it with no null check, so
     * every launch must supply it.
     */
    private EasyPracticeBean.ResultBean examResult;
    /**
     * Attempt id sent to getStudentExamDetail by both loadReviewDetails and loadReviewAnswers.
     */
    private int studentExamId;
    /**
     * Graded rows shown in review mode; filled only when loadReviewDetails succeeds, so the list
     * is empty until then.
     */
    private List<PracticeDetailBean.ResultBean.DetailsBean> detailList = new ArrayList<>();
    private PracticeDetailAdapter reviewAdapter;
    /**
     * Score line in whichever header was inflated last; the server callbacks write the formatted
     * total into it.
     */
    private TextView scoreView;
    /**
     * Only decides whether the join view is shown in review mode: 0 hides it, any other value
     * shows it.
     */
    private int homeworkId;

    @Override
    protected View getSuccView() {
        // Inflated with no parent because the base class places this view itself.
        return LayoutInflater.from(this).inflate(R.layout.fragment_practise_exam, null, false);
    }

    @Override
    protected void initView() {
        mStateLayout.showCustom();
        qiu.niorgai.StatusBarCompat.translucentStatusBar(this, true);

        StatusBarHelper.setLightMode(this, true);
        // Full-screen window flag on top of the translucent, light status bar set just above.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        // A missing extra gives 0, which leaves the image column empty.
        int imageCount = intent.getIntExtra("imageCount", 0);
        studentExamId = intent.getIntExtra("studentExamId", 0);
        homeworkId = intent.getIntExtra("homeworkId", 0);
        examId = intent.getStringExtra("id");
        returnFlag = intent.getStringExtra("returnFlag");
        boolean isfinish = intent.getBooleanExtra("isfinish", false);
        examResult = (EasyPracticeBean.ResultBean) intent.getSerializableExtra("data");
        // Every SharedPreferences key on this screen starts with userId + examId, so answers,
        // start time and audio position are kept per user and per exam.
        userId = SharedPreferencesUtil.getString2(this, "userId");
        imagePaths = new ArrayList<>();
        // Pages are numbered from 1. A downloaded copy is preferred and the remote URL is the
        // fallback; for example, with imageCount 2 and only 1.jpg on disk, the list becomes the
        // local 1.jpg path followed by imageUrl + "/image_2.jpg".
        for (int i = 1; i <= imageCount; i++) {
            String imagePath = getFilesDir() + "/exam/download/" + examId + "/" + i + ".jpg";
            if (!new File(imagePath).exists()) {
                imagePath = examResult.imageUrl + "/image_" + i + ".jpg";
            }
            imagePaths.add(imagePath);
        }
        ImageListAdapter4 imageListAdapter = new ImageListAdapter4(R.layout.item_image_list, imagePaths);
        mRecyclerLeft.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerLeft.setAdapter(imageListAdapter);
        // Question types this screen can render, 1 through 7.
        List<Integer> temp = new ArrayList<>();
        temp.add(1);
        temp.add(2);
        temp.add(3);
        temp.add(4);
        temp.add(5);
        temp.add(6);
        temp.add(7);
        // The first sub-question with any other type shows the update toast and returns early. The
        // right-hand list then gets no adapter or click handling, so the student sees only the
        // page images.
        for (int i = 0; i < examResult.onlineQuestionList.size(); i++) {
            EasyPracticeBean.ResultBean.OnlineQuestionListBean onlineQuestionListBean = examResult.onlineQuestionList.get(i);
            if (onlineQuestionListBean.onlineSubQuestionList != null) {
                for (int j = 0; j < onlineQuestionListBean.onlineSubQuestionList.size(); j++) {
                    if (!temp.contains(onlineQuestionListBean.onlineSubQuestionList.get(j).questionType)) {
                        Toast.makeText(this, "该试卷存在新题型，请更新到app最新版作答~", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }
        // Finished attempt: read-only review with a back button, fed by loadReviewDetails.
        if (isfinish) {
            mIvBack.setVisibility(View.VISIBLE);
            mIvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Once grading is visible the right column widens to 450 dp on large screens and 280
            // dp otherwise.
            if (examResult.canReviewed == 1) {
                if (homeworkId == 0) {
                    mTvJoin.setVisibility(View.GONE);
                } else {
                    mTvJoin.setVisibility(View.VISIBLE);
                }
                if (CommonUtils.isLargeScreen(this)) {
                    ViewGroup.LayoutParams params = mScrollview.getLayoutParams();
                    params.width = DensityUtil.dpToPx(this, 450.0F);
                    mScrollview.setLayoutParams(params);
                } else {
                    ViewGroup.LayoutParams params = mScrollview.getLayoutParams();
                    params.width = DensityUtil.dpToPx(this, 280.0F);
                    mScrollview.setLayoutParams(params);
                }
            }
            // setupReviewHeader calls reviewAdapter.setHeaderView, so the adapter must exist
            // before it runs.
            reviewAdapter = new PracticeDetailAdapter(detailList, examResult.canReviewed);
            mRecyclerRight.setLayoutManager(new LinearLayoutManager(this));
            setupReviewHeader();
            mRecyclerRight.setAdapter(reviewAdapter);
            // For a graded attempt the enlarged picture is the reviewer's marked-up answer when
            // one exists, otherwise the student's own answer.
            reviewAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                switch (view.getId()) {
                    case R.id.iv_image:
                        if (examResult.canReviewed == 1) {
                            BigPicActivity.show(EasyPracticeExamActivity.this, TextUtils.isEmpty(detailList.get(position).reviewAnswer) ? detailList.get(position).answer : detailList.get(position).reviewAnswer);
                        } else {
                            BigPicActivity.show(EasyPracticeExamActivity.this, detailList.get(position).answer);
                        }
                        break;
                }
            });

            // Asynchronous; the list stays empty until the response arrives.
            loadReviewDetails();
        } else {
            // Answer mode, either a fresh sitting or a resumed attempt when returnFlag is "1".
            if (examResult.canReviewed == 1) {
                if (TextUtils.equals("1", returnFlag)) {
                    if (CommonUtils.isLargeScreen(this)) {
                        ViewGroup.LayoutParams params = mScrollview.getLayoutParams();
                        params.width = DensityUtil.dpToPx(this, 450.0F);
                        mScrollview.setLayoutParams(params);
                    } else {
                        ViewGroup.LayoutParams params = mScrollview.getLayoutParams();
                        params.width = DensityUtil.dpToPx(this, 280.0F);
                        mScrollview.setLayoutParams(params);
                    }
                }
            }
            mIvBack.setVisibility(View.GONE);
            mRecyclerRight.setLayoutManager(new LinearLayoutManager(this));
            // The adapter starts with an empty list here; loadReviewAnswers fills questionList and
            // refreshes it.
            if (TextUtils.equals("1", returnFlag)) {
                questionAdapter = new PracticeQuestionAdapter2(questionList, examId, examResult.canReviewed, null, 0);
            } else {
                // Flattening copies each group's annotations onto its first sub-question only. For
                // example, groups of 2 and 3 sub-questions give 5 entries, where entries 0 and 2
                // carry their group's annotations.
                questionList.clear();
                for (int i = 0; i < examResult.onlineQuestionList.size(); i++) {
                    EasyPracticeBean.ResultBean.OnlineQuestionListBean bean = examResult.onlineQuestionList.get(i);
                    if (bean.onlineSubQuestionList == null) {
                        continue;
                    }
                    if (!bean.onlineSubQuestionList.isEmpty()) {
                        bean.onlineSubQuestionList.get(0).annotations = bean.annotations;
                    }
                    questionList.addAll(bean.onlineSubQuestionList);
                }
                questionAdapter = new PracticeQuestionAdapter2(questionList, examId, 0, null, 0);
            }
            // Both helpers attach views to questionAdapter, so they must run after it is created.
            setupExamHeader();
            setupCommitButton();
            mRecyclerRight.setAdapter(questionAdapter);

            if (TextUtils.equals("1", returnFlag)) {
                loadReviewAnswers();
            } else {
                // Restores answers saved earlier for this user and exam; questions with no saved
                // answer get whatever getString2 returns for a missing key.
                for (int i = 0; i < questionList.size(); i++) {
                    questionList.get(i).localAnswer = SharedPreferencesUtil.getString2(this, userId + examId + questionList.get(i).id);
                }
                questionAdapter.notifyDataSetChanged();
            }

            try {
                // With change animations off, notifyItemChanged rebinds a row in place, without
                // the cross-fade, each time an option is tapped. The cast is wrapped in a try
                // because getItemAnimator may not return a SimpleItemAnimator.
                SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRecyclerRight.getItemAnimator();
                itemAnimator.setSupportsChangeAnimations(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            questionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // index is position plus adapter.getHeaderLayoutCount(), and it is used for every
                // adapter view lookup and refresh. questionList itself is read with the raw
                // position, so mixing the two touches the wrong row.
                int index = adapter.getHeaderLayoutCount() + position;
                EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean question = questionList.get(position);
                ImageView imageView = (ImageView) questionAdapter.getViewByPosition(mRecyclerRight, index, R.id.iv_answer);
                LinearLayout answerGroup = (LinearLayout) questionAdapter.getViewByPosition(mRecyclerRight, index, R.id.ll_answer);
                RelativeLayout tf = (RelativeLayout) questionAdapter.getViewByPosition(mRecyclerRight, index, R.id.rl_tf);
                // Moving focus onto the answer row or true/false group pulls it away from whatever
                // view held focus before the tap.
                if (answerGroup != null) {
                    answerGroup.setFocusable(true);
                    answerGroup.setFocusableInTouchMode(true);
                    answerGroup.requestFocus();
                }
                if (tf != null) {
                    tf.setFocusable(true);
                    tf.setFocusableInTouchMode(true);
                    tf.requestFocus();
                }
                switch (view.getId()) {
                    case R.id.iv_image:
                    case R.id.tv_upload:
                        // selectedPosition keeps the raw list position. onActivityResult adds
                        // adapter.getHeaderLayoutCount() back before refreshing.
                        selectedPosition = position;
                        openPictureChooser();
                        break;
                    // Options A to D go through saveAnswer, so on multi-choice questions they
                    // toggle letters instead of replacing them.
                    case R.id.screen_one:
                        saveAnswer(index, question, "A");
                        break;
                    case R.id.screen_two:
                        saveAnswer(index, question, "B");
                        break;
                    case R.id.screen_three:
                        saveAnswer(index, question, "C");
                        break;
                    case R.id.screen_four:
                        saveAnswer(index, question, "D");
                        break;
                    case R.id.screen_five:
                        // From this option on, each button sets one letter and replaces any
                        // earlier answer, whatever the question type; it writes only when the
                        // value actually changes.
                        if (!TextUtils.equals("E", question.localAnswer)) {
                            question.localAnswer = "E";
                            SharedPreferencesUtil.putString(EasyPracticeExamActivity.this, userId + examId + question.id, "E");
                            questionAdapter.notifyItemChanged(index);
                        }
                        break;
                    case R.id.screen_six:
                        if (!TextUtils.equals("F", question.localAnswer)) {
                            question.localAnswer = "F";
                            SharedPreferencesUtil.putString(EasyPracticeExamActivity.this, userId + examId + question.id, "F");
                            questionAdapter.notifyItemChanged(index);
                        }
                        break;
                    case R.id.screen_seven:
                        if (!TextUtils.equals("F", question.localAnswer)) {
                            question.localAnswer = "F";
                            SharedPreferencesUtil.putString(EasyPracticeExamActivity.this, userId + examId + question.id, "F");
                            questionAdapter.notifyItemChanged(index);
                        }
                        break;
                    case R.id.screen_eight:
                        if (!TextUtils.equals("G", question.localAnswer)) {
                            question.localAnswer = "G";
                            SharedPreferencesUtil.putString(EasyPracticeExamActivity.this, userId + examId + question.id, "G");
                            questionAdapter.notifyItemChanged(index);
                        }
                        break;
                    case R.id.screen_nine:
                        if (!TextUtils.equals("H", question.localAnswer)) {
                            question.localAnswer = "H";
                            SharedPreferencesUtil.putString(EasyPracticeExamActivity.this, userId + examId + question.id, "H");
                            questionAdapter.notifyItemChanged(index);
                        }
                        break;
                    case R.id.screen_ten:
                        // This option stores "T" under the same per-question key as the letter
                        // options.
                        if (!TextUtils.equals("T", question.localAnswer)) {
                            question.localAnswer = "T";
                            SharedPreferencesUtil.putString(EasyPracticeExamActivity.this, userId + examId + question.id, "T");
                            questionAdapter.notifyItemChanged(index);
                        }
                        break;
                    default:
                        break;
                }
            });
        }
    }

    /**
     * Review-mode loader: rebuilds questionList only to borrow its annotations, then copies each
     * graded detail into detailList at the same index and shows the total score once grading is
     * visible.
     */
    private void loadReviewDetails() {
        sSharedApi.getStudentExamDetail(studentExamId)
                .compose(RxSchedulers.<PracticeDetailBean>applySchedulers(this))
                .subscribe(new ActivitySubscriber<PracticeDetailBean>(this) {
                    @Override
                    public void onResult(PracticeDetailBean bean) {
                        if (bean.code == 200) {
                            // Rebuilt here because review mode never fills questionList in
                            // initView.
                            questionList.clear();
                            for (int i = 0; i < examResult.onlineQuestionList.size(); i++) {
                                EasyPracticeBean.ResultBean.OnlineQuestionListBean temp = examResult.onlineQuestionList.get(i);
                                if (temp.onlineSubQuestionList == null) {
                                    continue;
                                }
                                if (!temp.onlineSubQuestionList.isEmpty()) {
                                    temp.onlineSubQuestionList.get(0).annotations = temp.annotations;
                                }
                                questionList.addAll(temp.onlineSubQuestionList);
                            }
                            detailList.clear();
                            // Details are paired with questions by position, so the server must
                            // return them in the same order, with no more entries than
                            // questionList holds.
                            for (int i = 0; i < bean.result.details.size(); i++) {
                                PracticeDetailBean.ResultBean.DetailsBean detailsBean = bean.result.details.get(i);
                                detailsBean.annotations = questionList.get(i).annotations;
                                detailList.add(detailsBean);
                            }
                            reviewAdapter.notifyDataSetChanged();
                            if (examResult.canReviewed == 1) {
                                // Colour and 1.4x size cover everything up to and including the
                                // slash. For example, studentScore 85 and totalScore 100 give
                                // "总分：85/100", and the spans cover the first 6 characters,
                                // "总分：85/", while "100" keeps the default style.
                                String score = "总分：" + bean.result.studentScore + "/" + bean.result.totalScore;
                                SpannableString ss = new SpannableString(score);
                                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FC6A71"));
                                ss.setSpan(foregroundColorSpan, 0, ("总分：" + bean.result.studentScore + "/").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.4f);
                                ss.setSpan(sizeSpan, 0, ("总分：" + bean.result.studentScore + "/").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                scoreView.setText(ss);
                            }
                        }
                    }
                });
    }

    /**
     * Resume loader for returnFlag "1": fills questionList from the exam bean, then merges the
     * server's answer, final score and sub-scores for each question by index.
     */
    private void loadReviewAnswers() {
        sSharedApi.getStudentExamDetail(studentExamId)
                .compose(RxSchedulers.<PracticeDetailBean>applySchedulers(this))
                .subscribe(new ActivitySubscriber<PracticeDetailBean>(this) {
                    @Override
                    public void onResult(PracticeDetailBean bean) {
                        if (bean.code == 200) {
                            questionList.clear();
                            for (int i = 0; i < examResult.onlineQuestionList.size(); i++) {
                                EasyPracticeBean.ResultBean.OnlineQuestionListBean temp = examResult.onlineQuestionList.get(i);
                                if (temp.onlineSubQuestionList == null) {
                                    continue;
                                }
                                if (!temp.onlineSubQuestionList.isEmpty()) {
                                    temp.onlineSubQuestionList.get(0).annotations = temp.annotations;
                                }
                                questionList.addAll(temp.onlineSubQuestionList);
                            }
                            // Loops over questionList, so details needs at least as many entries.
                            // A non-empty locally saved answer overrides the server's answer; for
                            // example, if the server holds "A" and the student has since tapped
                            // "B", "B" is shown.
                            for (int i = 0; i < questionList.size(); i++) {
                                questionList.get(i).localAnswer = bean.result.details.get(i).answer;
                                questionList.get(i).finalScore = bean.result.details.get(i).finalScore;
                                String ansTemp = SharedPreferencesUtil.getString2(EasyPracticeExamActivity.this, userId + examId + questionList.get(i).id);
                                if (!TextUtils.isEmpty(ansTemp)) {
                                    questionList.get(i).localAnswer = ansTemp;
                                }
                                questionList.get(i).subAnswerScores = bean.result.details.get(i).subAnswerScores;
                            }
                            questionAdapter.notifyDataSetChanged();
                            if (examResult.canReviewed == 1) {
                                String score = "总分：" + bean.result.studentScore + "/" + bean.result.totalScore;
                                SpannableString ss = new SpannableString(score);
                                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FC6A71"));
                                ss.setSpan(foregroundColorSpan, 0, ("总分：" + bean.result.studentScore + "/").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.4f);
                                ss.setSpan(sizeSpan, 0, ("总分：" + bean.result.studentScore + "/").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                // setupExamHeader never makes the score view visible, so this path
                                // has to.
                                scoreView.setVisibility(View.VISIBLE);
                                scoreView.setText(ss);
                            }
                        }
                    }
                });
    }

    /**
     * Builds the review header. When grading is visible it shows the score and hides the hint,
     * countdown and audio button; otherwise it shows the waiting text. The countdown is hidden in
     * both cases.
     */
    private void setupReviewHeader() {
        View header = LayoutInflater.from(this).inflate(R.layout.layout_exam_header, null);
        reviewAdapter.setHeaderView(header);
        audioButton = header.findViewById(R.id.audio_1);
        audioPlayIcon = header.findViewById(R.id.audio_icon);
        audioTipText = header.findViewById(R.id.tv_audio_tip);
        LinearLayout typeToggle = header.findViewById(R.id.correct_type);
        CountdownView countDownView = header.findViewById(R.id.count_num);
        TextView wait = header.findViewById(R.id.tv_wait);
        scoreView = header.findViewById(R.id.tv_score);
        ImageView ivHint = header.findViewById(R.id.iv_hint);
        if (examResult.canReviewed == 1) {
            ivHint.setVisibility(View.GONE);
            countDownView.setVisibility(View.GONE);
            scoreView.setVisibility(View.VISIBLE);
            audioButton.setVisibility(View.GONE);
        } else {
            countDownView.setVisibility(View.GONE);
            wait.setVisibility(View.VISIBLE);
            audioButton.setBackgroundResource(R.drawable.sound_bg_unknow);
        }
        // With no audio URL the button keeps the idle background and gets no click listener.
        if (TextUtils.isEmpty(examResult.audioUrl)) {
            audioButton.setBackgroundResource(R.drawable.sound_bg_unknow);
        } else {
            String filePath = String.valueOf(getFilesDir());
            String subPathResult = examId;
            String photoPath = examResult.audioUrl;
            // Only the extension comes from the URL. Playback uses the downloaded file, so an
            // audioUrl ending in "a.mp3" plays filesDir + "/exam/download/" + examId +
            // "/audio.mp3".
            String fileType = photoPath.substring(photoPath.lastIndexOf("."));

            filePath += "/exam/download/" + subPathResult + "/audio" + fileType;
            String finalFilePath = filePath;
            audioButton.setOnClickListener(v -> {
                // Playback resumes from the position the progress saver last stored under the same
                // key, defaulting to 0.
                playAudio(SharedPreferencesUtil.getInt2(EasyPracticeExamActivity.this, userId + examId + "currentPosition", 0), finalFilePath);
            });
        }

        typeToggle.setOnClickListener(v -> {
            PracticeLegendDialogFragment practiceLegend = new PracticeLegendDialogFragment();
            practiceLegend.show(getSupportFragmentManager(), null);
        });
    }

    /**
     * Builds the answer-mode header and, unless returnFlag is "1", starts the exam countdown,
     * which submits and closes the screen when it ends.
     */
    private void setupExamHeader() {
        View header = LayoutInflater.from(this).inflate(R.layout.layout_exam_header, null);
        questionAdapter.setHeaderView(header);
        audioButton = header.findViewById(R.id.audio_1);
        audioPlayIcon = header.findViewById(R.id.audio_icon);
        audioTipText = header.findViewById(R.id.tv_audio_tip);
        audioIcon = header.findViewById(R.id.iv_audio);
        scoreView = header.findViewById(R.id.tv_score);
        LinearLayout correctLegend = header.findViewById(R.id.correct_type);
        ImageView ivHint = header.findViewById(R.id.iv_hint);
        countdownView = header.findViewById(R.id.count_num);
        if (TextUtils.isEmpty(examResult.audioUrl)) {
            audioButton.setBackgroundResource(R.drawable.sound_bg_unknow);
        } else {
            String filePath = String.valueOf(getFilesDir());
            String subPathResult = examId;
            String photoPath = examResult.audioUrl;
            String fileType = photoPath.substring(photoPath.lastIndexOf("."));

            filePath += "/exam/download/" + subPathResult + "/audio" + fileType;
            String finalFilePath = filePath;
            audioButton.setOnClickListener(v -> {
                playAudio(SharedPreferencesUtil.getInt2(EasyPracticeExamActivity.this, userId + examId + "currentPosition", 0), finalFilePath);
                // Disabled right after a tap so the audio cannot be restarted from this header;
                // the completion and error callbacks keep it disabled.
                audioButton.setEnabled(false);
            });
        }

        if (!TextUtils.equals("1", returnFlag)) {
            // 倒计时从首次进入考试的时间算起
            long startTime = SharedPreferencesUtil.getLong2(this, userId + examId + "examStartTime", -1L);
            long millisInFuture;
            if (startTime == -1) {
                SharedPreferencesUtil.putLong(this, userId + examId + "examStartTime", System.currentTimeMillis());
                // examDuration is in minutes; for example, 30 gives 1,800,000 ms.
                millisInFuture = examResult.examDuration * 60 * 1000L;
            } else {
                // Time already spent is subtracted. For a 30-minute exam first opened 10 minutes
                // ago this gives 1,800,000 - 600,000 = 1,200,000 ms.
                millisInFuture = examResult.examDuration * 60 * 1000 - (System.currentTimeMillis() - startTime);
            }

            countdownView.start(millisInFuture);
            // Forced submission. It reads questionList.get(0), so the exam must contain at least
            // one sub-question.
            countdownView.setOnCountdownEndListener(countdownView -> {
                if (EasyPracticeExamActivity.this.countdownView != null) {
                    // Elapsed seconds are stored on the first question only. For example, 30
                    // minutes with 300,000 ms remaining gives 1800 - 300 = 1500.
                    questionList.get(0).drawingTime = examResult.examDuration * 60 - EasyPracticeExamActivity.this.countdownView.getRemainTime() / 1000;
                } else {
                    questionList.get(0).drawingTime = examResult.examDuration * 60L;
                }
                EventBus.getDefault().post(new EasyPracticeCommitEvent(questionList));
                finish();
            });
        } else {
            ivHint.setVisibility(View.GONE);
            countdownView.setVisibility(View.GONE);
        }
        // Either header's legend button opens the same PracticeLegendDialogFragment.
        correctLegend.setOnClickListener(v -> {
            PracticeLegendDialogFragment practiceLegend = new PracticeLegendDialogFragment();
            practiceLegend.show(getSupportFragmentManager(), null);
        });
    }

    /**
     * Adds the submit footer. When any question is unanswered it asks for confirmation instead of
     * submitting; otherwise it submits at once.
     */
    private void setupCommitButton() {
        View footer = LayoutInflater.from(this).inflate(R.layout.adapter_items_exam, null);
        questionAdapter.setFooterView(footer);
        RelativeLayout commit = footer.findViewById(R.id.button);
        commit.setOnClickListener(v -> {
            StringBuilder b = new StringBuilder();
            b.append("题号为");
            int count = 0;
            // Collects the numbers of unanswered questions; for example, 3 and 5 produce "题号为3、5、"
            // before the closing prompt text is appended.
            for (int i = 0; i < questionList.size(); i++) {
                if (TextUtils.isEmpty(questionList.get(i).localAnswer)) {
                    count++;
                    b.append(questionList.get(i).questionNum);
                    b.append("、");
                }
            }
            if (count != 0) {
                b.append("的小题尚未作答，是否确认提交？");
                PracticeCommitDialogFragment practiceLegend = new PracticeCommitDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("content", b.toString());
                practiceLegend.setArguments(bundle);
                practiceLegend.show(getSupportFragmentManager(), null);
            } else {
                // Same elapsed-time bookkeeping as the countdown end and
                // onEvent(PracticeCommitEvent).
                if (countdownView != null) {
                    questionList.get(0).drawingTime = examResult.examDuration * 60 - countdownView.getRemainTime() / 1000;
                } else {
                    questionList.get(0).drawingTime = examResult.examDuration * 60L;
                }
                EventBus.getDefault().post(new EasyPracticeCommitEvent(questionList));
                finish();
            }
        });
    }

    /**
     * Records a choice for options A to D. index is the header-adjusted adapter position, used
     * only for the refresh, and the answer is persisted even when it becomes empty.
     */
    private void saveAnswer(int index, EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean question, String answer) {
        // Multi-choice letters toggle and keep the order they were tapped in. For example, tapping
        // A then C gives "AC", tapping C again gives "A", and tapping A once more gives "".
        if (question.questionType == 6) { // 多选题
            if (!TextUtils.isEmpty(question.localAnswer) && !question.localAnswer.contains(answer)) {
                question.localAnswer = question.localAnswer + answer;
            } else if (!TextUtils.isEmpty(question.localAnswer) && question.localAnswer.contains(answer)) {
                question.localAnswer = question.localAnswer.replace(answer, "");
            } else {
                question.localAnswer = answer;
            }
        } else if (!TextUtils.equals(answer, question.localAnswer)) {
            question.localAnswer = answer;
        }
        // Written on every call, even when a single-choice answer did not change.
        SharedPreferencesUtil.putString(EasyPracticeExamActivity.this, userId + examId + question.id, question.localAnswer);
        questionAdapter.notifyItemChanged(index);
    }

    /**
     * Plays the audio at path starting from currentPosition (ms), reusing one MediaPlayer.
     * Listeners update the header's icon, background and tip text as playback starts, ends or
     * fails.
     */
    private void playAudio(final int currentPosition, String path) {
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(EasyPracticeExamActivity.this, "音频文件已过期", Toast.LENGTH_SHORT).show();
            return;
        }
        // Spaces are encoded first and then the other special characters, before the path is
        // handed to setDataSource.
        path = CommonUtils.encodeSpecialChars(CommonUtils.encodeUrlSpaces(path));
        boolean isPlaying = false;
        // A player left released after an earlier IOException throws IllegalStateException from
        // isPlaying; it is then replaced with a new instance.
        if (mediaPlayer != null) {
            try {
                isPlaying = mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();
            }
            if (isPlaying) {
                mediaPlayer.stop();
            }
        }
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset returns the player to the idle state, which setDataSource requires, whether it
            // was stopped or newly created.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setVolume(1.0f, 1.0f);
            // Asynchronous preparation; playback begins only in the OnPreparedListener below.
            mediaPlayer.prepareAsync();
            // Leaves the button in its idle look and disabled so the student cannot retry, then
            // shows the expired-audio toast.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    try {
                        audioButton.setBackgroundResource(R.drawable.sound_bg_unknow);
                        audioButton.setEnabled(false);
                        audioPlayIcon.setVisibility(View.VISIBLE);
                        audioIcon.setVisibility(View.GONE);
                        audioTipText.setVisibility(View.VISIBLE);
                        Toast.makeText(EasyPracticeExamActivity.this, "音频文件已过期", Toast.LENGTH_SHORT).show();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        // When the saved position is at or past the end, the one-play-only toast
                        // is shown.
                        if (currentPosition < mediaPlayer.getDuration()) {
                        } else {
                            Toast.makeText(EasyPracticeExamActivity.this, "音频只能播放一遍哦~", Toast.LENGTH_SHORT).show();
                        }
                        // Resumes where the progress saver last left off, so leaving and reopening
                        // the screen continues the same audio.
                        mediaPlayer.seekTo(currentPosition);
                        mediaPlayer.start();
                        audioIcon.setVisibility(View.VISIBLE);
                        audioButton.setBackgroundResource(R.drawable.sound_bg_playing);
                        com.bumptech.glide.Glide.with(EasyPracticeExamActivity.this)
                                .asGif()
                                .load(R.mipmap.dong)
                                .into(audioIcon);
                        mTvTishi.setVisibility(View.VISIBLE);
                        // The tip view is shown for two seconds only.
                        mainHandler.postDelayed(() -> mTvTishi.setVisibility(View.GONE), 2000);
                        audioPlayIcon.setVisibility(View.GONE);
                        audioTipText.setVisibility(View.GONE);
                        // 每秒记录播放进度
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Uses the same key the audio buttons read, and keeps re-posting
                                // itself until onDestroy clears the handler.
                                SharedPreferencesUtil.putInt(EasyPracticeExamActivity.this, userId + examId + "currentPosition", mediaPlayer.getCurrentPosition());
                                mainHandler.postDelayed(this, 1000);
                            }
                        }, 1000);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Once playback finishes the button stays disabled with the idle look.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    try {
                        audioButton.setBackgroundResource(R.drawable.sound_bg_unknow);
                        audioButton.setEnabled(false);
                        audioTipText.setVisibility(View.VISIBLE);
                        audioPlayIcon.setVisibility(View.VISIBLE);
                        audioIcon.setVisibility(View.GONE);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.reset();
            mediaPlayer.release();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 902 and 903 are the gallery and camera request codes that openPictureChooser passes to
        // PictureFragment.
        if ((requestCode == 902 || requestCode == 903) && resultCode == RESULT_OK) {
            List<com.luck.picture.lib.entity.LocalMedia> result = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used, and its compressed file path becomes the
            // answer.
            questionList.get(selectedPosition).localAnswer = result.get(0).getCompressPath();
            SharedPreferencesUtil.putString(this, userId + examId + questionList.get(selectedPosition).id, result.get(0).getCompressPath());
            // selectedPosition is a raw list index, so the header count is added to reach the
            // adapter row.
            questionAdapter.notifyItemChanged(selectedPosition + questionAdapter.getHeaderLayoutCount());
        }
    }

    @Override
    protected void reLoad() {
    }

    /**
     * Reuses one PictureFragment and passes it the two request codes checked in onActivityResult,
     * plus a limit of one picture.
     */
    public void openPictureChooser() {
        if (pictureFragment == null) {
            pictureFragment = new PictureFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("choose", 902);
        bundle.putInt("camera", 903);
        bundle.putInt("number", 1);
        pictureFragment.setArguments(bundle);
        pictureFragment.show(getSupportFragmentManager(), null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the progress saver and any pending tip hide before the player is released, so
        // neither runs after the screen is gone.
        mainHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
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
     * Submits exactly like the footer button does when every question is answered, then closes the
     * screen.
     */
    @Subscribe
    public void onEvent(PracticeCommitEvent event) {
        if (countdownView != null) {
            questionList.get(0).drawingTime = examResult.examDuration * 60 - countdownView.getRemainTime() / 1000;
        } else {
            questionList.get(0).drawingTime = examResult.examDuration * 60L;
        }
        EventBus.getDefault().post(new EasyPracticeCommitEvent(questionList));
        finish();
    }

    @Subscribe
    public void onEvent(LatexEvent event) {
        // event.position is a raw questionList index. The content is wrapped in "$$" delimiters,
        // so "x^2" is stored as "$$x^2$$", and the whole list is rebound.
        latexQuestionIndex = event.position;
        questionList.get(latexQuestionIndex).localAnswer = "$$" + event.content + "$$";
        questionAdapter.notifyDataSetChanged();
    }

}
