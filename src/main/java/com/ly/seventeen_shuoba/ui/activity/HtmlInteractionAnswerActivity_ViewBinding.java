/*
 * ButterKnife binding. The constructor finds R.id.mWebView in the source view and stores it in the
 * activity's field as an X5WebView. unbind() nulls that field and clears its own target, so
 * calling it a second time throws IllegalStateException.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.X5WebView;

public class HtmlInteractionAnswerActivity_ViewBinding implements Unbinder {
  private HtmlInteractionAnswerActivity target;

  public HtmlInteractionAnswerActivity_ViewBinding(HtmlInteractionAnswerActivity target,
      View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    HtmlInteractionAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
