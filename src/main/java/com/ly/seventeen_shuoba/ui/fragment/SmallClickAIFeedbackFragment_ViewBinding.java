/*
 * Connects a SmallClickAIFeedbackFragment to the views of its inflated layout and later releases
 * them. The constructor looks up each view by resource id in the given root and writes it straight
 * into the fragment's fields. The fields fall into word, sentence, dialogue, multi-question list,
 * multi-question detail and AI feedback groups. Only the AI feedback refresh row gets a click
 * listener, which forwards to the fragment's no-argument onViewClicked. unbind may run at most
 * once, after the constructor, and undoes both the field writes and the listener.
 */
package com.ly.seventeen_shuoba.ui.fragment;


import com.ly.seventeen_shuoba.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.widget.MyProgressBar;

/**
 * Keeps the fragment and the one view that has a listener, so unbind can clear both; target also
 * marks whether the bindings are still live.
 */
public class SmallClickAIFeedbackFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which reads it to detect a second call.
     */
    private SmallClickAIFeedbackFragment target;
    /**
     * Kept only so unbind can remove the click listener set on the refresh row.
     */
    private View refreshView;

    /**
     * source is the root view to search. Every lookup is required, so a missing id or a view of
     * the wrong type makes ButterKnife throw with the quoted description naming the field.
     * Construction then stops part-way, with the earlier fields already assigned.
     */
    public SmallClickAIFeedbackFragment_ViewBinding(final SmallClickAIFeedbackFragment fragment, View source) {
        this.target = fragment;
        // Each findRequiredViewAsType call both finds the view and casts it to the stated class;
        // for example, ll_style_word must be a LinearLayout.
        fragment.mLlStyleWord = Utils.findRequiredViewAsType(source, R.id.ll_style_word, "field 'mLlStyleWord'", LinearLayout.class);
        fragment.mTvWordTitle = Utils.findRequiredViewAsType(source, R.id.tv_word_title, "field 'mTvWordTitle'", TextView.class);
        fragment.mIvWordStar1 = Utils.findRequiredViewAsType(source, R.id.iv_word_star_1, "field 'mIvWordStar1'", ImageView.class);
        fragment.mIvWordStar2 = Utils.findRequiredViewAsType(source, R.id.iv_word_star_2, "field 'mIvWordStar2'", ImageView.class);
        fragment.mIvWordStar3 = Utils.findRequiredViewAsType(source, R.id.iv_word_star_3, "field 'mIvWordStar3'", ImageView.class);
        fragment.mTvWordContent = Utils.findRequiredViewAsType(source, R.id.tv_word_content, "field 'mTvWordContent'", TextView.class);
        fragment.mTvWordPhonetic = Utils.findRequiredViewAsType(source, R.id.tv_word_phonetic, "field 'mTvWordPhonetic'", TextView.class);
        fragment.mTvWordAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_word_analysis, "field 'mTvWordAnalysis'", TextView.class);
        fragment.mLlStyleSentence = Utils.findRequiredViewAsType(source, R.id.ll_style_sentence, "field 'mLlStyleSentence'", LinearLayout.class);
        fragment.mTvSentenceTitle = Utils.findRequiredViewAsType(source, R.id.tv_sentence_title, "field 'mTvSentenceTitle'", TextView.class);
        fragment.mIvSentenceStar1 = Utils.findRequiredViewAsType(source, R.id.iv_sentence_star_1, "field 'mIvSentenceStar1'", ImageView.class);
        fragment.mIvSentenceStar2 = Utils.findRequiredViewAsType(source, R.id.iv_sentence_star_2, "field 'mIvSentenceStar2'", ImageView.class);
        fragment.mIvSentenceStar3 = Utils.findRequiredViewAsType(source, R.id.iv_sentence_star_3, "field 'mIvSentenceStar3'", ImageView.class);
        fragment.mTvSentenceContent1 = Utils.findRequiredViewAsType(source, R.id.tv_sentence_content1, "field 'mTvSentenceContent1'", TextView.class);
        // The progress fields use the app's own MyProgressBar type, so the layout must declare
        // that widget, or a subclass of it, for these ids.
        fragment.mProgressIntegrity = Utils.findRequiredViewAsType(source, R.id.progress_integrity, "field 'mProgressIntegrity'", MyProgressBar.class);
        fragment.mProgressFluency = Utils.findRequiredViewAsType(source, R.id.progress_fluency, "field 'mProgressFluency'", MyProgressBar.class);
        fragment.mProgressAccuracy = Utils.findRequiredViewAsType(source, R.id.progress_accuracy, "field 'mProgressAccuracy'", MyProgressBar.class);
        fragment.mLlStyleDialogue = Utils.findRequiredViewAsType(source, R.id.ll_style_dialogue, "field 'mLlStyleDialogue'", LinearLayout.class);
        fragment.mTvDialogueTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialogue_title, "field 'mTvDialogueTitle'", TextView.class);
        fragment.mRvDialogue = Utils.findRequiredViewAsType(source, R.id.rv_dialogue, "field 'mRvDialogue'", RecyclerView.class);
        fragment.mProgressDialogueIntegrity = Utils.findRequiredViewAsType(source, R.id.progress_dialogue_integrity, "field 'mProgressDialogueIntegrity'", MyProgressBar.class);
        fragment.mProgressDialogueFluency = Utils.findRequiredViewAsType(source, R.id.progress_dialogue_fluency, "field 'mProgressDialogueFluency'", MyProgressBar.class);
        fragment.mProgressDialogueAccuracy = Utils.findRequiredViewAsType(source, R.id.progress_dialogue_accuracy, "field 'mProgressDialogueAccuracy'", MyProgressBar.class);
        fragment.mLlStyleMultiQuestionList = Utils.findRequiredViewAsType(source, R.id.ll_style_multi_question_list, "field 'mLlStyleMultiQuestionList'", LinearLayout.class);
        fragment.mRvMultiQuestion = Utils.findRequiredViewAsType(source, R.id.rv_multi_question, "field 'mRvMultiQuestion'", RecyclerView.class);
        fragment.mLlStyleMultiQuestionDetail = Utils.findRequiredViewAsType(source, R.id.ll_style_multi_question_detail, "field 'mLlStyleMultiQuestionDetail'", LinearLayout.class);
        // Bound as a plain View with no cast, so any widget type under fl_multi_detail_back is
        // accepted.
        fragment.mFlMultiDetailBack = Utils.findRequiredView(source, R.id.fl_multi_detail_back, "field 'mFlMultiDetailBack'");
        fragment.mIvMultiDetailStar1 = Utils.findRequiredViewAsType(source, R.id.iv_multi_detail_star_1, "field 'mIvMultiDetailStar1'", ImageView.class);
        fragment.mIvMultiDetailStar2 = Utils.findRequiredViewAsType(source, R.id.iv_multi_detail_star_2, "field 'mIvMultiDetailStar2'", ImageView.class);
        fragment.mIvMultiDetailStar3 = Utils.findRequiredViewAsType(source, R.id.iv_multi_detail_star_3, "field 'mIvMultiDetailStar3'", ImageView.class);
        fragment.mTvMultiDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_multi_detail_content, "field 'mTvMultiDetailContent'", TextView.class);
        fragment.mTvMultiDetailPhonetic = Utils.findRequiredViewAsType(source, R.id.tv_multi_detail_phonetic, "field 'mTvMultiDetailPhonetic'", TextView.class);
        fragment.mProgressMultiDetailIntegrity = Utils.findRequiredViewAsType(source, R.id.progress_multi_detail_integrity, "field 'mProgressMultiDetailIntegrity'", MyProgressBar.class);
        fragment.mProgressMultiDetailFluency = Utils.findRequiredViewAsType(source, R.id.progress_multi_detail_fluency, "field 'mProgressMultiDetailFluency'", MyProgressBar.class);
        fragment.mProgressMultiDetailAccuracy = Utils.findRequiredViewAsType(source, R.id.progress_multi_detail_accuracy, "field 'mProgressMultiDetailAccuracy'", MyProgressBar.class);
        fragment.mLlAiFeedback = Utils.findRequiredViewAsType(source, R.id.ll_ai_feedback, "field 'mLlAiFeedback'", LinearLayout.class);
        fragment.mTvAiContent = Utils.findRequiredViewAsType(source, R.id.tv_ai_content, "field 'mTvAiContent'", TextView.class);
        // The web view must be an X5WebView for the cast to succeed.
        fragment.mAiWebView = Utils.findRequiredViewAsType(source, R.id.ai_web_view, "field 'mAiWebView'", X5WebView.class);
        // Found first as an untyped View because it serves two uses, a field and a click handler;
        // the description names both, so a missing id reports both.
        View view = Utils.findRequiredView(source, R.id.ll_ai_feedback_refresh, "field 'mLlAiFeedbackRefresh' and method 'onViewClicked'");
        // castView then checks that the same view is a LinearLayout before storing it in the
        // field.
        fragment.mLlAiFeedbackRefresh = Utils.castView(view, R.id.ll_ai_feedback_refresh, "field 'mLlAiFeedbackRefresh'", LinearLayout.class);
        // Stored apart from the fragment field because unbind nulls that field before it detaches
        // the listener.
        this.refreshView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run once
        // after the first click, so a fast double tap does not produce two onViewClicked calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The fragment is captured as a final parameter, so the listener calls
                // onViewClicked on that instance with no information about which view was tapped.
                fragment.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local lets the method clear the field first and still null the
        // fragment's views.
        SmallClickAIFeedbackFragment fragment = this.target;
        // A repeated unbind fails loudly instead of silently doing nothing.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling every bound field drops the fragment's references to the view tree, so the views
        // can be collected while the fragment instance lives on.
        fragment.mLlStyleWord = null;
        fragment.mTvWordTitle = null;
        fragment.mIvWordStar1 = null;
        fragment.mIvWordStar2 = null;
        fragment.mIvWordStar3 = null;
        fragment.mTvWordContent = null;
        fragment.mTvWordPhonetic = null;
        fragment.mTvWordAnalysis = null;
        fragment.mLlStyleSentence = null;
        fragment.mTvSentenceTitle = null;
        fragment.mIvSentenceStar1 = null;
        fragment.mIvSentenceStar2 = null;
        fragment.mIvSentenceStar3 = null;
        fragment.mTvSentenceContent1 = null;
        fragment.mProgressIntegrity = null;
        fragment.mProgressFluency = null;
        fragment.mProgressAccuracy = null;
        fragment.mLlStyleDialogue = null;
        fragment.mTvDialogueTitle = null;
        fragment.mRvDialogue = null;
        fragment.mProgressDialogueIntegrity = null;
        fragment.mProgressDialogueFluency = null;
        fragment.mProgressDialogueAccuracy = null;
        fragment.mLlStyleMultiQuestionList = null;
        fragment.mRvMultiQuestion = null;
        fragment.mLlStyleMultiQuestionDetail = null;
        fragment.mFlMultiDetailBack = null;
        fragment.mIvMultiDetailStar1 = null;
        fragment.mIvMultiDetailStar2 = null;
        fragment.mIvMultiDetailStar3 = null;
        fragment.mTvMultiDetailContent = null;
        fragment.mTvMultiDetailPhonetic = null;
        fragment.mProgressMultiDetailIntegrity = null;
        fragment.mProgressMultiDetailFluency = null;
        fragment.mProgressMultiDetailAccuracy = null;
        fragment.mLlAiFeedback = null;
        fragment.mTvAiContent = null;
        fragment.mAiWebView = null;
        fragment.mLlAiFeedbackRefresh = null;
        // Detaching the listener breaks the view's link to the anonymous listener, which holds the
        // fragment.
        this.refreshView.setOnClickListener(null);
        this.refreshView = null;
    }
}
