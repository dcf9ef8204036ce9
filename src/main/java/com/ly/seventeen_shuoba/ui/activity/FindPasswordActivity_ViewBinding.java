/*
 * Binds the views of the password-recovery screen into the fields of a FindPasswordActivity and
 * later clears them. The constructor looks up each id in the given source view and assigns it to
 * the matching field. Unbind reverses this once, nulling the stored target and every field so the
 * activity no longer holds the views.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  private FindPasswordActivity target;

  /**
   * Each lookup throws an exception naming the field if the id is absent from source or the view
   * is not of the requested class, so the layout must contain all ten ids.
   */
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target, View source) {
    this.target = target;

    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", ImageView.class);
    target.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
    target.mTvForget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'mTvForget'", TextView.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.et_authCode, "field 'mEtAuthCode'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mBtnEnter = Utils.findRequiredViewAsType(source, R.id.btn_enter, "field 'mBtnEnter'", Button.class);
    target.mTvGetcode = Utils.findRequiredViewAsType(source, R.id.tv_getcode, "field 'mTvGetcode'", TextView.class);
    target.mTvShowError = Utils.findRequiredViewAsType(source, R.id.tv_showError, "field 'mTvShowError'", TextView.class);
  }

  @Override
  public void unbind() {
    FindPasswordActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvHead = null;
    target.mTvForget = null;
    target.mRlHead = null;
    target.mEtPhone = null;
    target.mEtAuthCode = null;
    target.mEtPassword = null;
    target.mBtnEnter = null;
    target.mTvGetcode = null;
    target.mTvShowError = null;
  }
}
