/*
 * Connects the views of VocabularySearchDialogFragment's layout to its fields and routes clicks on
 * the second title, the close icon and the search button to onViewClicked. The constructor looks
 * up every view by id and fails if any is missing or of the wrong type. unbind clears the fields
 * and detaches the listeners, and may run only once.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.X5WebView;

public class VocabularySearchDialogFragment_ViewBinding implements Unbinder {
  private VocabularySearchDialogFragment target;

  /**
   * These three views are kept so that unbind can remove the click listeners set on them.
   */
  private View viewClose;

  private View viewSearch;

  private View viewTitle2;

  public VocabularySearchDialogFragment_ViewBinding(VocabularySearchDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted description names the field involved.
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'mTvTitle1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_2, "field 'mTvTitle2' and method 'onViewClicked'");
    target.mTvTitle2 = Utils.castView(view, R.id.tv_title_2, "field 'mTvTitle2'", TextView.class);
    viewTitle2 = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", X5WebView.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mLlNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'mLlNull'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VocabularySearchDialogFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle1 = null;
    target.mTvTitle2 = null;
    target.mIvClose = null;
    target.mEtContent = null;
    target.mTvSearch = null;
    target.mWebView = null;
    target.mLlSearch = null;
    target.mLlNull = null;

    // Removing the listeners means these views no longer call into the fragment after unbinding.
    viewTitle2.setOnClickListener(null);
    viewTitle2 = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
