/*
 * Binds LookPictureBookActivity's header views and web view from its layout, and routes clicks on
 * the back and report icons to onViewClicked. Each clicked view is kept in a field only so unbind
 * can detach its listener. unbind then nulls the activity fields, and it may run only once.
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

public class LookPictureBookActivity_ViewBinding implements Unbinder {
  private LookPictureBookActivity target;

  private View backView;
  /**
   * The report icon has no activity field, so this reference is the only way unbind can reach it.
   */
  private View reportView;

  public LookPictureBookActivity_ViewBinding(LookPictureBookActivity target, View source) {
    this.target = target;

    View view;
    // One findRequiredView lookup followed by castView serves both the field and the click
    // binding. The description names both uses, so a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.pdf_iv_back, "field 'mPdfIvBack' and method 'onViewClicked'");
    target.mPdfIvBack = Utils.castView(view, R.id.pdf_iv_back, "field 'mPdfIvBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener forwards to doClick but drops rapid repeat clicks, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mPdfTvTitle = Utils.findRequiredViewAsType(source, R.id.pdf_tv_title, "field 'mPdfTvTitle'", TextView.class);
    target.mPdfRlHead = Utils.findRequiredViewAsType(source, R.id.pdf_rl_head, "field 'mPdfRlHead'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", X5WebView.class);
    view = Utils.findRequiredView(source, R.id.report_iv_icon, "method 'onViewClicked'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LookPictureBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPdfIvBack = null;
    target.mPdfTvTitle = null;
    target.mPdfRlHead = null;
    target.mWebView = null;

    // Clearing the listeners stops the views from calling back into the released activity.
    backView.setOnClickListener(null);
    backView = null;
    reportView.setOnClickListener(null);
    reportView = null;
  }
}
