/*
 * Binds R.id.webView from the given root to the report activity's mWebView, throwing if it is
 * absent or not an X5WebView; unbind clears that field.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.X5WebView;

public class WritingClickReportActivity_ViewBinding implements Unbinder {
  private WritingClickReportActivity target;

  public WritingClickReportActivity_ViewBinding(WritingClickReportActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    WritingClickReportActivity target = this.target;
    // unbind works only once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
