/*
 * Looks up the web view with id web_view in the inflated layout and stores it in the fragment's
 * mWebView; unbind clears that field and throws if called a second time.
 */
package com.ly.seventeen_shuoba.ui.fragment;


import com.ly.seventeen_shuoba.R;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.utils.X5WebView;

public class WebCompositionFragment_ViewBinding implements Unbinder {
  private WebCompositionFragment target;

  public WebCompositionFragment_ViewBinding(WebCompositionFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    WebCompositionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
