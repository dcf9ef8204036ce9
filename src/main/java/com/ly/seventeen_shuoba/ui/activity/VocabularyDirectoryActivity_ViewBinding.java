/*
 * Fills the activity's bound view fields and later clears them. The constructor looks up each id
 * in the source view and assigns the typed view to the matching field of the target. unbind nulls
 * every one of those fields and drops the target, and it may run only once per binding.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class VocabularyDirectoryActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value means the bindings have already been cleared.
   */
  private VocabularyDirectoryActivity target;

  public VocabularyDirectoryActivity_ViewBinding(VocabularyDirectoryActivity target,
      View source) {
    this.target = target;

    // With ButterKnife, a missing view or a view of the wrong type throws, and the quoted field
    // text names the field in that error.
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
    // The divider is kept as a plain View, so no type check or cast is needed.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mTvStudy = Utils.findRequiredViewAsType(source, R.id.tv_study, "field 'mTvStudy'", TextView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mTvBookType = Utils.findRequiredViewAsType(source, R.id.tv_book_type, "field 'mTvBookType'", TextView.class);
  }

  @Override
  public void unbind() {
    VocabularyDirectoryActivity target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first; the fields are then cleared through the local copy.
    this.target = null;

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
    target.mTvStudy = null;
    target.mLlTop = null;
    target.mTvBookType = null;
  }
}
