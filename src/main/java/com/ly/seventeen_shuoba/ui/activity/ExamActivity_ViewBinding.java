/*
 * Connects the exam screen's views to the fields of an ExamActivity and sends taps on nine of
 * those views to its single onViewClicked(View) handler. The constructor looks up every view in
 * the given root, checks its type, stores it on the activity and, for the clickable ones, also
 * keeps the view in a field here. unbind() later uses those kept views to detach the listeners and
 * clears every field. It must be called at most once, after the constructor.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.NoTouchViewPager;

/**
 * Holds the activity between construction and unbind(); the non-null target doubles as the "still
 * bound" flag.
 */
public class ExamActivity_ViewBinding implements Unbinder {
  private ExamActivity target;

  /**
   * Each view* field keeps a clickable view so unbind() can remove its listener, because the
   * listener captures the activity.
   */
  private View viewTvAnswersheet;

  private View viewRlAnswersheet;

  private View viewRlChild;

  private View viewTvLeft;

  private View viewTvRight;

  private View viewIvSubmit;

  private View viewIvDialogClose;

  private View viewTvNext;

  /**
   * The tv_label view has no field on the activity; it is bound only for its click, so this
   * reference is the only handle unbind() has to detach it.
   */
  private View clickOnlyView;

  /**
   * Views are looked up under source, so it must already contain the whole layout; a missing id or
   * wrong class stops binding with an IllegalStateException whose message names the field or
   * method from the description string.
   */
  public ExamActivity_ViewBinding(final ExamActivity target, View source) {
    this.target = target;

    View view;
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", ImageView.class);
    // For a view that is both a field and a click target, the plain lookup comes first and the
    // cast second, so the same View instance gets the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onViewClicked'");
    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", ImageView.class);
    viewTvLeft = view;
    // Every listener forwards to the same onViewClicked, so that method must tell the views apart
    // by their id; the debouncing base class filters rapid repeated taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTypename = Utils.findRequiredViewAsType(source, R.id.tv_typename, "field 'mTvTypename'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_answersheet, "field 'mTvAnswersheet' and method 'onViewClicked'");
    target.mTvAnswersheet = Utils.castView(view, R.id.tv_answersheet, "field 'mTvAnswersheet'", TextView.class);
    viewTvAnswersheet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", ImageView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", NoTouchViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_submit, "field 'mIvSubmit' and method 'onViewClicked'");
    target.mIvSubmit = Utils.castView(view, R.id.iv_submit, "field 'mIvSubmit'", ImageView.class);
    viewIvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'mRlTime'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_child, "field 'mRlChild' and method 'onViewClicked'");
    target.mRlChild = Utils.castView(view, R.id.rl_child, "field 'mRlChild'", RelativeLayout.class);
    viewRlChild = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_answersheet, "field 'mRlAnswersheet' and method 'onViewClicked'");
    target.mRlAnswersheet = Utils.castView(view, R.id.rl_answersheet, "field 'mRlAnswersheet'", RelativeLayout.class);
    viewRlAnswersheet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "field 'mIvDialogClose' and method 'onViewClicked'");
    target.mIvDialogClose = Utils.castView(view, R.id.iv_dialog_close, "field 'mIvDialogClose'", ImageView.class);
    viewIvDialogClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvAnswersheet = Utils.findRequiredViewAsType(source, R.id.rv_answersheet, "field 'mRvAnswersheet'", RecyclerView.class);
    target.mCountTime = Utils.findRequiredViewAsType(source, R.id.count_time, "field 'mCountTime'", CountdownView.class);
    target.mLlTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    // No cast is needed here because only the click is bound, not a field.
    view = Utils.findRequiredView(source, R.id.tv_label, "method 'onViewClicked'");
    clickOnlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls this.target before touching anything else, so a second call sees null and throws instead
   * of clearing twice.
   */
  @Override
  public void unbind() {
    ExamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding views after the layout is gone.
    target.mTvBack = null;
    target.mTvLeft = null;
    target.mTvTypename = null;
    target.mTvDesc = null;
    target.mTvAnswersheet = null;
    target.mTvName = null;
    target.mTvNext = null;
    target.mTvRight = null;
    target.mViewpager = null;
    target.mIvSubmit = null;
    target.mRlTime = null;
    target.mRlChild = null;
    target.mRlAnswersheet = null;
    target.mIvDialogClose = null;
    target.mRvAnswersheet = null;
    target.mCountTime = null;
    target.mLlTime = null;

    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // listener holds through the captured target.
    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewTvAnswersheet.setOnClickListener(null);
    viewTvAnswersheet = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewIvSubmit.setOnClickListener(null);
    viewIvSubmit = null;
    viewRlChild.setOnClickListener(null);
    viewRlChild = null;
    viewRlAnswersheet.setOnClickListener(null);
    viewRlAnswersheet = null;
    viewIvDialogClose.setOnClickListener(null);
    viewIvDialogClose = null;
    clickOnlyView.setOnClickListener(null);
    clickOnlyView = null;
  }
}
