/*
 * Binds only the back icon's click to PracticeLegendDialogFragment.onViewClicked. No fields are
 * assigned, because the fragment declares no view fields.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;


import com.ly.seventeen_shuoba.R;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PracticeLegendDialogFragment_ViewBinding implements Unbinder {
  private PracticeLegendDialogFragment target;

  private View closeView;

  public PracticeLegendDialogFragment_ViewBinding(final PracticeLegendDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Looked up without a cast. A missing iv_back still throws here, at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Checks the field directly. Setting it to null makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
