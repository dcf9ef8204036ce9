/*
 * Binds HasVideoDialogFragment's title, content, cancel and confirm views, but gives only the
 * confirm button a click listener. That listener calls the fragment's onViewClicked(View). unbind
 * clears all four fields and the listener, and it may run only once.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class HasVideoDialogFragment_ViewBinding implements Unbinder {
  private HasVideoDialogFragment target;

  private View tvSureView;

  public HasVideoDialogFragment_ViewBinding(final HasVideoDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, com.qiyukf.unicorn.R.id.content, "field 'mContent'", TextView.class);
    // mTvCancel is looked up without a listener; the fragment hides it and handles no clicks on
    // it.
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HasVideoDialogFragment target = this.target;
    // This throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;
    target.mTvCancel = null;
    target.mTvSure = null;

    // tvSureView is the only view with a listener to remove.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
