/*
 * Assigns RegistActivity's annotated view fields from views found by id under a root view, and
 * clears them again on unbind. The constructor needs an inflated layout that contains every id
 * with the declared type. unbind may be called only once, and after it all twelve fields are null.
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

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  /**
   * Each findRequiredViewAsType throws an exception naming the field if the id is missing or the
   * view has another type. Any layout change must therefore keep all twelve ids and their view
   * classes.
   */
  public RegistActivity_ViewBinding(RegistActivity target, View source) {
    this.target = target;

    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", ImageView.class);
    target.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mEtAuthCode'", EditText.class);
    target.mTvGetcode = Utils.findRequiredViewAsType(source, R.id.tv_getcode, "field 'mTvGetcode'", TextView.class);
    target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'mEtPsw'", EditText.class);
    target.mEtPswAgain = Utils.findRequiredViewAsType(source, R.id.et_psw_again, "field 'mEtPswAgain'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mBtnEnter = Utils.findRequiredViewAsType(source, R.id.btn_enter, "field 'mBtnEnter'", Button.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    target.mEtClass = Utils.findRequiredViewAsType(source, R.id.et_class, "field 'mEtClass'", EditText.class);
  }

  @Override
  public void unbind() {
    RegistActivity target = this.target;
    // Guards against a second call. target is set to null just below, so a repeated unbind throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any RegistActivity code that touches these fields sees null, including the
    // countdown callbacks, which catch the resulting exception.
    target.mTvBack = null;
    target.mTvHead = null;
    target.mRlHead = null;
    target.mEtPhone = null;
    target.mEtAuthCode = null;
    target.mTvGetcode = null;
    target.mEtPsw = null;
    target.mEtPswAgain = null;
    target.mEtName = null;
    target.mBtnEnter = null;
    target.mTvLogin = null;
    target.mEtClass = null;
  }
}
