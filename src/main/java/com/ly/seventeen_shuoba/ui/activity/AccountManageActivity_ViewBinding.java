/*
 * Wires the activity's account list to the rv_accounts view and throws if that view is missing;
 * unbind drops the reference once, and a second unbind throws IllegalStateException.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class AccountManageActivity_ViewBinding implements Unbinder {
  private AccountManageActivity target;

  public AccountManageActivity_ViewBinding(AccountManageActivity target, View source) {
    this.target = target;

    target.mAccounts = Utils.findRequiredViewAsType(source, R.id.rv_accounts, "field 'mAccounts'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AccountManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccounts = null;
  }
}
