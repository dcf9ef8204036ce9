/*
 * Binds the web view field of CompositionHomeworkWebActivity from the root view and clears it on
 * unbind; findRequiredViewAsType fails when the webView id is missing or has another type, and a
 * second unbind throws IllegalStateException.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.X5WebView;

public class CompositionHomeworkWebActivity_ViewBinding implements Unbinder {
  private CompositionHomeworkWebActivity target;

  public CompositionHomeworkWebActivity_ViewBinding(CompositionHomeworkWebActivity target,
      View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    CompositionHomeworkWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
