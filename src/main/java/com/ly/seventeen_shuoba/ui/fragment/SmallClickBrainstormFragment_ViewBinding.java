/*
 * Wires SmallClickBrainstormFragment to its layout by filling the fragment's view fields and
 * attaching one debounced click listener to each of the two toggle tabs and the submit button. All
 * three listeners pass the clicked view to the same onViewClicked, which tells them apart by id.
 * unbind, allowed once, nulls the fields and detaches the three listeners.
 */
package com.ly.seventeen_shuoba.ui.fragment;


import com.ly.seventeen_shuoba.R;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SmallClickBrainstormFragment_ViewBinding implements Unbinder {
    private SmallClickBrainstormFragment target;
    /**
     * Kept so unbind can detach the listener after the matching fragment field has been nulled.
     */
    private View toggleAnswerView;
    private View toggleContentView;
    /**
     * Submit is only a click target with no fragment field of its own, so this reference is the
     * only handle unbind has to it.
     */
    private View submitView;

    public SmallClickBrainstormFragment_ViewBinding(final SmallClickBrainstormFragment fragment, View source) {
        this.target = fragment;
        // Looked up as an untyped View, then cast to TextView for the field; the same object
        // receives the listener.
        View view = Utils.findRequiredView(source, R.id.tv_toggle_answer, "field 'mTvToggleAnswer' and method 'onViewClicked'");
        fragment.mTvToggleAnswer = Utils.castView(view, R.id.tv_toggle_answer, "field 'mTvToggleAnswer'", TextView.class);
        this.toggleAnswerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing v lets onViewClicked switch on its id.
                fragment.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_toggle_content, "field 'mTvToggleContent' and method 'onViewClicked'");
        fragment.mTvToggleContent = Utils.castView(view2, R.id.tv_toggle_content, "field 'mTvToggleContent'", TextView.class);
        this.toggleContentView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        fragment.mLlAnswerArea = Utils.findRequiredViewAsType(source, R.id.ll_answer_area, "field 'mLlAnswerArea'", LinearLayout.class);
        fragment.mCvContent = Utils.findRequiredViewAsType(source, R.id.cv_content, "field 'mCvContent'", CardView.class);
        fragment.mIvQuestionContent = Utils.findRequiredViewAsType(source, R.id.iv_question_content, "field 'mIvQuestionContent'", ImageView.class);
        fragment.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        fragment.mEtBrainstormAnswer = Utils.findRequiredViewAsType(source, R.id.et_brainstorm_answer, "field 'mEtBrainstormAnswer'", EditText.class);
        // The description names only the method, since btn_submit is bound solely for its click.
        View view3 = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        this.submitView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SmallClickBrainstormFragment fragment = this.target;
        // A repeated unbind throws instead of touching fields that were already cleared.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        fragment.mTvToggleAnswer = null;
        fragment.mTvToggleContent = null;
        fragment.mLlAnswerArea = null;
        fragment.mCvContent = null;
        fragment.mIvQuestionContent = null;
        fragment.mTvContent = null;
        fragment.mEtBrainstormAnswer = null;
        // Removing the listeners drops their captured reference to the fragment.
        this.toggleAnswerView.setOnClickListener(null);
        this.toggleAnswerView = null;
        this.toggleContentView.setOnClickListener(null);
        this.toggleContentView = null;
        this.submitView.setOnClickListener(null);
        this.submitView = null;
    }
}
