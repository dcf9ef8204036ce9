/*
 * Binds the fragment's web view from the inflated layout and clears that field again on unbind.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.X5WebView;

public class ExamWebFragment_ViewBinding implements Unbinder {
  private ExamWebFragment target;

  public ExamWebFragment_ViewBinding(ExamWebFragment target, View source) {
    this.target = target;

    // Throws if the layout has no examWeb view of type X5WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.examWeb, "field 'mWebView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    ExamWebFragment target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
