/*
 * Binds VipHintDialogFragment's title, message and two button fields to the views of its layout,
 * and routes clicks on the cancel and confirm buttons to onViewClicked. Different R classes supply
 * the ids here: the title id, the message id, and the two button ids are each resolved from their
 * own R class. unbind clears the four fields and both listeners and may run only once.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VipHintDialogFragment_ViewBinding implements Unbinder {
  private VipHintDialogFragment target;

  /**
   * Kept so unbind can remove the cancel button's listener.
   */
  private View mTvCancelClickTarget;

  private View mTvSureClickTarget;

  /**
   * Each lookup requires the view to exist with the field's type. The two buttons are cast for
   * their fields and also given debouncing listeners, so rapid repeat taps reach onViewClicked
   * once.
   */
  public VipHintDialogFragment_ViewBinding(final VipHintDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, com.qiyukf.unicorn.R.id.content, "field 'mContent'", TextView.class);
    view = Utils.findRequiredView(source, com.ly.seventeen_shuoba.R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, com.ly.seventeen_shuoba.R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    mTvCancelClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ly.seventeen_shuoba.R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, com.ly.seventeen_shuoba.R.id.tv_sure, "field 'mTvSure'", TextView.class);
    mTvSureClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the fields be cleared after the binding itself has
    // been marked as used.
    VipHintDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;
    target.mTvCancel = null;
    target.mTvSure = null;

    // Listeners are removed before the references are dropped, so the buttons stop calling into
    // the fragment.
    mTvCancelClickTarget.setOnClickListener(null);
    mTvCancelClickTarget = null;
    mTvSureClickTarget.setOnClickListener(null);
    mTvSureClickTarget = null;
  }
}
