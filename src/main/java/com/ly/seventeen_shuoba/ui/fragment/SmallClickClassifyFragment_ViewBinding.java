/*
 * Binds SmallClickClassifyFragment's ten views from the inflated layout, throwing if any required
 * view is missing or of the wrong type, and routes debounced clicks on the clear and submit
 * controls to onViewClicked. unbind nulls every bound field and removes both click listeners. The
 * clear and submit views are kept in fields so that unbind can detach their listeners; it may run
 * once, and a second call throws.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class SmallClickClassifyFragment_ViewBinding implements Unbinder {
  private SmallClickClassifyFragment target;

  private View clearView;

  private View submitView;

  public SmallClickClassifyFragment_ViewBinding(final SmallClickClassifyFragment target,
      View source) {
    this.target = target;

    View view;
    target.mQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mQuestion'", TextView.class);
    target.mInvalid = Utils.findRequiredViewAsType(source, R.id.tv_invalid, "field 'mInvalid'", TextView.class);
    target.mCategories = Utils.findRequiredViewAsType(source, R.id.ll_categories, "field 'mCategories'", LinearLayout.class);
    target.mBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'mBank'", LinearLayout.class);
    target.mBankOptions = Utils.findRequiredViewAsType(source, R.id.ll_bank_options, "field 'mBankOptions'", LinearLayout.class);
    target.mBankEmpty = Utils.findRequiredViewAsType(source, R.id.tv_bank_empty, "field 'mBankEmpty'", TextView.class);
    target.mSelection = Utils.findRequiredViewAsType(source, R.id.tv_selection, "field 'mSelection'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mProgress'", TextView.class);
    // The clear view is both a field and a click source, so it is looked up once, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'mClear' and method 'onViewClicked'");
    target.mClear = Utils.castView(view, R.id.tv_clear, "field 'mClear'", TextView.class);
    clearView = view;
    // Debounced, so rapid repeated taps do not reach onViewClicked several times at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmit' and method 'onViewClicked'");
    target.mSubmit = Utils.castView(view, R.id.btn_submit, "field 'mSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmallClickClassifyFragment target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestion = null;
    target.mInvalid = null;
    target.mCategories = null;
    target.mBank = null;
    target.mBankOptions = null;
    target.mBankEmpty = null;
    target.mSelection = null;
    target.mProgress = null;
    target.mClear = null;
    target.mSubmit = null;

    clearView.setOnClickListener(null);
    clearView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
