/*
 * Looks up four views by id in a given root view and assigns them to a MainWebActivity's fields
 * (back icon, header text, X5WebView, progress bar), then nulls those fields on unbind.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.X5WebView;

public class MainWebActivity_ViewBinding implements Unbinder {
  private MainWebActivity target;

  public MainWebActivity_ViewBinding(MainWebActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so the layout must
    // contain all four views.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", X5WebView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.pro, "field 'mProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MainWebActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvHead = null;
    target.mWebView = null;
    target.mProgress = null;
  }
}
