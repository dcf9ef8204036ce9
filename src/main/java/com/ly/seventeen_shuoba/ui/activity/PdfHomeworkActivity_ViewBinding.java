/*
 * Connects PdfHomeworkActivity's view fields to views found in source by id, casting each one to
 * its field's type. The back and report views also get debouncing click listeners that forward to
 * onViewClicked. Both views are kept so that unbind can detach those listeners. unbind nulls every
 * bound field and the target, and a second call throws IllegalStateException.
 */
package com.ly.seventeen_shuoba.ui.activity;


import com.ly.seventeen_shuoba.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class PdfHomeworkActivity_ViewBinding implements Unbinder {
  private PdfHomeworkActivity b;

  private View c;

  private View d;

  public PdfHomeworkActivity_ViewBinding(PdfHomeworkActivity target, View source) {
    this.b = target;
    // The description names the field and method that need this id and is used in the failure when
    // the view is absent.
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    this.c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_baogao, "field 'mTvBaogao' and method 'onViewClicked'");
    target.mTvBaogao = Utils.castView(view, R.id.tv_baogao, "field 'mTvBaogao'", TextView.class);
    this.d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing the target first makes any later unbind call reach the throw below.
    PdfHomeworkActivity pdfHomeworkActivity = this.b;
    if (pdfHomeworkActivity != null) {
      this.b = null;
      pdfHomeworkActivity.mIvBack = null;
      pdfHomeworkActivity.mRlHead = null;
      pdfHomeworkActivity.mRecycler = null;
      pdfHomeworkActivity.mTvBaogao = null;
      pdfHomeworkActivity.mTvTitle = null;
      this.c.setOnClickListener(null);
      this.c = null;
      this.d.setOnClickListener(null);
      this.d = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
