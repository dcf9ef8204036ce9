/*
 * Connects ChangePasswordActivity's view fields to the views of an inflated layout and sends
 * clicks on the back, get-code and submit views to its onViewClicked. The constructor finds every
 * view at once and keeps the three clickable ones. Unbind nulls the activity's fields and detaches
 * those listeners, and it may be called only once.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks this to reject a second call.
   */
  private ChangePasswordActivity target;

  private View tvBackView;

  private View tvGetcodeView;

  private View btnEnterView;

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is cast into the field, saved for unbind and
    // given its listener.
    View view;
    // Fails at once if the layout has no view with this id, and castView fails if that view is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", ImageView.class);
    tvBackView = view;
    // Clicks reach the activity through a debouncing listener, which drops a second click that
    // follows too quickly, so a double tap acts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are simply found, checked for type and assigned.
    target.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
    target.mEtAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mEtAuthCode'", EditText.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mEtNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'mTvGetcode' and method 'onViewClicked'");
    target.mTvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'mTvGetcode'", TextView.class);
    tvGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mEtNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_new_password_again, "field 'mEtNewPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'mBtnEnter' and method 'onViewClicked'");
    target.mBtnEnter = Utils.castView(view, R.id.btn_enter, "field 'mBtnEnter'", Button.class);
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call hits the check above.
    this.target = null;

    target.mTvBack = null;
    target.mTvHead = null;
    target.mEtAuthCode = null;
    target.mEtNewPassword = null;
    target.mTvGetcode = null;
    target.mTvPhone = null;
    target.mEtNewPasswordAgain = null;
    target.mBtnEnter = null;

    // Detaching the listeners releases the anonymous listeners, each of which holds the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
