/*
 * Binds the activity's web view field from the inflated layout and clears it again. The
 * constructor throws if that id is missing or has the wrong type, and unbind runs once and throws
 * on a second call.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.X5WebView;

public class ClickWriteActivity_ViewBinding implements Unbinder {
  private ClickWriteActivity target;

  public ClickWriteActivity_ViewBinding(ClickWriteActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_click_write, "field 'mWebView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    ClickWriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
