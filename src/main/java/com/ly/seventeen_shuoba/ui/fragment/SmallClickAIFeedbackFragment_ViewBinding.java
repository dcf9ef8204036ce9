package com.ly.seventeen_shuoba.ui.fragment;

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
 * Binds the views of the AI feedback layout into the fragment's fields and wires up the refresh
 * click. unbind() undoes this. Every lookup is required, so the inflated layout must contain each
 * id with the declared type, or construction throws before the fragment can use any field.
 */
public class SmallClickAIFeedbackFragment_ViewBinding implements Unbinder {
    private SmallClickAIFeedbackFragment target;
    private View refreshView;

    /**
     * fragment must be the object whose fields are assigned, and source is the root view holding
     * all the ids. Fields are written in order, so a throw part way through leaves earlier fields
     * set and later ones null.
     */
    public SmallClickAIFeedbackFragment_ViewBinding(final SmallClickAIFeedbackFragment fragment, View source) {
        this.target = fragment;
        fragment.mLlStyleWord = Utils.findRequiredViewAsType(source, 2131297337, "field 'mLlStyleWord'", LinearLayout.class);
        fragment.mTvWordTitle = Utils.findRequiredViewAsType(source, 2131298857, "field 'mTvWordTitle'", TextView.class);
        fragment.mIvWordStar1 = Utils.findRequiredViewAsType(source, 2131297052, "field 'mIvWordStar1'", ImageView.class);
        fragment.mIvWordStar2 = Utils.findRequiredViewAsType(source, 2131297053, "field 'mIvWordStar2'", ImageView.class);
        fragment.mIvWordStar3 = Utils.findRequiredViewAsType(source, 2131297054, "field 'mIvWordStar3'", ImageView.class);
        fragment.mTvWordContent = Utils.findRequiredViewAsType(source, 2131298853, "field 'mTvWordContent'", TextView.class);
        fragment.mTvWordPhonetic = Utils.findRequiredViewAsType(source, 2131298855, "field 'mTvWordPhonetic'", TextView.class);
        fragment.mTvWordAnalysis = Utils.findRequiredViewAsType(source, 2131298852, "field 'mTvWordAnalysis'", TextView.class);
        fragment.mLlStyleSentence = Utils.findRequiredViewAsType(source, 2131297336, "field 'mLlStyleSentence'", LinearLayout.class);
        fragment.mTvSentenceTitle = Utils.findRequiredViewAsType(source, 2131298699, "field 'mTvSentenceTitle'", TextView.class);
        fragment.mIvSentenceStar1 = Utils.findRequiredViewAsType(source, 2131296968, "field 'mIvSentenceStar1'", ImageView.class);
        fragment.mIvSentenceStar2 = Utils.findRequiredViewAsType(source, 2131296969, "field 'mIvSentenceStar2'", ImageView.class);
        fragment.mIvSentenceStar3 = Utils.findRequiredViewAsType(source, 2131296970, "field 'mIvSentenceStar3'", ImageView.class);
        fragment.mTvSentenceContent1 = Utils.findRequiredViewAsType(source, 2131298698, "field 'mTvSentenceContent1'", TextView.class);
        fragment.mProgressIntegrity = Utils.findRequiredViewAsType(source, 2131297643, "field 'mProgressIntegrity'", MyProgressBar.class);
        fragment.mProgressFluency = Utils.findRequiredViewAsType(source, 2131297641, "field 'mProgressFluency'", MyProgressBar.class);
        fragment.mProgressAccuracy = Utils.findRequiredViewAsType(source, 2131297635, "field 'mProgressAccuracy'", MyProgressBar.class);
        fragment.mLlStyleDialogue = Utils.findRequiredViewAsType(source, 2131297333, "field 'mLlStyleDialogue'", LinearLayout.class);
        fragment.mTvDialogueTitle = Utils.findRequiredViewAsType(source, 2131298307, "field 'mTvDialogueTitle'", TextView.class);
        fragment.mRvDialogue = Utils.findRequiredViewAsType(source, 2131297875, "field 'mRvDialogue'", RecyclerView.class);
        fragment.mProgressDialogueIntegrity = Utils.findRequiredViewAsType(source, 2131297640, "field 'mProgressDialogueIntegrity'", MyProgressBar.class);
        fragment.mProgressDialogueFluency = Utils.findRequiredViewAsType(source, 2131297639, "field 'mProgressDialogueFluency'", MyProgressBar.class);
        fragment.mProgressDialogueAccuracy = Utils.findRequiredViewAsType(source, 2131297638, "field 'mProgressDialogueAccuracy'", MyProgressBar.class);
        fragment.mLlStyleMultiQuestionList = Utils.findRequiredViewAsType(source, 2131297335, "field 'mLlStyleMultiQuestionList'", LinearLayout.class);
        fragment.mRvMultiQuestion = Utils.findRequiredViewAsType(source, 2131297909, "field 'mRvMultiQuestion'", RecyclerView.class);
        fragment.mLlStyleMultiQuestionDetail = Utils.findRequiredViewAsType(source, 2131297334, "field 'mLlStyleMultiQuestionDetail'", LinearLayout.class);
        // Bound without a type check, so any view class is accepted for this id and the field can
        // only rely on View methods.
        fragment.mFlMultiDetailBack = Utils.findRequiredView(source, 2131296684, "field 'mFlMultiDetailBack'");
        fragment.mIvMultiDetailStar1 = Utils.findRequiredViewAsType(source, 2131296888, "field 'mIvMultiDetailStar1'", ImageView.class);
        fragment.mIvMultiDetailStar2 = Utils.findRequiredViewAsType(source, 2131296889, "field 'mIvMultiDetailStar2'", ImageView.class);
        fragment.mIvMultiDetailStar3 = Utils.findRequiredViewAsType(source, 2131296890, "field 'mIvMultiDetailStar3'", ImageView.class);
        fragment.mTvMultiDetailContent = Utils.findRequiredViewAsType(source, 2131298502, "field 'mTvMultiDetailContent'", TextView.class);
        fragment.mTvMultiDetailPhonetic = Utils.findRequiredViewAsType(source, 2131298503, "field 'mTvMultiDetailPhonetic'", TextView.class);
        fragment.mProgressMultiDetailIntegrity = Utils.findRequiredViewAsType(source, 2131297648, "field 'mProgressMultiDetailIntegrity'", MyProgressBar.class);
        fragment.mProgressMultiDetailFluency = Utils.findRequiredViewAsType(source, 2131297647, "field 'mProgressMultiDetailFluency'", MyProgressBar.class);
        fragment.mProgressMultiDetailAccuracy = Utils.findRequiredViewAsType(source, 2131297646, "field 'mProgressMultiDetailAccuracy'", MyProgressBar.class);
        fragment.mLlAiFeedback = Utils.findRequiredViewAsType(source, 2131297117, "field 'mLlAiFeedback'", LinearLayout.class);
        fragment.mTvAiContent = Utils.findRequiredViewAsType(source, 2131298178, "field 'mTvAiContent'", TextView.class);
        fragment.mAiWebView = Utils.findRequiredViewAsType(source, 2131296338, "field 'mAiWebView'", X5WebView.class);
        // One lookup serves both the field and the click handler, and the description names both,
        // so a missing view reports each use.
        View view = Utils.findRequiredView(source, 2131297118, "field 'mLlAiFeedbackRefresh' and method 'onViewClicked'");
        fragment.mLlAiFeedbackRefresh = Utils.castView(view, 2131297118, "field 'mLlAiFeedbackRefresh'", LinearLayout.class);
        // Kept so unbind can detach the listener. The anonymous listener captures the fragment, so
        // leaving it attached would keep the fragment reachable from the view.
        this.refreshView = view;
        // The debouncing listener drops a second click that arrives before the next main-thread
        // frame, so a quick double tap triggers only one refresh.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked();
            }
        });
    }

    /**
     * Call at most once per binding. A second call throws instead of silently doing nothing.
     */
    @Override
    public void unbind() {
        SmallClickAIFeedbackFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated call fails at the null check above even if a
        // later line throws.
        this.target = null;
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
        // Drops the view's reference to the captured fragment before the binding lets go of the
        // view.
        this.refreshView.setOnClickListener(null);
        this.refreshView = null;
    }
}
