/*
 * Grades a finished practice from the passage item and the answer array in the launching intent.
 * Sub-questions and options are derived again with QuestionAnswerUtils, and each stored option
 * index is compared with the index findAnswerIndex reports as correct. showResults adds one result
 * row per question, then sets the score view, a message by percentage and the accuracy line.
 * Buttons either return to ReadingResourceActivity or start the same practice again.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ArticleQuestionListBean;
import com.ly.seventeen_shuoba.utils.QuestionAnswerUtils;
import com.ly.seventeen_shuoba.widget.ReadingPracticeScoreView;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class ReadingPracticeResultActivity extends BaseActivity {

    @BindView(R.id.rpsv_practice_result)
    ReadingPracticeScoreView mScoreView;
    @BindView(R.id.tv_practice_passage_title)
    TextView mPassageTitle;
    @BindView(R.id.tv_practice_result_message)
    TextView mResultMessage;
    @BindView(R.id.tv_practice_result_accuracy)
    TextView mAccuracy;
    @BindView(R.id.ll_practice_results)
    LinearLayout mResultsContainer;

    private List<ArticleQuestionListBean.QuestionData> questions;
    private ArticleQuestionListBean.QuestionData practiceData;
    private int[] answers;

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_reading_practice_result, null, false);
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarHelper.setLightStatusBar(this, true);
        mStateLayout.showSuccessView();
        practiceData = (ArticleQuestionListBean.QuestionData) getIntent().getSerializableExtra("extra_practice");
        // This can be null if the extra is absent; answerAt treats a missing or short array as
        // unanswered.
        answers = getIntent().getIntArrayExtra("extra_answers");
        questions = QuestionAnswerUtils.getSubQuestions(practiceData);
        // Ensures questions is non-empty, so the division in showResults never has a zero divisor.
        if (practiceData == null || questions.isEmpty()) {
            finish();
            return;
        }

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_practice_result_reading).setOnClickListener(v -> openReading());
        findViewById(R.id.tv_practice_result_retry).setOnClickListener(v -> retry());
        showResults();
    }

    @Override
    protected void reLoad() {
    }

    private void showResults() {
        int correctCount = 0;
        for (int i = 0; i < questions.size(); i++) {
            List<String> options = QuestionAnswerUtils.parseOptions(questions.get(i));
            int answer = answerAt(i);
            int correctAnswer = QuestionAnswerUtils.findAnswerIndex(questions.get(i), options);
            // The answer >= 0 check keeps an unanswered question from matching when the correct
            // index is also negative.
            if (answer >= 0 && answer == correctAnswer) {
                correctCount++;
            }
            addResultRow(i, options, answer, correctAnswer);
        }
        // Rounds to a whole percent, for example 2 of 3 correct is 66.67, which shows as 67.
        int percent = Math.round(correctCount * 100f / questions.size());
        mScoreView.setProgress(correctCount, questions.size());
        mPassageTitle.setText(QuestionAnswerUtils.getTitle(practiceData));
        mResultMessage.setText(scoreMessage(correctCount, questions.size()));
        mAccuracy.setText("本次正确率 " + percent + "% · 已记录为最近一次练习");
    }

    private void addResultRow(int index, List<String> options, int answer, int correctAnswer) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflating with the container supplies its layout params without attaching the row; it is
        // added once filled, at the end of this method.
        View row = inflater.inflate(R.layout.item_reading_practice_result, mResultsContainer, false);
        boolean correct = answer >= 0 && answer == correctAnswer;
        row.setBackgroundResource(correct ? R.drawable.bg_practice_result_correct : R.drawable.bg_practice_result_wrong);
        ((TextView) row.findViewById(R.id.tv_practice_result_item_number)).setText(String.valueOf(index + 1));
        ((TextView) row.findViewById(R.id.tv_practice_question)).setText(QuestionAnswerUtils.getPrompt(questions.get(index)));
        ((TextView) row.findViewById(R.id.tv_practice_your_answer))
                .setText("你的答案    " + answerText(answer, options, "未作答"));
        ((TextView) row.findViewById(R.id.tv_practice_correct_answer))
                .setText("正确答案    " + answerText(correctAnswer, options, "未提供"));
        TextView status = row.findViewById(R.id.tv_practice_result_status);
        status.setText(correct ? "✓" : "×");
        status.setTextColor(Color.parseColor(correct ? "#2DB56D" : "#FF5A5A"));
        mResultsContainer.addView(row);
    }

    /**
     * Any index outside the options list, including -1, shows emptyText; otherwise it gives the
     * letter and text, such as "B. " plus the second option.
     */
    private String answerText(int index, List<String> options, String emptyText) {
        if (index < 0 || index >= options.size()) {
            return emptyText;
        }
        return QuestionAnswerUtils.indexToLetter(index) + ". " + options.get(index);
    }

    private int answerAt(int index) {
        return answers != null && index < answers.length ? answers[index] : -1;
    }

    private void openReading() {
        Intent intent = new Intent(this, ReadingResourceActivity.class);
        // With both flags, an existing ReadingResourceActivity in the task is brought back with
        // the activities above it cleared, instead of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Starts a new practice on the same passage, so the answers array begins again with every
     * entry at -1.
     */
    private void retry() {
        ReadingPracticeActivity.start(this, practiceData);
        finish();
    }

    /**
     * Thresholds are checked from the top. For example, 4 of 5 is 80% and gives "Good job!", 3 of
     * 5 is 60% and gives the keep-practicing line, and anything below 60% or a total of zero gives
     * the retry line.
     */
    private String scoreMessage(int correct, int total) {
        if (total <= 0) {
            return "Try reading it again. You can do better!";
        }
        float percent = correct * 100f / total;
        if (percent >= 100) {
            return "Excellent work!";
        }
        if (percent >= 80) {
            return "Good job!";
        }
        if (percent >= 60) {
            return "Keep practicing to make it even better.";
        }
        return "Try reading it again. You can do better!";
    }

    /**
     * The extra keys must match the ones initView reads.
     */
    public static void start(Context context, ArticleQuestionListBean.QuestionData data, int[] answers) {
        Intent intent = new Intent(context, ReadingPracticeResultActivity.class);
        intent.putExtra("extra_practice", data);
        intent.putExtra("extra_answers", answers);
        context.startActivity(intent);
    }
}
