/*
 * Binds the back icon, title, progress bar and web view of an ExamReportActivity by id when
 * constructed, and clears these fields on unbind.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.X5WebView;

public class ExamReportActivity_ViewBinding implements Unbinder {
  private ExamReportActivity target;

  @UiThread
  public ExamReportActivity_ViewBinding(ExamReportActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
    // mProgress must be a ProgressBar in the layout, or binding fails here before initWebView can
    // use it.
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamReportActivity target = this.target;
    // A second unbind throws, because target was nulled by the first; subclasses overriding unbind
    // must call this one so the views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvHead = null;
    target.mProgress = null;
    target.mWebView = null;
  }
}
