/*
 * Binds PracticeCommitDialogFragment's title, content and two button fields. Both button clicks go
 * to the one onViewClicked(View), which tells them apart by id. unbind clears the fields and both
 * listeners, and throws if called twice.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PracticeCommitDialogFragment_ViewBinding implements Unbinder {
  private PracticeCommitDialogFragment target;

  private View cancelView;

  private View sureView;

  public PracticeCommitDialogFragment_ViewBinding(final PracticeCommitDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, com.qiyukf.unicorn.R.id.content, "field 'mContent'", TextView.class);
    // The button is looked up once as a plain View. That reference feeds the cast field, the
    // stored cancelView and the listener.
    view = Utils.findRequiredView(source, com.ly.seventeen_shuoba.R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, com.ly.seventeen_shuoba.R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    // Both listeners pass the clicked view through, because the fragment's switch on getId needs
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The same local variable is reused for the confirm button, so sureView must be captured
    // before anything else overwrites it.
    view = Utils.findRequiredView(source, com.ly.seventeen_shuoba.R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, com.ly.seventeen_shuoba.R.id.tv_sure, "field 'mTvSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PracticeCommitDialogFragment target = this.target;
    // A second unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;
    target.mTvCancel = null;
    target.mTvSure = null;

    // Both views' listeners are removed, so neither view keeps the captured fragment reachable.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
