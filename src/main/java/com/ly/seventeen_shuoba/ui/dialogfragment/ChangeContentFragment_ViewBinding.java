/*
 * Looks up each bound view in the fragment's layout by id, stores it in the matching field, and
 * routes clicks on confirm, close and the three headers to onViewClicked through debouncing
 * listeners. unbind reverses this by clearing the fields and detaching those listeners.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class ChangeContentFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ChangeContentFragment target;

  /**
   * Views that carry click listeners are kept here so unbind can detach those listeners later.
   */
  private View sureView;

  private View jiaocaiView;

  private View nianjiView;

  private View jieduanView;

  private View closeView;

  public ChangeContentFragment_ViewBinding(final ChangeContentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, so a layout that lacks any
    // bound id fails while binding rather than later.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    sureView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, which keeps
    // a double tap from confirming twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvJiaocai = Utils.findRequiredViewAsType(source, R.id.tv_jiaocai, "field 'mTvJiaocai'", TextView.class);
    target.mTvNianji = Utils.findRequiredViewAsType(source, R.id.tv_nianji, "field 'mTvNianji'", TextView.class);
    target.mTvJieduan = Utils.findRequiredViewAsType(source, R.id.tv_jieduan, "field 'mTvJieduan'", TextView.class);
    target.mIvArrow1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_1, "field 'mIvArrow1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_jiaocai, "field 'mRlJiaocai' and method 'onViewClicked'");
    target.mRlJiaocai = Utils.castView(view, R.id.rl_jiaocai, "field 'mRlJiaocai'", RelativeLayout.class);
    jiaocaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvJiaocai = Utils.findRequiredViewAsType(source, R.id.rv_jiaocai, "field 'mRvJiaocai'", RecyclerView.class);
    target.mIvArrow2 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_2, "field 'mIvArrow2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_nianji, "field 'mRlNianji' and method 'onViewClicked'");
    target.mRlNianji = Utils.castView(view, R.id.rl_nianji, "field 'mRlNianji'", RelativeLayout.class);
    nianjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvNianji = Utils.findRequiredViewAsType(source, R.id.rv_nianji, "field 'mRvNianji'", RecyclerView.class);
    target.mIvArrow3 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_3, "field 'mIvArrow3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_jieduan, "field 'mRlJieduan' and method 'onViewClicked'");
    target.mRlJieduan = Utils.castView(view, R.id.rl_jieduan, "field 'mRlJieduan'", RelativeLayout.class);
    jieduanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvJieduan = Utils.findRequiredViewAsType(source, R.id.rv_jieduan, "field 'mRvJieduan'", RecyclerView.class);
    // The close button gets a click listener only; no field is bound to it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeContentFragment target = this.target;
    // A second unbind throws rather than clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSure = null;
    target.mTvJiaocai = null;
    target.mTvNianji = null;
    target.mTvJieduan = null;
    target.mIvArrow1 = null;
    target.mRlJiaocai = null;
    target.mRvJiaocai = null;
    target.mIvArrow2 = null;
    target.mRlNianji = null;
    target.mRvNianji = null;
    target.mIvArrow3 = null;
    target.mRlJieduan = null;
    target.mRvJieduan = null;

    // The listeners are detached so the views no longer reference the fragment after unbinding.
    sureView.setOnClickListener(null);
    sureView = null;
    jiaocaiView.setOnClickListener(null);
    jiaocaiView = null;
    nianjiView.setOnClickListener(null);
    nianjiView = null;
    jieduanView.setOnClickListener(null);
    jieduanView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
