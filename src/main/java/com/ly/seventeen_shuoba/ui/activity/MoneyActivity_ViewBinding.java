/*
 * Binds three views of MoneyActivity's layout into its fields and nulls them in unbind, which
 * throws if it is called again.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class MoneyActivity_ViewBinding implements Unbinder {
  private MoneyActivity target;

  public MoneyActivity_ViewBinding(MoneyActivity target, View source) {
    this.target = target;

    // tv_back is requested as an ImageView, so the layout must hold an ImageView or a subclass
    // under that id or the lookup throws.
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", ImageView.class);
    target.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    MoneyActivity target = this.target;
    // The target becomes null after the first unbind, so a repeat call fails here instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvHead = null;
    target.mTvMoney = null;
  }
}
