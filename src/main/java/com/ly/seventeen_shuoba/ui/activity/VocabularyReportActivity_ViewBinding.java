/*
 * Binds the four views of the vocabulary report layout into the activity's fields by id, and
 * clears them again on unbind, using ButterKnife helpers that fail when a required view is missing
 * or has the wrong type.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.X5WebView;

public class VocabularyReportActivity_ViewBinding implements Unbinder {
  private VocabularyReportActivity target;

  public VocabularyReportActivity_ViewBinding(VocabularyReportActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    VocabularyReportActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvBack = null;
    target.mTvHead = null;
    target.mWebView = null;
  }
}
