/*
 * Links the fragment's mWebView field to the R.id.mWebView view of the inflated layout, and sets
 * it back to null on unbind; a second unbind throws IllegalStateException.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.X5WebView;

public class VocabularyPkWebFragment_ViewBinding implements Unbinder {
  private VocabularyPkWebFragment target;

  public VocabularyPkWebFragment_ViewBinding(VocabularyPkWebFragment target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.mWebView or if that view is not an X5WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    VocabularyPkWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
