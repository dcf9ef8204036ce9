/*
 * Butter Knife binding for SmallSetStudentNumActivity: it fills the edit-text field and attaches
 * debounced click listeners for back, clear and save, all forwarding to onViewClicked. It keeps
 * those three views privately so unbind can detach them.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class SmallSetStudentNumActivity_ViewBinding implements Unbinder {
  private SmallSetStudentNumActivity target;

  private View viewBack;

  private View viewClear;

  private View viewSave;

  public SmallSetStudentNumActivity_ViewBinding(final SmallSetStudentNumActivity target,
      View source) {
    this.target = target;

    View view;
    // The et_student_num view must exist in source and be an EditText, or the lookup fails with an
    // error naming the field.
    target.mEtStudentNum = Utils.findRequiredViewAsType(source, R.id.et_student_num, "field 'mEtStudentNum'", EditText.class);
    // These three views have no activity fields; the binding holds them only to remove their
    // listeners later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmallSetStudentNumActivity target = this.target;
    // A second unbind call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtStudentNum = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
