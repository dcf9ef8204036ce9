/*
 * Assigns ResourceDetailActivity's view fields by id and routes clicks on the back view and the
 * join view to onViewClicked through debouncing listeners. Those two clickable views are also kept
 * in their own fields, so unbind can detach their listeners after it nulls the activity's fields.
 * unbind may run only once.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class ResourceDetailActivity_ViewBinding implements Unbinder {
  private ResourceDetailActivity target;

  /**
   * Kept separately from the target's field so that unbind can still reach the view after the
   * target's fields are nulled.
   */
  private View backView;

  private View joinView;

  public ResourceDetailActivity_ViewBinding(ResourceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Looked up first as a plain View and then cast, so one reference serves both the field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has run
    // its posted re-enable, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'mRvLayout'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'mTvJoin' and method 'onViewClicked'");
    target.mTvJoin = Utils.castView(view, R.id.tv_join, "field 'mTvJoin'", TextView.class);
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlJoin = Utils.findRequiredViewAsType(source, R.id.ll_join, "field 'mLlJoin'", LinearLayout.class);
    target.mRlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'mRlParent'", LinearLayout.class);
    // No cast is needed here because mViews is declared as a plain View.
    target.mViews = Utils.findRequiredView(source, R.id.views, "field 'mViews'");
  }

  @Override
  public void unbind() {
    ResourceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRvLayout = null;
    target.mTvJoin = null;
    target.mLlJoin = null;
    target.mRlParent = null;
    target.mViews = null;

    // Removing the listeners drops their references to the target, which the views would otherwise
    // keep holding after unbind.
    backView.setOnClickListener(null);
    backView = null;
    joinView.setOnClickListener(null);
    joinView = null;
  }
}
