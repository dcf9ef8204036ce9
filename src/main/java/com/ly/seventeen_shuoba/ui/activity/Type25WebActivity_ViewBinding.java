/*
 * Looks up Type25WebActivity's web view, title, back and look views by id and assigns them to its
 * fields; the lookup fails if any of them is missing from the layout. Click handling is set up in
 * the activity itself, so unbind only nulls the fields. A second unbind throws because the first
 * one clears target.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.X5WebView;

public class Type25WebActivity_ViewBinding implements Unbinder {
  private Type25WebActivity target;

  public Type25WebActivity_ViewBinding(Type25WebActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wb_view, "field 'mWebView'", X5WebView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'mTvLook'", TextView.class);
  }

  @Override
  public void unbind() {
    Type25WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mTvLook = null;
  }
}
