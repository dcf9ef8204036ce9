/*
 * Binds the back icon, header text, progress bar and X5WebView of BannerWebActivity with required
 * lookups, and clears those four fields on unbind. No listeners are set here; the activity
 * attaches its own back handler in initView.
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

public class BannerWebActivity_ViewBinding implements Unbinder {
  private BannerWebActivity target;

  public BannerWebActivity_ViewBinding(BannerWebActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    BannerWebActivity target = this.target;
    // Throws on a second call because target is already null. Afterwards the activity's WebView
    // callbacks must null-check these fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvHead = null;
    target.mProgress = null;
    target.mWebView = null;
  }
}
