/*
 * Attaches PreViewPictureBookActivity's header views and web view to its fields and sends clicks
 * on the back icon and homework entry to onViewClicked. Each lookup is required and type-checked.
 * The two clickable views are kept so unbind can remove their listeners.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.X5WebView;

public class PreViewPictureBookActivity_ViewBinding implements Unbinder {
  private PreViewPictureBookActivity target;

  private View view2131297538;

  private View view2131297547;

  /**
   * A missing id or wrong view type throws here, so the activity never sees a null bound field.
   */
  public PreViewPictureBookActivity_ViewBinding(final PreViewPictureBookActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pdf_iv_back, "field 'mPdfIvBack' and method 'onViewClicked'");
    target.mPdfIvBack = Utils.castView(view, R.id.pdf_iv_back, "field 'mPdfIvBack'", ImageView.class);
    view2131297538 = view;
    // Debounced: a further click is ignored until the main thread has processed the previous one.
    // Both listeners share onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPdfTvTitle = Utils.findRequiredViewAsType(source, R.id.pdf_tv_title, "field 'mPdfTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pdf_ll_homework, "field 'mPdfLlHomework' and method 'onViewClicked'");
    target.mPdfLlHomework = Utils.castView(view, R.id.pdf_ll_homework, "field 'mPdfLlHomework'", LinearLayout.class);
    view2131297547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPdfRlHead = Utils.findRequiredViewAsType(source, R.id.pdf_rl_head, "field 'mPdfRlHead'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    // Only one unbind is allowed; a second call throws because target is already null.
    PreViewPictureBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPdfIvBack = null;
    target.mPdfTvTitle = null;
    target.mPdfLlHomework = null;
    target.mPdfRlHead = null;
    target.mWebView = null;

    // Removing listeners releases the references back to the activity held by the anonymous click
    // handlers.
    view2131297538.setOnClickListener(null);
    view2131297538 = null;
    view2131297547.setOnClickListener(null);
    view2131297547 = null;
  }
}
