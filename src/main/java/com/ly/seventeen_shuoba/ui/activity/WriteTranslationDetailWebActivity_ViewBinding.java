/*
 * Binds R.id.webView in the given root view to the activity's mWebView, failing if the view is
 * missing or is not an X5WebView; unbind releases the field.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.X5WebView;

public class WriteTranslationDetailWebActivity_ViewBinding implements Unbinder {
  private WriteTranslationDetailWebActivity target;

  public WriteTranslationDetailWebActivity_ViewBinding(WriteTranslationDetailWebActivity target,
      View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    WriteTranslationDetailWebActivity target = this.target;
    // unbind works only once; a second call throws because the target reference was cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
