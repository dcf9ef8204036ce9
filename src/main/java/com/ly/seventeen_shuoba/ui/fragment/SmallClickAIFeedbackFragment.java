/*
 * Shows a student's scored spoken answer, or an AI evaluation, in one of several panels chosen
 * from the questionType and answerMode fragment arguments. initView hides every panel and then
 * starts one of four loaders. Each loader calls a backend endpoint; on success a show method
 * reveals its panel and fills it, marking in red the words or syllables the scoring flagged as
 * wrong and multiplying scores by 100 for the progress bars. The current user is found by parsing
 * the userId preference and comparing it with StudentId fields. The AI path loads a page in an
 * X5WebView and passes the feedback text to it through a JavaScript bridge, and reLoad repeats
 * initView's dispatch.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.AiFeedbackBean;
import com.ly.seventeen_shuoba.bean.AnswerSummaryBean;
import com.ly.seventeen_shuoba.bean.OverallStudentSummaryBean;
import com.ly.seventeen_shuoba.bean.ParagraphWordBean;
import com.ly.seventeen_shuoba.bean.StudentAnswerDetailBean;
import com.ly.seventeen_shuoba.bean.StudentRoleDialogueRecordBean;
import com.ly.seventeen_shuoba.bean.WordSyllableBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.SmallClickAIFeedbackAdapter;
import com.ly.seventeen_shuoba.ui.adapter.StudentAnswerAdapter2;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.MyProgressBar;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that fills one panel of its layout per instance; mQuestionType, mAnswerMode and
 * mAiFeedbackContent hold the state shared by initView, reLoad and the JavaScript bridge.
 */
public class SmallClickAIFeedbackFragment extends BaseFragment {

    @BindView(R.id.tv_word_title)
    TextView mTvWordTitle;
    @BindView(R.id.iv_word_star1)
    ImageView mIvWordStar1;
    @BindView(R.id.iv_word_star2)
    ImageView mIvWordStar2;
    @BindView(R.id.iv_word_star3)
    ImageView mIvWordStar3;
    @BindView(R.id.tv_word_phonetic)
    TextView mTvWordPhonetic;
    @BindView(R.id.tv_word_content)
    TextView mTvWordContent;
    @BindView(R.id.tv_word_analysis)
    TextView mTvWordAnalysis;
    /**
     * Container for a single-word result. initView hides it along with the sentence, dialogue,
     * multi-question and AI containers, and each show method makes its own container visible.
     */
    @BindView(R.id.ll_style_word)
    LinearLayout mLlStyleWord;
    @BindView(R.id.tv_sentence_title)
    TextView mTvSentenceTitle;
    @BindView(R.id.iv_sentence_star1)
    ImageView mIvSentenceStar1;
    @BindView(R.id.iv_sentence_star2)
    ImageView mIvSentenceStar2;
    @BindView(R.id.iv_sentence_star3)
    ImageView mIvSentenceStar3;
    @BindView(R.id.tv_sentence_content1)
    TextView mTvSentenceContent1;
    @BindView(R.id.progress_integrity)
    MyProgressBar mProgressIntegrity;
    @BindView(R.id.progress_fluency)
    MyProgressBar mProgressFluency;
    @BindView(R.id.progress_accuracy)
    MyProgressBar mProgressAccuracy;
    /**
     * Shared by sentence and paragraph results: showSentenceStyle and showParagraphStyle both
     * write into this panel's text view and its three progress bars.
     */
    @BindView(R.id.ll_style_sentence)
    LinearLayout mLlStyleSentence;
    @BindView(R.id.tv_dialogue_title)
    TextView mTvDialogueTitle;
    @BindView(R.id.rv_dialogue)
    RecyclerView mRvDialogue;
    @BindView(R.id.progress_dialogue_integrity)
    MyProgressBar mProgressDialogueIntegrity;
    @BindView(R.id.progress_dialogue_fluency)
    MyProgressBar mProgressDialogueFluency;
    @BindView(R.id.progress_dialogue_accuracy)
    MyProgressBar mProgressDialogueAccuracy;
    /**
     * Dialogue panel; its RecyclerView is fed by mAdapter with the answer records of the user's
     * role-play group.
     */
    @BindView(R.id.ll_style_dialogue)
    LinearLayout mLlStyleDialogue;
    @BindView(R.id.rv_multi_question)
    RecyclerView mRvMultiQuestion;
    /**
     * List half of the multi-question result; showMultiQuestionDetail swaps it for the detail
     * panel, and the fl_multi_detail_back view swaps it back.
     */
    @BindView(R.id.ll_style_multi_question_list)
    LinearLayout mLlStyleMultiQuestionList;
    @BindView(R.id.fl_multi_detail_back)
    View mFlMultiDetailBack;
    @BindView(R.id.iv_multi_detail_star1)
    ImageView mIvMultiDetailStar1;
    @BindView(R.id.iv_multi_detail_star2)
    ImageView mIvMultiDetailStar2;
    @BindView(R.id.iv_multi_detail_star3)
    ImageView mIvMultiDetailStar3;
    @BindView(R.id.tv_multi_detail_content)
    TextView mTvMultiDetailContent;
    @BindView(R.id.tv_multi_detail_phonetic)
    TextView mTvMultiDetailPhonetic;
    @BindView(R.id.progress_multi_detail_integrity)
    MyProgressBar mProgressMultiDetailIntegrity;
    @BindView(R.id.progress_multi_detail_fluency)
    MyProgressBar mProgressMultiDetailFluency;
    @BindView(R.id.progress_multi_detail_accuracy)
    MyProgressBar mProgressMultiDetailAccuracy;
    @BindView(R.id.ll_style_multi_question_detail)
    LinearLayout mLlStyleMultiQuestionDetail;
    /**
     * Wrapper for the AI feedback; it stays hidden until the feedback request returns a result.
     */
    @BindView(R.id.ll_ai_feedback)
    LinearLayout mLlAiFeedback;
    @BindView(R.id.tv_ai_content)
    TextView mTvAiContent;
    @BindView(R.id.x5webView)
    X5WebView mAiWebView;
    /**
     * Retry row shown when AI feedback can't be loaded; tapping it calls getAiFeedback again
     * through onViewClicked.
     */
    @BindView(R.id.ll_ai_feedback_refresh)
    LinearLayout mLlAiFeedbackRefresh;

    /**
     * Adapter for the dialogue records; it starts empty and its contents are replaced wholesale by
     * setNewData in showDialogueStyle.
     */
    private SmallClickAIFeedbackAdapter mAdapter;
    private StudentAnswerAdapter2 mMultiQuestionAdapter;
    /**
     * Backing list handed to mMultiQuestionAdapter. Filling it and then calling
     * notifyDataSetChanged updates the list, and the item click handler reads it by adapter
     * position.
     */
    private List<StudentAnswerDetailBean.DataBean.StudentsBean> mQuestionList = new ArrayList<>();

    /**
     * Set once from the arguments in initView, then read again by processData and reLoad to pick a
     * layout.
     */
    private int mQuestionType;
    /**
     * Feedback text stored by getAiFeedback before the web page loads; getAiResultData later
     * encodes it and sends it to the page.
     */
    private String mAiFeedbackContent;
    /**
     * Created along with the fragment. Web view reloads and JavaScript calls are run through it,
     * and onDestroy empties its queue.
     */
    private Handler mHandlerClick = new Handler();

    /**
     * Sets up both adapters, then reads the arguments and starts one loader. getArguments must be
     * non-null here. Bundle.getInt returns 0 for a missing key, so a missing questionType takes
     * the multi-question branch. Branch order matters: questionType 2 reaches the dialogue loader
     * only with answerMode 72; otherwise it falls through to fetchData, where processData renders
     * it as a paragraph.
     */
    @Override
    protected void initView() {
        // Every panel starts hidden, so nothing shows until a response picks one.
        mLlStyleWord.setVisibility(View.GONE);
        mLlStyleSentence.setVisibility(View.GONE);
        mLlStyleDialogue.setVisibility(View.GONE);
        mLlStyleMultiQuestionList.setVisibility(View.GONE);
        mLlStyleMultiQuestionDetail.setVisibility(View.GONE);
        mLlAiFeedback.setVisibility(View.GONE);

        mRvDialogue.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SmallClickAIFeedbackAdapter(R.layout.item_student_answer_dialogue,
                new ArrayList<StudentRoleDialogueRecordBean.DataBean.AnswerRecordsBean>());
        mRvDialogue.setAdapter(mAdapter);

        mRvMultiQuestion.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMultiQuestionAdapter = new StudentAnswerAdapter2(R.layout.item_student_answer_question_unit, mQuestionList);
        mRvMultiQuestion.setAdapter(mMultiQuestionAdapter);

        mQuestionType = getArguments().getInt("questionType");
        mAnswerMode = getArguments().getInt("answerMode");

        // The same four-way dispatch is repeated in reLoad, so a new type has to be added in both
        // places.
        if (mQuestionType == 0) {
            fetchMultiQuestionData();
        } else if (mQuestionType == 2 && mAnswerMode == 72) {
            fetchDialogueData();
        } else if (mQuestionType == 117) {
            getAiFeedback();
        } else {
            fetchData();
        }
    }

    /**
     * Shows the web view, exposes this fragment to page scripts under the name AndroidWebView, and
     * loads the feedback page. The page is expected to call getAiResultData to pull the text, so
     * mAiFeedbackContent must be set before this runs, as getAiFeedback does.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void showAiFeedBack() {
        mAiWebView.setVisibility(View.VISIBLE);
        // The bridge is registered before loadUrl so it is already present when the page's scripts
        // run.
        mAiWebView.addJavascriptInterface(this, "AndroidWebView");

        CommonUtils.configureWebView(mAiWebView);
        mAiWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                // Only a failure of the page itself triggers a reload; errors for sub-resources
                // get only the default handling from the super call.
                if (request.isForMainFrame()) {
                    if (mHandlerClick != null) {
                        // The reload is posted to mHandlerClick rather than run inside the
                        // callback, and onDestroy removes any reload still pending.
                        mHandlerClick.post(new Runnable() {
                            @Override
                            public void run() {
                                mAiWebView.reload();
                            }
                        });
                    }
                }
            }
        });
        // Page text is rendered at 150 percent of its normal size.
        mAiWebView.getSettings().setTextZoom(150);
        // The current time in milliseconds is appended as a query parameter, so each load requests
        // a distinct URL and a cached copy isn't reused.
        mAiWebView.loadUrl("https://learning.example/#/h5/aiFeedback?temp=" + System.currentTimeMillis());
    }

    /**
     * Called from page JavaScript. The work is posted to mHandlerClick so the web view is used
     * only from that handler's thread. The text is Base64-encoded with NO_WRAP because it is
     * spliced into a single-quoted JavaScript string. Base64 output holds only letters, digits, +,
     * / and =, with no line breaks, so no quote or newline can close the literal early. The page
     * receives the string through its global getAiResultData function and has to decode it itself.
     */
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void getAiResultData() {
        mHandlerClick.post(new Runnable() {
            @Override
            public void run() {
                // getBytes uses the platform default charset, which is UTF-8 on Android, so the
                // page must decode the bytes as UTF-8.
                String imgStr = Base64.encodeToString(mAiFeedbackContent.getBytes(), Base64.NO_WRAP);
                mAiWebView.evaluateJavascript("javascript:window.getAiResultData('" + imgStr + "')", null);
            }
        });

    }

    /**
     * Loads the answer summary for one question and hands it to processData; the word, sentence
     * and paragraph cases all come through here. Missing lessonId, lessonDetailId or questionId
     * arguments are sent as 0.
     */
    private void fetchData() {
        int lessonId = getArguments().getInt("lessonId");
        int lessonDetailId = getArguments().getInt("lessonDetailId");
        int questionId = getArguments().getInt("questionId");
        String displayCode = "222";

        sSharedApi.getAnswerSummary(lessonId, lessonDetailId, questionId, displayCode)
                .compose(RxSchedulers.applySchedulers(null))
                .subscribe(new ActivitySubscriber<AnswerSummaryBean>(null) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // Failure shows a toast and the error view, from which a retry can call
                        // reLoad.
                        Toast.makeText(mContext, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                        getStateLayout().showErrorView();
                    }

                    @Override
                    public void onResult(AnswerSummaryBean bean) {
                        // The success view is shown even when Code is non-zero or Data is null; in
                        // those cases no panel is revealed and the screen stays blank.
                        getStateLayout().showSuccessView();
                        if (bean != null && bean.Code == 0) {
                            AnswerSummaryBean.DataBean data = bean.Data;
                            if (data != null) {
                                processData(data);
                            }
                        }
                    }
                });
    }

    /**
     * First of two requests for role-play results. This one gets the overall summary;
     * processDialogueData uses it to find the user's group and then requests that group's records.
     * displayCode is captured by the callback and passed unchanged to the second request.
     */
    private void fetchDialogueData() {
        int lessonId = getArguments().getInt("lessonId");
        int lessonDetailId = getArguments().getInt("lessonDetailId");

        // 角色扮演的 displayCode
        String displayCode = "0b912ae342a649b38bf8c36761027ef3";

        sSharedApi.getOverallStudentSummary(lessonId, lessonDetailId, displayCode)
                .compose(RxSchedulers.applySchedulers(null))
                .subscribe(new ActivitySubscriber<OverallStudentSummaryBean>(null) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        Toast.makeText(mContext, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                        getStateLayout().showErrorView();
                    }

                    @Override
                    public void onResult(OverallStudentSummaryBean bean) {
                        getStateLayout().showSuccessView();
                        if (bean != null && bean.Code == 0) {
                            OverallStudentSummaryBean.DataBean data = bean.Data;
                            if (data != null) {
                                processDialogueData(data, lessonDetailId, displayCode);
                            }
                        }
                    }
                });
    }

    /**
     * Picks the first answer group whose MatchUsers contains the current user and uses that
     * group's LessonDialogueMatchId. If the userId preference doesn't parse, userIdInt stays 0 and
     * only a StudentId of 0 can match. With no match, matchId stays -1 and the dialogue panel
     * shows an empty-record placeholder instead of making a second request.
     */
    private void processDialogueData(OverallStudentSummaryBean.DataBean data, int lessonDetailId, String displayCode) {
        String userId = SharedPreferencesUtil.getString2(getActivity(), "userId");
        int userIdInt = 0;
        try {
            userIdInt = Integer.parseInt(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int matchId = -1;
        // 接口返回的数据中可能包含 “RoleDialogueDetail” 也可能缺失
        if (data.RoleDialogueDetail != null && data.RoleDialogueDetail.AnswerGroups != null) {
            List<OverallStudentSummaryBean.DataBean.RoleDialogueDetailBean.AnswerGroupsBean> answerGroups = data.RoleDialogueDetail.AnswerGroups;
            // The search ends at the first joined group whose id isn't -1; a joined group carrying
            // -1 leaves the loop running over the later groups.
            for (OverallStudentSummaryBean.DataBean.RoleDialogueDetailBean.AnswerGroupsBean answerGroup : answerGroups) {
                boolean isJoined = false;
                if (answerGroup.MatchUsers != null) {
                    for (OverallStudentSummaryBean.DataBean.RoleDialogueDetailBean.AnswerGroupsBean.MatchUsersBean user : answerGroup.MatchUsers) {
                        if (user.StudentId == userIdInt) {
                            isJoined = true;
                            break;
                        }
                    }
                }
                if (isJoined) {
                    matchId = answerGroup.LessonDialogueMatchId;
                    if (matchId != -1) {
                        break;
                    }
                }
            }
        }

        if (matchId != -1) {
            // Second request, for the group's answer records, which go to showDialogueStyle; on
            // failure it shows the error view just as the first request does.
            sSharedApi.getStudentRoleDialogueRecord(lessonDetailId, matchId, displayCode)
                    .compose(RxSchedulers.applySchedulers(null))
                    .subscribe(new ActivitySubscriber<StudentRoleDialogueRecordBean>(null) {
                        @Override
                        public void onFailure(Throwable e) {
                            super.onFailure(e);
                            Toast.makeText(mContext, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                            getStateLayout().showErrorView();
                        }

                        @Override
                        public void onResult(StudentRoleDialogueRecordBean bean) {
                            getStateLayout().showSuccessView();
                            if (bean != null && bean.Code == 0) {
                                StudentRoleDialogueRecordBean.DataBean recordData = bean.Data;
                                if (recordData != null) {
                                    showDialogueStyle(recordData);
                                }
                            }
                        }
                    });
        } else {
            // 未找到本人的作答分组时显示空记录
            showDialogueStyle(null);
        }
    }

    /**
     * Finds the current user's entry in Students. It falls back to the first entry when none
     * matches, including when the userId preference fails to parse and stays 0. mQuestionType then
     * chooses the renderer. Nothing is shown when Students is null or empty, or when Question is
     * null.
     */
    private void processData(AnswerSummaryBean.DataBean data) {
        String userId = SharedPreferencesUtil.getString2(getActivity(), "userId");
        int userIdInt = 0;
        try {
            userIdInt = Integer.parseInt(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<AnswerSummaryBean.StudentBean> students = data.Students;
        AnswerSummaryBean.StudentBean myStudent = null;
        if (students != null) {
            for (AnswerSummaryBean.StudentBean s : students) {
                if (s.StudentId == userIdInt) {
                    myStudent = s;
                    break;
                }
            }
        }
        if (myStudent == null) {
            // 找不到本人时，取第一个数据
            if (students != null && !students.isEmpty()) {
                myStudent = students.get(0);
            }
        }

        if (myStudent != null && data.Question != null) {
            if (mQuestionType == 6) { // 6:单词
                showWordStyle(myStudent, data.Question);
            } else if (mQuestionType == 2) { // 2:段落
                showParagraphStyle(myStudent, data.Question);
            } else {
                showSentenceStyle(myStudent, data.Question); // 其他:句子
            }
        }
    }

    /**
     * Fills the word panel in two separate passes over AnswerWordsJson. The first pass uses only
     * the first word's displaySyllable, wraps it in slashes and marks unmatched syllables in red.
     * The second pass walks every word and collects each unmatched, non-empty syllable for the
     * analysis sentence. Each pass catches its own parse failure, so a bad JSON leaves the
     * phonetic line untouched but still produces the praise text.
     */
    private void showWordStyle(AnswerSummaryBean.StudentBean student, AnswerSummaryBean.QuestionBean question) {
        mLlStyleWord.setVisibility(View.VISIBLE);
        mLlStyleSentence.setVisibility(View.GONE);
        mLlStyleDialogue.setVisibility(View.GONE);

        mTvWordTitle.setText("音频详情 (" + student.StudentNo + student.StudentName + ")");
        setStars(student.Stars, mIvWordStar1, mIvWordStar2, mIvWordStar3);
        mTvWordContent.setText(question.questionContent);

        //单词 音频详情 不正确的音标 音标红 并以 / / 显示
        if (!TextUtils.isEmpty(student.AnswerWordsJson)) {
            try {
                Type type = new TypeToken<List<WordSyllableBean>>() {
                }.getType();
                List<WordSyllableBean> wordsList = new Gson().fromJson(student.AnswerWordsJson, type);

                if (wordsList != null && !wordsList.isEmpty()) {
                    WordSyllableBean wordBean = wordsList.get(0);
                    // 未匹配的音标标红，并使用 “/ /” 包裹
                    String displaySyllable = wordBean.displaySyllable;
                    if (!TextUtils.isEmpty(displaySyllable)) {
                        String fullPhonetic = "/ " + displaySyllable + " /";
                        SpannableStringBuilder phoneticBuilder = new SpannableStringBuilder(fullPhonetic);
                        if (wordBean.syllables != null) {
                            int currentIndex = 2; // 偏移 ” / “ 的两个字符
                            // Spans are placed by walking the syllables in order, so their strings
                            // must join up to exactly displaySyllable. Example: displaySyllable
                            // "ab" with syllable "a" matched and "b" unmatched gives "/ ab /" with
                            // only index 3 to 4 in red. If the lengths run past the text, setSpan
                            // throws and the catch below leaves the phonetic line as it was.
                            for (WordSyllableBean.SyllableBean syllable : wordBean.syllables) {
                                int len = syllable.syllable.length();
                                int start = currentIndex;
                                int end = currentIndex + len;
                                if (!syllable.isMatched) {
                                    phoneticBuilder.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                currentIndex = end;
                            }
                        }
                        mTvWordPhonetic.setText(phoneticBuilder);
                    } else {
                        mTvWordPhonetic.setText("");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mTvWordPhonetic.setText("");
        }

        // 根据 AnswerWordsJson 中 syllables 的 isMatched 收集所有不正确的音标
        List<String> incorrectSyllables = new ArrayList<>();
        // hasError turns true only when at least one syllable is both unmatched and non-empty, so
        // an empty list or fully matched words lead to the praise branch.
        boolean hasError = false;
        if (!TextUtils.isEmpty(student.AnswerWordsJson)) {
            try {
                Type type = new TypeToken<List<WordSyllableBean>>() {
                }.getType();
                List<WordSyllableBean> wordsList = new Gson().fromJson(student.AnswerWordsJson, type);
                if (wordsList == null) {
                    hasError = false;
                } else {
                    // 收集所有错误的音标 Syllable
                    for (WordSyllableBean wordBean : wordsList) {
                        if (wordBean.syllables != null) {
                            for (WordSyllableBean.SyllableBean syllable : wordBean.syllables) {
                                if (!syllable.isMatched && !TextUtils.isEmpty(syllable.syllable)) {
                                    hasError = true;
                                    incorrectSyllables.add("/" + syllable.syllable + "/");
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (hasError) {
            // 若有错：同学发音错误，请注意单词中 “音标”（红色显示）的发音
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String prefix = "同学发音错误，请注意单词中";
            builder.append(prefix);

            int startIdx = builder.length();
            StringBuilder errorStrBuilder = new StringBuilder();
            // Errors are joined with "、", so unmatched "a" and "b" become "/a/、/b/"; the whole
            // joined run, separators included, is coloured red.
            for (int i = 0; i < incorrectSyllables.size(); i++) {
                errorStrBuilder.append(incorrectSyllables.get(i));
                if (i < incorrectSyllables.size() - 1) {
                    errorStrBuilder.append("、");
                }
            }
            builder.append(errorStrBuilder.toString());
            builder.setSpan(new ForegroundColorSpan(Color.RED), startIdx, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.append("的发音");
            mTvWordAnalysis.setText(builder);
        } else {
            // 若无错：按 lessonDetailId 选取 Great / Excellent / Perfect（颜色为 #FF8F00）作为前缀
            String[] prefixes = {"Great", "Excellent", "Perfect"};
            // The choice depends on lessonDetailId, not on chance: an id of 7 gives 7 % 3 = 1, so
            // "Excellent" appears every time that lesson is shown. Missing arguments, or a missing
            // key, give 0 and therefore "Great".
            int rndIndex = Math.abs(getArguments() != null ? getArguments().getInt("lessonDetailId", 0) : 0) % prefixes.length;
            String selectedPrefix = prefixes[rndIndex];

            SpannableStringBuilder builder = new SpannableStringBuilder();
            int startIdx = builder.length();
            builder.append(selectedPrefix);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8F00")), startIdx, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.append("，同学的发音非常标准，请继续保持。");
            mTvWordAnalysis.setText(builder);
        }
    }

    private void showSentenceStyle(AnswerSummaryBean.StudentBean student, AnswerSummaryBean.QuestionBean question) {
        mLlStyleWord.setVisibility(View.GONE);
        mLlStyleSentence.setVisibility(View.VISIBLE);
        mLlStyleDialogue.setVisibility(View.GONE);

        mTvSentenceTitle.setText("音频详情 (" + student.StudentNo + student.StudentName + ")");
        setStars(student.Stars, mIvSentenceStar1, mIvSentenceStar2, mIvSentenceStar3);

        String content = question.questionContent;
        // Null or empty content becomes "", so the builder and toLowerCase always have a string to
        // work on.
        if (TextUtils.isEmpty(content)) content = "";

        SpannableStringBuilder sb = new SpannableStringBuilder(content);

        //句子 不正确的单词 标红
        if (!TextUtils.isEmpty(student.AnswerWordsJson)) {
            try {
                Type type = new TypeToken<List<WordSyllableBean>>() {
                }.getType();
                List<WordSyllableBean> wordsList = new Gson().fromJson(student.AnswerWordsJson, type);
                if (wordsList != null) {
                    String lowerContent = content.toLowerCase();
                    int searchFromIndex = 0;
                    for (WordSyllableBean wordBean : wordsList) {
                        // isPunctuation : true 为标点符号，标点符号跳过
                        if (wordBean.isPunctuation) continue;
                        if (!TextUtils.isEmpty(wordBean.word)) {
                            String targetWord = wordBean.word.toLowerCase();
                            int wordLen = targetWord.length();
                            int startIndex = lowerContent.indexOf(targetWord, searchFromIndex);

                            if (startIndex != -1) {
                                // isMatched 为false 则此字标红 ，为true不需要处理标红
                                if (!wordBean.isMatched) {
                                    sb.setSpan(new ForegroundColorSpan(Color.RED), startIndex, startIndex + wordLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                searchFromIndex = startIndex + wordLen;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mTvSentenceContent1.setText(sb);

        // Each score is multiplied by 100 and rounded, so 0.856 shows as 86 on the bar.
        mProgressIntegrity.setProgress(Math.round(student.Integrity * 100));
        mProgressFluency.setProgress(Math.round(student.Fluency * 100));
        mProgressAccuracy.setProgress(Math.round(student.Accuracy * 100));
    }

    /**
     * Same panel and forward search as showSentenceStyle, but AnswerWordsJson is parsed as
     * ParagraphWordBean with Word and flag fields, and no punctuation entries are skipped. When a
     * word isn't found and contains a straight apostrophe, both texts are searched again with
     * curly single quotes turned into straight ones.
     */
    private void showParagraphStyle(AnswerSummaryBean.StudentBean student, AnswerSummaryBean.QuestionBean question) {
        mLlStyleWord.setVisibility(View.GONE);
        mLlStyleSentence.setVisibility(View.VISIBLE);
        mLlStyleDialogue.setVisibility(View.GONE);

        mTvSentenceTitle.setText("音频详情 (" + student.StudentNo + student.StudentName + ")");
        setStars(student.Stars, mIvSentenceStar1, mIvSentenceStar2, mIvSentenceStar3);

        String content = question.questionContent;
        if (TextUtils.isEmpty(content)) content = "";

        SpannableStringBuilder sb = new SpannableStringBuilder(content);

        // 段落 不正确的单词 标红
        // AnswerWordsJson 为 List<ParagraphWordBean>
        if (!TextUtils.isEmpty(student.AnswerWordsJson)) {
            try {
                Type type = new TypeToken<List<ParagraphWordBean>>() {
                }.getType();
                List<ParagraphWordBean> wordsList = new Gson().fromJson(student.AnswerWordsJson, type);
                if (wordsList != null) {
                    String lowerContent = content.toLowerCase();
                    int searchFromIndex = 0;
                    for (ParagraphWordBean wordBean : wordsList) {
                        if (TextUtils.isEmpty(wordBean.Word)) continue;

                        String targetWord = wordBean.Word.toLowerCase();
                        int wordLen = targetWord.length();
                        int startIndex = lowerContent.indexOf(targetWord, searchFromIndex);

                        // 未找到且含撇号时，将弯引号 ’ ‘ 统一为 ' 后再查找，如 “student’s”
                        if (startIndex == -1 && targetWord.contains("'")) {
                            // Each replacement swaps one character for one, so positions in the
                            // converted copy line up with the original and the span can go
                            // straight onto sb. Example: content "the student’s book" and target
                            // "student's" miss at first, then match at index 4 in the converted
                            // copy, which colours indices 4 to 13.
                            String fallbackContent = lowerContent.replace("’", "'").replace("‘", "'");
                            String fallbackTarget = targetWord.replace("’", "'").replace("‘", "'");
                            startIndex = fallbackContent.indexOf(fallbackTarget, searchFromIndex);
                        }


                        if (startIndex != -1) {
                            // flag 为false 则此字标红 ，为true不需要处理标红
                            if (!wordBean.flag) {
                                sb.setSpan(new ForegroundColorSpan(Color.RED), startIndex, startIndex + wordLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            // The cursor moves only after a hit, so a missed word doesn't block
                            // the words after it.
                            searchFromIndex = startIndex + wordLen;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mTvSentenceContent1.setText(sb);

        mProgressIntegrity.setProgress(Math.round(student.Integrity * 100));
        mProgressFluency.setProgress(Math.round(student.Fluency * 100));
        mProgressAccuracy.setProgress(Math.round(student.Accuracy * 100));
    }

    /**
     * Accepts null and then shows the placeholder; processDialogueData passes null when the user
     * has no group. For real data the title is cleared, the records replace the adapter contents,
     * and the dialogue-level scores go to the bars in the same way as the sentence scores.
     */
    private void showDialogueStyle(StudentRoleDialogueRecordBean.DataBean data) {
        mLlStyleWord.setVisibility(View.GONE);
        mLlStyleSentence.setVisibility(View.GONE);
        mLlStyleDialogue.setVisibility(View.VISIBLE);

        // 判断数据有没有，没有的页面不崩
        if (data == null) {
            mTvDialogueTitle.setText("暂无作答记录");
            mAdapter.setNewData(new ArrayList<>());
            mProgressDialogueIntegrity.setProgress(0);
            mProgressDialogueFluency.setProgress(0);
            mProgressDialogueAccuracy.setProgress(0);
            return;
        }

        mTvDialogueTitle.setText("");
        List<StudentRoleDialogueRecordBean.DataBean.AnswerRecordsBean> answerRecords = data.AnswerRecords;
        // A null record list becomes an empty one, so setNewData always receives a list.
        if (answerRecords == null) answerRecords = new ArrayList<>();
        mAdapter.setNewData(answerRecords);

        mProgressDialogueIntegrity.setProgress(Math.round(data.Integrity * 100));
        mProgressDialogueFluency.setProgress(Math.round(data.Fluency * 100));
        mProgressDialogueAccuracy.setProgress(Math.round(data.Accuracy * 100));
    }

    /**
     * Read from the answerMode argument in initView; it is consulted only together with
     * questionType 2, to choose the dialogue loader.
     */
    private int mAnswerMode;

    /**
     * Requests the per-question detail for the current user, passing the parsed userId, or 0 when
     * it doesn't parse. Success goes to showMultiQuestionStyle; failure shows a toast and the
     * error view.
     */
    private void fetchMultiQuestionData() {
        int lessonId = getArguments().getInt("lessonId");
        int lessonDetailId = getArguments().getInt("lessonDetailId");

        String userId = SharedPreferencesUtil.getString2(getActivity(), "userId");
        int userIdInt = 0;
        try {
            userIdInt = Integer.parseInt(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String displayCode = "db9da6ba0aa44636bc629cb8550c8da2";

        sSharedApi.getStudentAnswerDetail(lessonId, lessonDetailId, userIdInt, displayCode)
                .compose(RxSchedulers.applySchedulers(null))
                .subscribe(new ActivitySubscriber<StudentAnswerDetailBean>(null) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        Toast.makeText(mContext, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                        getStateLayout().showErrorView();
                    }

                    @Override
                    public void onResult(StudentAnswerDetailBean bean) {
                        getStateLayout().showSuccessView();
                        if (bean != null && bean.Code == 0) {
                            StudentAnswerDetailBean.DataBean data = bean.Data;
                            if (data != null) {
                                showMultiQuestionStyle(data);
                            }
                        }
                    }
                });
    }

    /**
     * Requests the AI evaluation, passing userId as the stored string without parsing it. A
     * non-empty EvaluateResult is stored in mAiFeedbackContent before showAiFeedBack runs, so the
     * page can fetch it. An empty one shows a plain "none" line, and a non-zero Code or missing
     * Data shows the no-feedback text with the retry row.
     */
    private void getAiFeedback() {
        int lessonDetailId = getArguments().getInt("lessonDetailId");
        String userId = SharedPreferencesUtil.getString2(getActivity(), "userId");
        int questionId = getArguments().getInt("questionId");
        sSharedApi.getAiFeedback(lessonDetailId, userId, questionId)
                .compose(RxSchedulers.applySchedulers(null))
                .subscribe(new ActivitySubscriber<AiFeedbackBean>(null) {
                    @Override
                    public void onFailure(Throwable e) {
                        // Unlike the other loaders, failure here leaves the success view up, with
                        // an inline message and the retry row instead of the error view.
                        mTvAiContent.setText("网络异常，请检查网络~");
                        mAiWebView.setVisibility(View.GONE);
                        mLlAiFeedbackRefresh.setVisibility(View.VISIBLE);
                        getStateLayout().showSuccessView();
                    }

                    @Override
                    public void onResult(AiFeedbackBean bean) {
                        getStateLayout().showSuccessView();
                        mLlAiFeedback.setVisibility(View.VISIBLE);
                        if (bean.Code == 0) {
                            io.noties.markwon.Markwon.create(mContext);
                            mLlAiFeedbackRefresh.setVisibility(View.GONE);
                            if (bean.Data != null) {
                                if (!TextUtils.isEmpty(bean.Data.EvaluateResult)) {
                                    mAiFeedbackContent = bean.Data.EvaluateResult;
                                    showAiFeedBack();
                                    // The text view is cleared because the web view now carries
                                    // the feedback.
                                    mTvAiContent.setText("");
                                } else {
                                    mTvAiContent.setText("AI评价：无");
                                }

                            } else {
                                mTvAiContent.setText("暂无反馈");
                                mAiWebView.setVisibility(View.GONE);
                                mLlAiFeedbackRefresh.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mTvAiContent.setText("暂无反馈");
                            mAiWebView.setVisibility(View.GONE);
                            mLlAiFeedbackRefresh.setVisibility(View.VISIBLE);
                        }
                    }

                    // The subscription is kept in mAiCompositeSubscription, which onDestroy
                    // clears, cancelling a request still running when the fragment goes away.
                    @Override
                    public void addSubscription(Disposable b) {
                        mAiCompositeSubscription.add(b);
                    }
                });
    }

    /**
     * Holds only the AI feedback request, the one loader that overrides addSubscription.
     */
    protected CompositeDisposable mAiCompositeSubscription = new CompositeDisposable();

    /**
     * Appends the returned students to mQuestionList and refreshes the list panel. Tapping
     * tv_status or iv_mp3 in a row opens that row's detail, and other child views are ignored. The
     * listener reads mQuestionList at the tapped position, so the list must match what the adapter
     * shows.
     */
    private void showMultiQuestionStyle(StudentAnswerDetailBean.DataBean data) {
        mLlStyleWord.setVisibility(View.GONE);
        mLlStyleSentence.setVisibility(View.GONE);
        mLlStyleDialogue.setVisibility(View.GONE);
        mLlStyleMultiQuestionDetail.setVisibility(View.GONE);
        mLlStyleMultiQuestionList.setVisibility(View.VISIBLE);

        if (data.Students != null) {
            mQuestionList.addAll(data.Students);
        }

        mMultiQuestionAdapter.notifyDataSetChanged();

        mMultiQuestionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            StudentAnswerDetailBean.DataBean.StudentsBean bean = mQuestionList.get(position);
            if (view.getId() == R.id.tv_status || view.getId() == R.id.iv_mp3) {
                showMultiQuestionDetail(bean);
            }
        });
    }

    /**
     * Shows one question's result in the detail panel, choosing by Question.scoreInterType. Type 1
     * shows the word with a bracketed phonetic line; type 3 uses paragraph matching with flag. Any
     * other value, including 0 when Question is null, uses sentence matching with isMatched plus
     * the apostrophe retry. The stars and bars are set in every case.
     */
    private void showMultiQuestionDetail(StudentAnswerDetailBean.DataBean.StudentsBean bean) {
        mLlStyleMultiQuestionList.setVisibility(View.GONE);
        mLlStyleMultiQuestionDetail.setVisibility(View.VISIBLE);

        // The back listener is set each time a detail opens. It only swaps panel visibility, so
        // the list's data stay as they were.
        mFlMultiDetailBack.setOnClickListener(v -> {
            // 点击头部返回按钮时，切回列表
            mLlStyleMultiQuestionDetail.setVisibility(View.GONE);
            mLlStyleMultiQuestionList.setVisibility(View.VISIBLE);
        });

        double scoreVal = bean.Score;
        int scoreInt = Math.round((float) (scoreVal * 100.0));
        int stars = bean.Stars;
        setStars(stars, mIvMultiDetailStar1, mIvMultiDetailStar2, mIvMultiDetailStar3);

        // 处理题目
        String content = "";
        int questionType = 0;
        if (bean.Question != null) {
            if (!TextUtils.isEmpty(bean.Question.questionContent)) {
                content = bean.Question.questionContent;
            }
            questionType = bean.Question.scoreInterType;
        }

        if (questionType == 1) {
            mTvMultiDetailPhonetic.setVisibility(View.VISIBLE);
            mTvMultiDetailContent.setText(content);

            if (!TextUtils.isEmpty(bean.AnswerWordsJson)) {
                try {
                    Type type = new TypeToken<List<WordSyllableBean>>() {
                    }.getType();
                    List<WordSyllableBean> wordsList = new Gson().fromJson(bean.AnswerWordsJson, type);
                    if (wordsList != null && !wordsList.isEmpty()) {
                        WordSyllableBean wordBean = wordsList.get(0);
                        String displaySyllable = wordBean.displaySyllable;
                        if (!TextUtils.isEmpty(displaySyllable)) {

                            String fullPhonetic = "[ " + displaySyllable + " ]";
                            SpannableStringBuilder phoneticBuilder = new SpannableStringBuilder(fullPhonetic);

                            if (wordBean.syllables != null) {
                                // Same syllable walk as the word panel, starting at 2 for the "[ "
                                // prefix. Example: syllables "ab" and "c" over displaySyllable
                                // "abc", with "c" unmatched, colour only index 4 to 5 of "[ abc
                                // ]".
                                int currentIndex = 2;
                                for (WordSyllableBean.SyllableBean syllable : wordBean.syllables) {
                                    int len = syllable.syllable.length();
                                    int start = currentIndex;
                                    int end = currentIndex + len;

                                    if (!syllable.isMatched) {
                                        phoneticBuilder.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                    currentIndex = end;
                                }
                            }
                            mTvMultiDetailPhonetic.setText(phoneticBuilder);
                        } else {
                            // 音标为空时清空显示
                            mTvMultiDetailPhonetic.setText("");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If parsing or setting a span throws, the question content itself is shown in
                    // brackets as the phonetic line.
                    mTvMultiDetailPhonetic.setText("[ " + content + " ]");
                }
            } else {
                // Same fallback when the answer carries no word JSON.
                mTvMultiDetailPhonetic.setText("[ " + content + " ]");
            }

        } else if (questionType == 3) {
            // Hidden here because an earlier type-1 detail may have left the phonetic line
            // visible.
            mTvMultiDetailPhonetic.setVisibility(View.GONE);

            SpannableStringBuilder sb = new SpannableStringBuilder(content);
            if (!TextUtils.isEmpty(bean.AnswerWordsJson)) {
                try {
                    Type type = new TypeToken<List<ParagraphWordBean>>() {
                    }.getType();
                    List<ParagraphWordBean> wordsList = new Gson().fromJson(bean.AnswerWordsJson, type);
                    if (wordsList != null) {
                        String lowerContent = content.toLowerCase();
                        int searchFromIndex = 0;
                        for (ParagraphWordBean wordBean : wordsList) {
                            if (TextUtils.isEmpty(wordBean.Word)) continue;

                            String targetWord = wordBean.Word.toLowerCase();
                            int wordLen = targetWord.length();
                            // 匹配逻辑复用上方的段落代码处理
                            int startIndex = lowerContent.indexOf(targetWord, searchFromIndex);
                            if (startIndex == -1 && targetWord.contains("'")) {
                                String fallbackContent = lowerContent.replace("’", "'").replace("‘", "'");
                                String fallbackTarget = targetWord.replace("’", "'").replace("‘", "'");
                                startIndex = fallbackContent.indexOf(fallbackTarget, searchFromIndex);
                            }

                            if (startIndex != -1) {
                                if (!wordBean.flag) {
                                    sb.setSpan(new ForegroundColorSpan(Color.RED), startIndex, startIndex + wordLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                searchFromIndex = startIndex + wordLen;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mTvMultiDetailContent.setText(sb);
        } else {
            mTvMultiDetailPhonetic.setVisibility(View.GONE);

            SpannableStringBuilder sb = new SpannableStringBuilder(content);

            if (!TextUtils.isEmpty(bean.AnswerWordsJson)) {
                try {
                    Type type = new TypeToken<List<WordSyllableBean>>() {
                    }.getType();
                    List<WordSyllableBean> wordsList = new Gson().fromJson(bean.AnswerWordsJson, type);
                    if (wordsList != null) {
                        String lowerContent = content.toLowerCase();
                        int searchFromIndex = 0;
                        for (WordSyllableBean wordBean : wordsList) {
                            // Punctuation entries are skipped as in showSentenceStyle; unlike that
                            // method, a miss here also gets the curly-apostrophe retry.
                            if (wordBean.isPunctuation) continue;
                            if (!TextUtils.isEmpty(wordBean.word)) {
                                String targetWord = wordBean.word.toLowerCase();
                                int wordLen = targetWord.length();
                                int startIndex = lowerContent.indexOf(targetWord, searchFromIndex);
                                if (startIndex == -1 && targetWord.contains("'")) {
                                    String fallbackContent = lowerContent.replace("’", "'").replace("‘", "'");
                                    String fallbackTarget = targetWord.replace("’", "'").replace("‘", "'");
                                    startIndex = fallbackContent.indexOf(fallbackTarget, searchFromIndex);
                                }
                                if (startIndex != -1) {
                                    if (!wordBean.isMatched) {
                                        sb.setSpan(new ForegroundColorSpan(Color.RED), startIndex, startIndex + wordLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                    searchFromIndex = startIndex + wordLen;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mTvMultiDetailContent.setText(sb);
        }

        // The doubles are scaled by 100 and cast to float before rounding, so Math.round returns
        // an int; for example 0.734 becomes 73.
        mProgressMultiDetailIntegrity.setProgress(Math.round((float) (bean.Integrity * 100.0)));
        mProgressMultiDetailFluency.setProgress(Math.round((float) (bean.Fluency * 100.0)));
        mProgressMultiDetailAccuracy.setProgress(Math.round((float) (bean.Accuracy * 100.0)));
    }

    /**
     * Lights stars from the left: 2 gives two yellow stars and one black, 0 or less gives three
     * black, and 3 or more gives three yellow.
     */
    private void setStars(int stars, ImageView star1, ImageView star2, ImageView star3) {
        star1.setImageResource(stars >= 1 ? R.mipmap.img_star_yellow : R.mipmap.img_star_black);
        star2.setImageResource(stars >= 2 ? R.mipmap.img_star_yellow : R.mipmap.img_star_black);
        star3.setImageResource(stars >= 3 ? R.mipmap.img_star_yellow : R.mipmap.img_star_black);
    }


    /**
     * Repeats initView's dispatch with the stored mQuestionType and mAnswerMode, so a retry from
     * the error view reaches the same loader and sends the same arguments.
     */
    @Override
    protected void reLoad() {
        if (mQuestionType == 0) {
            fetchMultiQuestionData();
        } else if (mQuestionType == 2 && mAnswerMode == 72) {
            fetchDialogueData();
        } else if (mQuestionType == 117) {
            getAiFeedback();
        } else {
            fetchData();
        }
    }


    /**
     * Inflates the layout that holds every panel; no parent is given, so attaching the view is
     * left to the caller.
     */
    @Override
    public View getSuccView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_small_class_ai_feedback, null, false);
    }

    /**
     * Removes every runnable still pending on mHandlerClick, which drops queued reloads and
     * JavaScript calls, then disposes the AI feedback request.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandlerClick != null) {
            mHandlerClick.removeCallbacksAndMessages(null);
        }
        mAiCompositeSubscription.clear();
    }

    /**
     * Click on the retry row runs the AI request again with the same arguments.
     */
    @OnClick({R.id.ll_ai_feedback_refresh})
    public void onViewClicked() {
        getAiFeedback();
    }
}
