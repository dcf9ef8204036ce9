/*
 * Binds the practice home screen's views into an EasyPracticeHomeActivity and sends clicks from
 * three of them to its single onViewClicked method. The constructor looks up every view as
 * required and keeps the three clickable ones as plain View references. unbind first marks the
 * binding cleared, then nulls all fourteen activity fields, then detaches the three listeners
 * through those kept references. Calling unbind twice throws.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class EasyPracticeHomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null is the "already cleared" marker.
   */
  private EasyPracticeHomeActivity target;

  /**
   * Held apart from target.mIvBack because unbind nulls that field before it removes this view's
   * listener.
   */
  private View viewIvBack;

  private View viewTvBtn;

  private View viewTvLook;

  public EasyPracticeHomeActivity_ViewBinding(final EasyPracticeHomeActivity target, View source) {
    this.target = target;

    View view;
    // Looked up untyped first so the same view can be cast into the field and also receive a
    // listener. Either step throws if the id is missing or the class differs.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // Debounced so a rapid repeat tap is dropped before it reaches the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The back icon, the button and the look text all call this method, so it must tell them
        // apart by the passed view.
        target.onViewClicked(v);
      }
    });
    target.mTvExamName = Utils.findRequiredViewAsType(source, R.id.tv_exam_name, "field 'mTvExamName'", TextView.class);
    target.mTvExamTime = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'mTvExamTime'", TextView.class);
    target.mTvExamLegend = Utils.findRequiredViewAsType(source, R.id.tv_exam_legend, "field 'mTvExamLegend'", TextView.class);
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'mTvBtn' and method 'onViewClicked'");
    target.mTvBtn = Utils.castView(view, R.id.tv_btn, "field 'mTvBtn'", TextView.class);
    viewTvBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mTvFailed = Utils.findRequiredViewAsType(source, R.id.tv_failed, "field 'mTvFailed'", TextView.class);
    // Bound as a TextView; a different view class under this id makes the constructor throw here.
    target.mView1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'mView1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'mTvLook' and method 'onViewClicked'");
    target.mTvLook = Utils.castView(view, R.id.tv_look, "field 'mTvLook'", TextView.class);
    viewTvLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlUnfinish = Utils.findRequiredViewAsType(source, R.id.rl_unfinish, "field 'mRlUnfinish'", RelativeLayout.class);
    target.mRlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'mRlFinish'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EasyPracticeHomeActivity target = this.target;
    // Guards against a second call, which would otherwise hit null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvExamName = null;
    target.mTvExamTime = null;
    target.mTvExamLegend = null;
    target.mTvClass = null;
    target.mTvName = null;
    target.mTvBtn = null;
    target.mSeekBar = null;
    target.mTvProgress = null;
    target.mTvFailed = null;
    target.mView1 = null;
    target.mTvLook = null;
    target.mRlUnfinish = null;
    target.mRlFinish = null;

    // Each listener holds the final target captured in the constructor, so removing it drops the
    // view's reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvBtn.setOnClickListener(null);
    viewTvBtn = null;
    viewTvLook.setOnClickListener(null);
    viewTvLook = null;
  }
}
