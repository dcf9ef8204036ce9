/*
 * Butter Knife binding for SmallPersonalCenterActivity: the constructor looks up every bound view
 * in source, writes it into the activity's fields, and attaches debounced click listeners that
 * forward to onViewClicked for the three entry views and the back icon. Each clickable view is
 * also kept in a private field, so unbind can detach its listener after the activity's fields are
 * nulled. unbind clears everything once and fails on a second call.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class SmallPersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  private SmallPersonalCenterActivity target;

  private View viewSetStudentNum;

  private View viewLoginMode;

  private View viewLogout;

  private View viewBack;

  public SmallPersonalCenterActivity_ViewBinding(final SmallPersonalCenterActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is missing from source
    // or the view has the wrong type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvNumDesc = Utils.findRequiredViewAsType(source, R.id.tv_num_desc, "field 'mTvNumDesc'", TextView.class);
    target.mTvLoginMode = Utils.findRequiredViewAsType(source, R.id.tv_login_mode, "field 'mTvLoginMode'", TextView.class);
    target.mTvLoginModeDesc = Utils.findRequiredViewAsType(source, R.id.tv_login_mode_desc, "field 'mTvLoginModeDesc'", TextView.class);
    target.mTvAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_account_title, "field 'mTvAccountTitle'", TextView.class);
    // The view with id view1 must be a TextView, because it is cast to the type of
    // mTvLoginModeTitle.
    target.mTvLoginModeTitle = Utils.findRequiredViewAsType(source, R.id.view1, "field 'mTvLoginModeTitle'", TextView.class);
    target.mTvSetStudentNum = Utils.findRequiredViewAsType(source, R.id.tv_set_student_num, "field 'mTvSetStudentNum'", TextView.class);
    target.mTvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
    target.mIvLoginModeIcon = Utils.findRequiredViewAsType(source, R.id.iv_login_mode_icon, "field 'mIvLoginModeIcon'", ImageView.class);
    // The shared local view is reused for each clickable lookup that serves both a field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.view_set_student_num, "field 'mViewSetStudentNum' and method 'onViewClicked'");
    target.mViewSetStudentNum = view;
    viewSetStudentNum = view;
    // Butter Knife's debouncing listener drops further clicks until the main thread has run the
    // re-enable posted by the first, so a fast double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_login_mode, "field 'mViewLoginMode' and method 'onViewClicked'");
    target.mViewLoginMode = view;
    viewLoginMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_logout, "field 'mViewLogout' and method 'onViewClicked'");
    target.mViewLogout = view;
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field on the activity; only this binding keeps it, for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmallPersonalCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvNum = null;
    target.mTvNumDesc = null;
    target.mTvLoginMode = null;
    target.mTvLoginModeDesc = null;
    target.mTvAccountTitle = null;
    target.mTvLoginModeTitle = null;
    target.mTvSetStudentNum = null;
    target.mTvLogout = null;
    target.mIvLoginModeIcon = null;
    target.mViewSetStudentNum = null;
    target.mViewLoginMode = null;
    target.mViewLogout = null;

    // Listeners are removed through the saved views because the activity's fields were already set
    // to null above.
    viewSetStudentNum.setOnClickListener(null);
    viewSetStudentNum = null;
    viewLoginMode.setOnClickListener(null);
    viewLoginMode = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
