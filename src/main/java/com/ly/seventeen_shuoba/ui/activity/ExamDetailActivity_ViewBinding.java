/*
 * Assigns an ExamDetailActivity's header, book information, question list and action views from
 * the inflated layout, and nulls each of them again in unbind. Each lookup is required, so a
 * layout lacking one of these ids or holding a view of another type fails when the binding is
 * created rather than later.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class ExamDetailActivity_ViewBinding implements Unbinder {
  private ExamDetailActivity target;

  /**
   * Must run on the UI thread; source is the view tree searched for every id below, and target
   * receives each result.
   */
  @UiThread
  public ExamDetailActivity_ViewBinding(ExamDetailActivity target, View source) {
    this.target = target;

    // mTvBack is bound as an ImageView, so the layout's tv_back must be an image view.
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", ImageView.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'mRlBg'", RelativeLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvSubjectNum = Utils.findRequiredViewAsType(source, R.id.tv_subject_num, "field 'mTvSubjectNum'", TextView.class);
    target.mTvBookVersion = Utils.findRequiredViewAsType(source, R.id.tv_book_version, "field 'mTvBookVersion'", TextView.class);
    target.mTvBookGrande = Utils.findRequiredViewAsType(source, R.id.tv_book_grande, "field 'mTvBookGrande'", TextView.class);
    target.mTvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'mTvQuestionNum'", TextView.class);
    target.mLlQuestions = Utils.findRequiredViewAsType(source, R.id.ll_questions, "field 'mLlQuestions'", LinearLayout.class);
    // mViewLine is looked up as a plain View, so any view type with the id view_line is accepted.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mTvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'mTvReport'", TextView.class);
    target.mTvStudy = Utils.findRequiredViewAsType(source, R.id.tv_study, "field 'mTvStudy'", TextView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mTvBookType = Utils.findRequiredViewAsType(source, R.id.tv_book_type, "field 'mTvBookType'", TextView.class);
    target.mRvExamQuestionImages = Utils.findRequiredViewAsType(
            source, R.id.rv_exam_question_images, "field 'mRvExamQuestionImages'", RecyclerView.class);
  }

  /**
   * Subclasses that override unbind must call this one, or the fields below stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExamDetailActivity target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the activity stop holding the views after unbinding; any code
    // reading these fields afterwards sees null.
    target.mTvBack = null;
    target.mRlHead = null;
    target.mRlBg = null;
    target.mTvName = null;
    target.mTvUnit = null;
    target.mTvSubjectNum = null;
    target.mTvBookVersion = null;
    target.mTvBookGrande = null;
    target.mTvQuestionNum = null;
    target.mLlQuestions = null;
    target.mViewLine = null;
    target.mRecycler = null;
    target.mTvReport = null;
    target.mTvStudy = null;
    target.mLlTop = null;
    target.mTvBookType = null;
    target.mRvExamQuestionImages = null;
  }
}
