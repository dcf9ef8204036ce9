/*
 * Wires the preview activity's views: it finds the back icon, grade, title, type and content views
 * in the root, failing if any is missing or of the wrong type. Clicks on the back icon and the
 * detail button are routed to onViewClicked, and unbind clears the fields and removes both
 * listeners.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class WriteTranslationPreviewActivity_ViewBinding implements Unbinder {
  private WriteTranslationPreviewActivity target;

  private View ivBackView;

  private View detailView;

  public WriteTranslationPreviewActivity_ViewBinding(WriteTranslationPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    // The back icon is both a field and a click source, so it is looked up once, cast, and kept in
    // ivBackView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops clicks that arrive before the first one has been processed;
    // the detail button below uses the same kind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'mTvGrade'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'mTvType'", TextView.class);
    target.mTvQuestionContent = Utils.findRequiredViewAsType(source, R.id.tvQuestionContent, "field 'mTvQuestionContent'", TextView.class);
    // tvDetail has no field; only its listener is bound, and the view is kept in detailView.
    view = Utils.findRequiredView(source, R.id.tvDetail, "method 'onViewClicked'");
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WriteTranslationPreviewActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvGrade = null;
    target.mTvTitle = null;
    target.mTvType = null;
    target.mTvQuestionContent = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    detailView.setOnClickListener(null);
    detailView = null;
  }
}
