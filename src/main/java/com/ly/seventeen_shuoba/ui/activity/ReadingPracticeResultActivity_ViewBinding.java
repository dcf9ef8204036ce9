/*
 * Attaches ReadingPracticeResultActivity's score view, texts and results container to views in its
 * layout by id, and releases them in unbind.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.ReadingPracticeScoreView;

public class ReadingPracticeResultActivity_ViewBinding implements Unbinder {
    private ReadingPracticeResultActivity target;

    /**
     * A missing id or a view of the wrong class throws here, so initView can rely on every bound
     * field being set.
     */
    public ReadingPracticeResultActivity_ViewBinding(ReadingPracticeResultActivity target, View source) {
        this.target = target;

        target.mScoreView = Utils.findRequiredViewAsType(source, R.id.rpsv_practice_result, "field 'mScoreView'",
                ReadingPracticeScoreView.class);
        target.mPassageTitle = Utils.findRequiredViewAsType(source, R.id.tv_practice_passage_title, "field 'mPassageTitle'",
                TextView.class);
        target.mResultMessage = Utils.findRequiredViewAsType(source, R.id.tv_practice_result_message, "field 'mResultMessage'",
                TextView.class);
        target.mAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_practice_result_accuracy, "field 'mAccuracy'",
                TextView.class);
        target.mResultsContainer = Utils.findRequiredViewAsType(source, R.id.ll_practice_results, "field 'mResultsContainer'",
                LinearLayout.class);
    }

    /**
     * target is nulled before the fields are cleared, so calling unbind twice throws on the second
     * call.
     */
    @Override
    public void unbind() {
        ReadingPracticeResultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mScoreView = null;
        target.mPassageTitle = null;
        target.mResultMessage = null;
        target.mAccuracy = null;
        target.mResultsContainer = null;
    }
}
