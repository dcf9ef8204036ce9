/*
 * Butter Knife binding for SummerCheckInActivity. The constructor finds each required view by id
 * in the given root and assigns it to the activity's field. It also routes iv_back through a
 * debounced listener to onViewClicked. unbind reverses this by setting the four fields to null and
 * removing the back listener.
 */
package com.ly.seventeen_shuoba.ui.activity;


import com.ly.seventeen_shuoba.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.utils.X5WebView;

public class SummerCheckInActivity_ViewBinding implements Unbinder {
  private SummerCheckInActivity target;

  /**
   * Kept only so unbind can detach the click listener after the activity's own field has been set
   * to null.
   */
  private View ivBackView;

  public SummerCheckInActivity_ViewBinding(final SummerCheckInActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", X5WebView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SummerCheckInActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTvTitle = null;
    target.mIvBack = null;
    target.mRlHead = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
