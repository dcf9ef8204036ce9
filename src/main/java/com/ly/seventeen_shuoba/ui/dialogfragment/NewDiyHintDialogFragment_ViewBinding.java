/*
 * Binds the four text views of NewDiyHintDialogFragment from the inflated layout and forwards
 * clicks on the sure button alone to onViewClicked(View). The cancel button is looked up and
 * stored but gets no listener, because the fragment only hides it. unbind clears the fields and
 * the one listener, and throws if it is called a second time.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class NewDiyHintDialogFragment_ViewBinding implements Unbinder {
  private NewDiyHintDialogFragment target;

  /**
   * Only the sure button has a listener, so it is the only view kept here for unbind.
   */
  private View viewTvSure;

  public NewDiyHintDialogFragment_ViewBinding(final NewDiyHintDialogFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, com.qiyukf.unicorn.R.id.content, "field 'mContent'", TextView.class);
    // This lookup is still required, so a layout without tv_cancel makes it throw even though the
    // view is never clicked.
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewDiyHintDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;
    target.mTvCancel = null;
    target.mTvSure = null;

    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
