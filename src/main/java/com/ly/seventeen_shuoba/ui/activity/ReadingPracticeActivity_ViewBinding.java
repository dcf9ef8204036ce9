/*
 * Attaches ReadingPracticeActivity's view fields to the views in its inflated layout, looked up by
 * id, and releases them again. The constructor fills every field from source, and unbind nulls the
 * same fields so the activity no longer holds its views.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class ReadingPracticeActivity_ViewBinding implements Unbinder {
    private ReadingPracticeActivity target;

    /**
     * findRequiredViewAsType throws if an id is absent from source or the view is not of the
     * requested class, so a mismatched layout fails here rather than later with a null field.
     */
    public ReadingPracticeActivity_ViewBinding(ReadingPracticeActivity target, View source) {
        this.target = target;

        target.mPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mPageTitle'", TextView.class);
        target.mProgressText = Utils.findRequiredViewAsType(source, R.id.tv_practice_progress_text, "field 'mProgressText'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_practice_progress, "field 'mProgressBar'", ProgressBar.class);
        target.mCover = Utils.findRequiredViewAsType(source, R.id.iv_practice_cover, "field 'mCover'", ImageView.class);
        target.mPassageTitle = Utils.findRequiredViewAsType(source, R.id.tv_practice_passage_title, "field 'mPassageTitle'", TextView.class);
        target.mStars = Utils.findRequiredViewAsType(source, R.id.tv_practice_stars, "field 'mStars'", TextView.class);
        target.mWordCount = Utils.findRequiredViewAsType(source, R.id.tv_practice_word_count, "field 'mWordCount'", TextView.class);
        target.mPassage = Utils.findRequiredViewAsType(source, R.id.tv_practice_passage, "field 'mPassage'", TextView.class);
        target.mExpand = Utils.findRequiredViewAsType(source, R.id.tv_practice_expand, "field 'mExpand'", TextView.class);
        target.mQuestionNumber = Utils.findRequiredViewAsType(source, R.id.tv_practice_question_number, "field 'mQuestionNumber'", TextView.class);
        target.mQuestion = Utils.findRequiredViewAsType(source, R.id.tv_practice_question, "field 'mQuestion'", TextView.class);
        target.mOptionsContainer = Utils.findRequiredViewAsType(source, R.id.ll_practice_options, "field 'mOptionsContainer'", LinearLayout.class);
        target.mPrevious = Utils.findRequiredViewAsType(source, R.id.tv_practice_previous, "field 'mPrevious'", TextView.class);
        target.mNext = Utils.findRequiredViewAsType(source, R.id.tv_practice_next, "field 'mNext'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_practice_content, "field 'mScrollView'", ScrollView.class);
    }

    /**
     * target is cleared first, so a second call finds it null and throws instead of silently
     * clearing again.
     */
    @Override
    public void unbind() {
        ReadingPracticeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPageTitle = null;
        target.mProgressText = null;
        target.mProgressBar = null;
        target.mCover = null;
        target.mPassageTitle = null;
        target.mStars = null;
        target.mWordCount = null;
        target.mPassage = null;
        target.mExpand = null;
        target.mQuestionNumber = null;
        target.mQuestion = null;
        target.mOptionsContainer = null;
        target.mPrevious = null;
        target.mNext = null;
        target.mScrollView = null;
    }
}
