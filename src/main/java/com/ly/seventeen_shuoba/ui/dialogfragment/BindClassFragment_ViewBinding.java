/*
 * Connects a BindClassFragment to its inflated layout. The constructor finds and casts each
 * required view by id, assigns it to the fragment, and routes cancel and confirm clicks through
 * debouncing listeners to onViewClicked. unbind, which may run only once, nulls the fragment's
 * fields and then detaches the two listeners through the views saved here.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BindClassFragment_ViewBinding implements Unbinder {
  private BindClassFragment target;

  /**
   * Kept only for unbind, which still needs these views after the fragment's fields are nulled.
   */
  private View viewTvCancel;

  private View viewTvSure;

  public BindClassFragment_ViewBinding(final BindClassFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is absent from source or the view
    // has another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mView = Utils.findRequiredView(source, com.ly.seventeen_shuoba.R.id.view, "field 'mView'");
    target.mContent = Utils.findRequiredViewAsType(source, com.qiyukf.unicorn.R.id.content, "field 'mContent'", TextView.class);
    view = Utils.findRequiredView(source, com.ly.seventeen_shuoba.R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, com.ly.seventeen_shuoba.R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    viewTvCancel = view;
    // The debouncing listener ignores a repeat tap that arrives before the first was handled,
    // which limits duplicate bindClass requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.ly.seventeen_shuoba.R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, com.ly.seventeen_shuoba.R.id.tv_sure, "field 'mTvSure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCl = Utils.findRequiredViewAsType(source, com.ly.seventeen_shuoba.R.id.cl, "field 'mCl'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    BindClassFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitle = null;
    target.mView = null;
    target.mContent = null;
    target.mTvCancel = null;
    target.mTvSure = null;
    target.mCl = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
