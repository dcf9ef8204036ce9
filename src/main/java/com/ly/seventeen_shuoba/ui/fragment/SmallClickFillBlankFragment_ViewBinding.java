/*
 * Binds SmallClickFillBlankFragment's toggle tabs, blank list, answer area, content card and
 * question image to its fields. Clicks on the two toggle tabs and the submit button go to
 * onViewClicked(View), which branches on the view id. unbind clears the fields and those three
 * listeners and may run once; a second call throws.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class SmallClickFillBlankFragment_ViewBinding implements Unbinder {

  /**
   * The bound fragment; nulled by unbind, which is how a repeated unbind is detected.
   */
  private SmallClickFillBlankFragment target;

  /**
   * Kept so unbind can remove the listeners the constructor set.
   */
  private View viewToggleAnswer;

  private View viewToggleContent;

  private View viewSubmit;

  public SmallClickFillBlankFragment_ViewBinding(
      final SmallClickFillBlankFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing from source, with the quoted text naming the field
    // and method.
    view = Utils.findRequiredView(source, R.id.mTv_toggle_answer, "field 'mTvToggleAnswer' and method 'onViewClicked'");
    target.mTvToggleAnswer =
        Utils.castView(view, R.id.mTv_toggle_answer, "field 'mTvToggleAnswer'", TextView.class);
    viewToggleAnswer = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.mTv_toggle_content, "field 'mTvToggleContent' and method 'onViewClicked'");
    target.mTvToggleContent =
        Utils.castView(view, R.id.mTv_toggle_content, "field 'mTvToggleContent'", TextView.class);
    viewToggleContent = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    target.mRvBlanks = Utils.findRequiredViewAsType(source, R.id.mRv_blanks, "field 'mRvBlanks'", RecyclerView.class);
    target.mLlAnswerArea = Utils.findRequiredViewAsType(source, R.id.mLl_answer_area, "field 'mLlAnswerArea'", LinearLayout.class);
    target.mCvContent = Utils.findRequiredViewAsType(source, R.id.mCv_content, "field 'mCvContent'", CardView.class);
    target.mIvQuestionContent =
        Utils.findRequiredViewAsType(source, R.id.mIv_question_content, "field 'mIvQuestionContent'", ImageView.class);
    // The submit button has no field in the fragment, so only viewSubmit keeps a reference to it.
    // The lookup still throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.mBtn_submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
  }

  @Override
  public void unbind() {
    SmallClickFillBlankFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToggleAnswer = null;
    target.mTvToggleContent = null;
    target.mRvBlanks = null;
    target.mLlAnswerArea = null;
    target.mCvContent = null;
    target.mIvQuestionContent = null;

    // Removing the listeners drops each anonymous listener's captured reference to the fragment.
    viewToggleAnswer.setOnClickListener(null);
    viewToggleAnswer = null;
    viewToggleContent.setOnClickListener(null);
    viewToggleContent = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
