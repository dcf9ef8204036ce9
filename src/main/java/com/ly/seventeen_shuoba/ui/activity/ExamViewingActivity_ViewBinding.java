/*
 * Binds the exam viewing screen's views into the activity's fields and routes clicks on next,
 * previous, back and submit to the activity's single onViewClicked(View) handler. The constructor
 * looks up each view by id in the given source and fails at once if one is missing. unbind later
 * nulls the fields and removes the four click listeners. The binding keeps its own references to
 * the clickable views so unbind can still reach them after the activity's fields are cleared.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.NoTouchViewPager;

public class ExamViewingActivity_ViewBinding implements Unbinder {
  private ExamViewingActivity target;

  /**
   * These clickable views are held here only so unbind can remove their listeners.
   */
  private View viewNext;

  private View viewLast;

  private View viewBack;

  private View viewSubmit;

  public ExamViewingActivity_ViewBinding(final ExamViewingActivity target, View source) {
    this.target = target;

    target.mVpLayout = Utils.findRequiredViewAsType(source, R.id.vp_layout, "field 'mVpLayout'", NoTouchViewPager.class);
    target.mTvExamName = Utils.findRequiredViewAsType(source, R.id.tv_exam_name, "field 'mTvExamName'", TextView.class);
    target.mView2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'mView2'", TextView.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    View view;
    // The view is looked up as a plain View first because it both fills mTvNext and gets a click
    // listener. The message names both uses in case the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    viewNext = view;
    // Clicks pass through a debouncing listener, which drops a repeat click arriving in quick
    // succession. They then go to onViewClicked with the tapped view, so the handler must tell the
    // four buttons apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last, "field 'mTvLast' and method 'onViewClicked'");
    target.mTvLast = Utils.castView(view, R.id.tv_last, "field 'mTvLast'", TextView.class);
    viewLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mView3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'mView3'", TextView.class);
    target.mTvWriteProgress = Utils.findRequiredViewAsType(source, R.id.tv_write_progress, "field 'mTvWriteProgress'", TextView.class);
    target.mTvWriteCount = Utils.findRequiredViewAsType(source, R.id.tv_write_count, "field 'mTvWriteCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvScantron = Utils.findRequiredViewAsType(source, R.id.rv_scantron, "field 'mRvScantron'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mView4 = Utils.findRequiredViewAsType(source, R.id.view4, "field 'mView4'", LinearLayout.class);
    // Bound without a type check, so mView5 accepts any View in the layout.
    target.mView5 = Utils.findRequiredView(source, R.id.view5, "field 'mView5'");
    target.mRlScantron = Utils.findRequiredViewAsType(source, R.id.rl_scantron, "field 'mRlScantron'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExamViewingActivity target = this.target;
    // Guards against a second unbind, when target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpLayout = null;
    target.mTvExamName = null;
    target.mView2 = null;
    target.mTvProgress = null;
    target.mTvNext = null;
    target.mTvLast = null;
    target.mView3 = null;
    target.mTvWriteProgress = null;
    target.mTvWriteCount = null;
    target.mTvBack = null;
    target.mRvScantron = null;
    target.mTvSubmit = null;
    target.mView4 = null;
    target.mView5 = null;
    target.mRlScantron = null;

    // Listeners are cleared through the binding's own references because the target's fields were
    // just set to null.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewLast.setOnClickListener(null);
    viewLast = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
