/*
 * Binds the three splash views to SplashActivity's fields on construction and nulls them again on
 * unbind. Each lookup is required, so a layout missing one of these ids fails at bind time.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mIvRandom = Utils.findRequiredViewAsType(source, R.id.mIvRandom, "field 'mIvRandom'", ImageView.class);
    target.mIvZt = Utils.findRequiredViewAsType(source, R.id.mIvZt, "field 'mIvZt'", ImageView.class);
    target.mRlSmall = Utils.findRequiredViewAsType(source, R.id.mRlSmall, "field 'mRlSmall'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because target is nulled after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvRandom = null;
    target.mIvZt = null;
    target.mRlSmall = null;
  }
}
