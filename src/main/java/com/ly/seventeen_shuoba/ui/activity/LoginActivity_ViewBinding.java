/*
 * Attaches the views of a login layout to fields of LoginActivity and detaches them again, as a
 * ButterKnife Unbinder. The constructor looks up each view in the source view by id, checks its
 * class and stores it straight into the activity's fields. unbind later nulls those same fields,
 * so it must follow the constructor. It may run only once per binding, because it clears the
 * stored target and throws if called again. No click listeners are set here, so the activity wires
 * its own handlers.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private LoginActivity target;

  /**
   * Every lookup uses Utils.findRequiredViewAsType, which throws when the id is missing from
   * source or the view has another class, naming the field from the description string. The layout
   * therefore must contain all nineteen ids with compatible view classes.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUsername'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    // btn_enter and btn_regist are requested as TextView, so any TextView subclass under those ids
    // satisfies the lookup.
    target.mBtnEnter = Utils.findRequiredViewAsType(source, R.id.btn_enter, "field 'mBtnEnter'", TextView.class);
    target.mBtnRegist = Utils.findRequiredViewAsType(source, R.id.btn_regist, "field 'mBtnRegist'", TextView.class);
    target.mTvFindPassword = Utils.findRequiredViewAsType(source, R.id.tv_find_password, "field 'mTvFindPassword'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvError'", TextView.class);
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    target.mLlPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'mLlPwd'", LinearLayout.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'mEtYzm'", EditText.class);
    target.mTvGetcode = Utils.findRequiredViewAsType(source, R.id.tv_getcode, "field 'mTvGetcode'", TextView.class);
    target.mTvShanghai = Utils.findRequiredViewAsType(source, R.id.tv_shanghai, "field 'mTvShanghai'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mRvUsername = Utils.findRequiredViewAsType(source, R.id.rv_username, "field 'mRvUsername'", RecyclerView.class);
    target.mFlRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'mFlRoot'", FrameLayout.class);
    target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the view fields below can still be nulled
    // through it.
    LoginActivity target = this.target;
    // A second call finds the target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old view tree be collected even if the activity
    // object is kept longer.
    target.mTvHead = null;
    target.mEtUsername = null;
    target.mEtPassword = null;
    target.mBtnEnter = null;
    target.mBtnRegist = null;
    target.mTvFindPassword = null;
    target.mTvType = null;
    target.mTvError = null;
    target.mLlPhone = null;
    target.mLlPwd = null;
    target.mEtPhone = null;
    target.mEtYzm = null;
    target.mTvGetcode = null;
    target.mTvShanghai = null;
    target.mIvArrow = null;
    target.mRvUsername = null;
    target.mFlRoot = null;
    target.tv_agree = null;
    target.checkbox = null;
  }
}
