/*
 * Butter Knife binding for SpecialDetailActivity: it fills five view fields from source and gives
 * only the back icon a debounced click listener that forwards to onViewClicked. It keeps that view
 * privately so unbind can detach the listener.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SpecialDetailActivity_ViewBinding implements Unbinder {
  private SpecialDetailActivity target;

  private View viewBack;

  public SpecialDetailActivity_ViewBinding(final SpecialDetailActivity target, View source) {
    this.target = target;

    View view;
    // mView1 is bound as a plain View, so any view type with id view1 is accepted.
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    // The back view is found once, then cast to ImageView for the field and reused for the
    // listener; a view with this id that is not an ImageView fails the cast.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mFlLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'mFlLayout'", TagFlowLayout.class);
    target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'mRvLayout'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpecialDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView1 = null;
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mFlLayout = null;
    target.mRvLayout = null;

    // The listener is removed through the saved view because mTvBack was nulled above.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
