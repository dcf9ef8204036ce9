/*
 * Connects a VocabularyWebFragment to its inflated layout. The constructor looks up the web view
 * and three text views by id and stores them in the fragment's fields. Clicks on all three text
 * views go to the single onViewClicked method. The clickable views are also kept here so that
 * unbind can detach their listeners, and unbind clears the fragment's fields too.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.X5WebView;

public class VocabularyWebFragment_ViewBinding implements Unbinder {
  private VocabularyWebFragment target;

  /**
   * Held only so unbind can remove the click listener later; the other two view fields serve the
   * same purpose.
   */
  private View view2131298435;

  private View view2131298531;

  private View view2131298406;

  public VocabularyWebFragment_ViewBinding(final VocabularyWebFragment target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'mWebView'", X5WebView.class);
    // The lookup fails with an exception naming the field and method if the layout lacks this id;
    // the description string is used only in that message.
    view = Utils.findRequiredView(source, R.id.tv_last, "field 'mTvLast' and method 'onViewClicked'");
    target.mTvLast = Utils.castView(view, R.id.tv_last, "field 'mTvLast'", TextView.class);
    view2131298435 = view;
    // Each debouncing listener passes the clicked view on, so onViewClicked must tell the three
    // text views apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    view2131298531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grasp, "field 'mTvGrasp' and method 'onViewClicked'");
    target.mTvGrasp = Utils.castView(view, R.id.tv_grasp, "field 'mTvGrasp'", TextView.class);
    view2131298406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VocabularyWebFragment target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTvLast = null;
    target.mTvNext = null;
    target.mTvGrasp = null;

    view2131298435.setOnClickListener(null);
    view2131298435 = null;
    view2131298531.setOnClickListener(null);
    view2131298531 = null;
    view2131298406.setOnClickListener(null);
    view2131298406 = null;
  }
}
