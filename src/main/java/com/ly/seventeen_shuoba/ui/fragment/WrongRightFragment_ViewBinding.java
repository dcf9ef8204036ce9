/*
 * Binds WrongRightFragment's single web view field by id and clears it again in unbind, which
 * throws if called a second time.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.X5WebView;

public class WrongRightFragment_ViewBinding implements Unbinder {
  private WrongRightFragment target;

  public WrongRightFragment_ViewBinding(WrongRightFragment target, View source) {
    this.target = target;

    // Throws if the layout has no webView view of type X5WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    WrongRightFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
