/*
 * Runs a multiple-choice practice over the sub-questions of one passage that arrives in the
 * launching intent, one question at a time. The passage header is bound once, then showQuestion
 * redraws the question, options and navigation for currentIndex. The answers array runs parallel
 * to questions and holds the chosen option index for each, or -1 until it is answered. The Next
 * button works only once the current question has an answer, and on the last question it passes
 * the passage and answers to ReadingPracticeResultActivity and closes this screen.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ArticleQuestionListBean;
import com.ly.seventeen_shuoba.utils.QuestionAnswerUtils;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import java.util.Arrays;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class ReadingPracticeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mPageTitle;
    @BindView(R.id.tv_practice_progress_text)
    TextView mProgressText;
    @BindView(R.id.pb_practice_progress)
    ProgressBar mProgressBar;

    @BindView(R.id.iv_practice_cover)
    ImageView mCover;
    @BindView(R.id.tv_practice_passage_title)
    TextView mPassageTitle;
    @BindView(R.id.tv_practice_stars)
    TextView mStars;
    @BindView(R.id.tv_practice_word_count)
    TextView mWordCount;
    @BindView(R.id.tv_practice_passage)
    TextView mPassage;
    @BindView(R.id.tv_practice_expand)
    TextView mExpand;
    @BindView(R.id.tv_practice_question_number)
    TextView mQuestionNumber;
    @BindView(R.id.tv_practice_question)
    TextView mQuestion;
    @BindView(R.id.ll_practice_options)
    LinearLayout mOptionsContainer;
    @BindView(R.id.tv_practice_previous)
    TextView mPrevious;
    @BindView(R.id.tv_practice_next)
    TextView mNext;
    @BindView(R.id.sv_practice_content)
    ScrollView mScrollView;

    /**
     * Sub-questions of the passage, in display order; answers has the same length and both are
     * indexed by currentIndex.
     */
    private List<ArticleQuestionListBean.QuestionData> questions;
    /**
     * The passage-level item read from the intent, not the question at currentIndex; the header,
     * the stars and the result screen all use it.
     */
    private ArticleQuestionListBean.QuestionData currentQuestion;
    private int[] answers;
    /**
     * Zero-based position in questions, kept within 0 to size-1 because goPrevious stops at 0 and
     * goNext only advances below the last index.
     */
    private int currentIndex;
    /**
     * Reset to false by resetPassage on every question change, so each question starts with the
     * passage collapsed.
     */
    private boolean passageExpanded;

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_reading_practice, null, false);
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarHelper.setLightStatusBar(this, true);
        mStateLayout.showSuccessView();
        // The key must match the one written by start and by ReadingPracticeResultActivity.retry.
        currentQuestion = (ArticleQuestionListBean.QuestionData) getIntent().getSerializableExtra("extra_practice");
        questions = QuestionAnswerUtils.getSubQuestions(currentQuestion);
        // Leaving here, before answers is allocated and before any listener is set, means no later
        // method runs against an empty list.
        if (currentQuestion == null || questions.isEmpty()) {
            finish();
            return;
        }
        // -1 marks a question that has not been answered yet
        answers = new int[questions.size()];
        Arrays.fill(answers, -1);

        // Listeners are attached only after answers exists, because each handler indexes it.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mPrevious.setOnClickListener(v -> goPrevious());
        mNext.setOnClickListener(v -> goNext());
        mExpand.setOnClickListener(v -> togglePassage());
        bindArticle();
        showQuestion();
    }

    @Override
    protected void reLoad() {
    }

    private void bindArticle() {
        mPageTitle.setText(QuestionAnswerUtils.getTopic(currentQuestion));
        mPassageTitle.setText(QuestionAnswerUtils.getTitle(currentQuestion));
        String content = QuestionAnswerUtils.getContent(currentQuestion);
        mPassage.setText(content);
        // Empty content hides both the passage and its expand toggle, so there is no control for
        // text that is not there.
        mPassage.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        mExpand.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        mStars.setText(buildStars(currentQuestion.StarLevel));
        // For example, WordCount 350 shows "350词", while 0 or a negative count leaves the label
        // blank.
        mWordCount.setText(currentQuestion.WordCount > 0 ? currentQuestion.WordCount + "词" : "");
        // ic_avatar is shown while the cover loads and also when the load fails.
        Glide.with(this).load(QuestionAnswerUtils.getCoverUrl(currentQuestion))
                .apply(new RequestOptions().placeholder(R.mipmap.ic_avatar)
                        .error(R.mipmap.ic_avatar))
                .into(mCover);
    }

    private void showQuestion() {
        ArticleQuestionListBean.QuestionData question = questions.get(currentIndex);
        resetPassage();
        // For currentIndex 2 of 5 questions this shows "第 3/5 题" and sets the bar to 3 of 5, so
        // the last question fills the bar.
        int displayIndex = currentIndex + 1;
        mProgressText.setText("第 " + displayIndex + "/" + questions.size() + " 题");
        mProgressBar.setMax(questions.size());
        mProgressBar.setProgress(displayIndex);
        mQuestionNumber.setText(String.valueOf(displayIndex));
        mQuestion.setText(QuestionAnswerUtils.getPrompt(question));
        List<String> options = QuestionAnswerUtils.parseOptions(question);
        renderOptions(options);
        updateNavigation();
        // Posting defers the scroll until the new option rows have been laid out, so the question
        // is shown from the top.
        mScrollView.post(() -> mScrollView.smoothScrollTo(0, 0));
    }

    /**
     * Rebuilds every option row from scratch: a letter badge, the option text and a radio mark.
     * Selection is read from answers rather than kept in the views, so a click records the index
     * and re-renders the whole list, which leaves exactly one row marked.
     */
    private void renderOptions(List<String> options) {
        mOptionsContainer.removeAllViews();
        for (int i = 0; i < options.size(); i++) {
            final int optionIndex = i;
            LinearLayout row = new LinearLayout(this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinimumHeight(dpToPx(50));
            row.setPadding(dpToPx(10), dpToPx(7), dpToPx(9), dpToPx(7));
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The top margin only separates rows, so the first row sits flush with the container.
            if (i > 0) {
                rowParams.topMargin = dpToPx(8);
            }
            row.setLayoutParams(rowParams);

            TextView letter = new TextView(this);
            letter.setGravity(Gravity.CENTER);
            letter.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            letter.setIncludeFontPadding(false);
            letter.setPadding(0, 0, 0, 0);
            letter.setText(QuestionAnswerUtils.indexToLetter(i));
            letter.setTextSize(14);
            row.addView(letter, new LinearLayout.LayoutParams(dpToPx(26), dpToPx(26)));

            TextView content = new TextView(this);
            content.setText(options.get(i));
            content.setTextColor(Color.parseColor("#4A5368"));
            content.setTextSize(13);
            // Zero width with weight 1 gives the text all the width left between the 26dp letter
            // and the 28dp radio.
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            contentParams.leftMargin = dpToPx(12);
            row.addView(content, contentParams);

            TextView radio = new TextView(this);
            radio.setGravity(Gravity.CENTER);
            radio.setTextSize(22);
            row.addView(radio, new LinearLayout.LayoutParams(dpToPx(28), dpToPx(28)));
            // Selection is compared by position, so answers stores indices into the list returned
            // by parseOptions.
            applyOptionState(row, letter, radio, answers[currentIndex] == optionIndex);
            // Tapping the row that is already selected keeps it selected, so there is no way to
            // clear an answer.
            row.setOnClickListener(v -> {
                answers[currentIndex] = optionIndex;
                renderOptions(options);
                updateNavigation();
            });
            mOptionsContainer.addView(row);
        }
    }

    private void applyOptionState(LinearLayout row, TextView letter, TextView radio, boolean selected) {
        row.setBackgroundResource(selected ? R.drawable.bg_practice_option_2 : R.drawable.bg_practice_option);
        letter.setBackgroundResource(selected ? R.drawable.bg_practice_letter_2 : R.drawable.bg_practice_letter);
        letter.setTextColor(Color.parseColor(selected ? "#FFFFFF" : "#4389FF"));
        radio.setText(selected ? "◉" : "○");
        radio.setTextColor(Color.parseColor(selected ? "#FF6500" : "#C8D8ED"));
    }

    private void resetPassage() {
        passageExpanded = false;
        mPassage.setMaxLines(4);
        mPassage.setEllipsize(TextUtils.TruncateAt.END);
        mExpand.setText("展开全文");
        mExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_reading_practice_expand, 0);
    }

    /**
     * Previous is disabled on the first question. Next is disabled until the current question has
     * an answer, and on the last question its label becomes "提交".
     */
    private void updateNavigation() {
        mPrevious.setEnabled(currentIndex > 0);
        mPrevious.setTextColor(Color.parseColor(currentIndex > 0 ? "#495167" : "#B6BBC5"));
        boolean answered = answers[currentIndex] >= 0;
        mNext.setEnabled(answered);
        mNext.setText(currentIndex == questions.size() - 1 ? "提交" : "下一题");
        mNext.setBackgroundResource(answered ? R.drawable.bg_practice_button_primary : R.drawable.bg_practice_button_disabled);
        mNext.setTextColor(Color.parseColor(answered ? "#FFFFFF" : "#B6BBC5"));
    }

    private void goPrevious() {
        if (currentIndex == 0) {
            return;
        }
        currentIndex--;
        showQuestion();
    }

    /**
     * The guard mirrors the disabled state. Because moving forward requires an answer each time,
     * every entry of answers is at least 0 when the last question is submitted.
     */
    private void goNext() {
        if (answers[currentIndex] < 0) {
            return;
        }
        if (currentIndex < questions.size() - 1) {
            currentIndex++;
            showQuestion();
            return;
        }
        ReadingPracticeResultActivity.start(this, currentQuestion, answers);
        finish();
    }

    /**
     * Switches between a four-line ellipsized preview and unlimited lines, and swaps the toggle's
     * label and icon to match.
     */
    private void togglePassage() {
        passageExpanded = !passageExpanded;
        mPassage.setMaxLines(passageExpanded ? Integer.MAX_VALUE : 4);
        mPassage.setEllipsize(passageExpanded ? null : TextUtils.TruncateAt.END);
        mExpand.setText(passageExpanded ? "收起全文" : "展开全文");
        mExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                passageExpanded ? R.drawable.ic_reading_practice_collapse : R.drawable.ic_reading_practice_expand, 0);
    }

    /**
     * Empty input gives three stars. A number is clamped to 1..5, so "7" gives five and "0" or
     * "-2" gives one. Text that does not parse is shown unchanged.
     */
    private String buildStars(String star) {
        if (TextUtils.isEmpty(star)) {
            return "★★★";
        }
        try {
            int count = Math.max(1, Math.min(5, Integer.parseInt(star)));
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < count; i++) {
                builder.append('★');
            }
            return builder.toString();
        } catch (NumberFormatException e) {
            return star;
        }
    }

    private int dpToPx(int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel, for example 50dp at density 2.75
        // is 137.5 + 0.5 = 138.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The data goes in as a Serializable extra under the key that initView reads back.
     */
    public static void start(Context context, ArticleQuestionListBean.QuestionData data) {
        Intent intent = new Intent(context, ReadingPracticeActivity.class);
        intent.putExtra("extra_practice", data);
        context.startActivity(intent);
    }
}
