/*
 * Connects the views of ReadChinaWebActivity's layout to its fields and click handler, and later
 * undoes that. The constructor looks up each required view in the source and casts it to the
 * field's type. It keeps the two clickable views so that unbind can detach their listeners. unbind
 * clears the target's fields and may run only once.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.X5WebView;

public class ReadChinaWebActivity_ViewBinding implements Unbinder {
  private ReadChinaWebActivity target;

  private View ivBackView;

  private View tvMapView;

  public ReadChinaWebActivity_ViewBinding(final ReadChinaWebActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", X5WebView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that closely follows another, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.mRlHead, "field 'mRlHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvMap, "field 'mTvMap' and method 'onViewClicked'");
    target.mTvMap = Utils.castView(view, R.id.mTvMap, "field 'mTvMap'", TextView.class);
    tvMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReadChinaWebActivity target = this.target;
    // A second unbind fails here instead of working on views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRlHead = null;
    target.mTvMap = null;

    // Listeners are removed before the stored views are released, so those views no longer call
    // into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvMapView.setOnClickListener(null);
    tvMapView = null;
  }
}
