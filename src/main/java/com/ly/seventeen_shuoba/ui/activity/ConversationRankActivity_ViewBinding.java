/*
 * Binds ConversationRankActivity's fields from source and routes clicks on four views (back,
 * content, iv_packup and view_packup) to onViewClicked through debounced listeners. unbind clears
 * target first and throws if it is already cleared. It then drops every bound field and detaches
 * the four listeners through the view references kept for that purpose. The constructor needs
 * every listed id present in source, since each lookup is required.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ly.seventeen_shuoba.R;

public class ConversationRankActivity_ViewBinding implements Unbinder {
  private ConversationRankActivity target;

  private View viewIvBack;

  private View viewContent;

  private View viewIvPackup;

  private View viewPackup;

  /**
   * Lookups run in field order; a missing id or a view of another type stops binding with an error
   * that carries the quoted description.
   */
  public ConversationRankActivity_ViewBinding(final ConversationRankActivity target, View source) {
    this.target = target;

    target.mView = Utils.findRequiredViewAsType(source, R.id.view, "field 'mView'", TextView.class);
    target.mTvFlowerNum = Utils.findRequiredViewAsType(source, R.id.tv_flower_num, "field 'mTvFlowerNum'", TextView.class);
    target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // A debounced listener ignores a click that arrives before the previous click's re-enable post
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mRlXiding = Utils.findRequiredViewAsType(source, R.id.rl_xiding, "field 'mRlXiding'", RelativeLayout.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'mRvLayout'", RecyclerView.class);
    // This id is taken from another package's R class rather than the app's R, and the view found
    // there must be a TextView.
    view = Utils.findRequiredView(source, com.qiyukf.unicorn.R.id.content, "field 'mContent' and method 'onViewClicked'");
    target.mContent = Utils.castView(view, com.qiyukf.unicorn.R.id.content, "field 'mContent'", TextView.class);
    viewContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_packup, "field 'mIvPackup' and method 'onViewClicked'");
    target.mIvPackup = Utils.castView(view, R.id.iv_packup, "field 'mIvPackup'", ImageView.class);
    viewIvPackup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_packup, "field 'mViewPackup' and method 'onViewClicked'");
    // Stored as a plain View, so no type check is made for this id.
    target.mViewPackup = view;
    viewPackup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRlShuoming = Utils.findRequiredViewAsType(source, R.id.rl_shuoming, "field 'mRlShuoming'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The activity is copied to a local so its fields can still be cleared after the target
    // reference is dropped.
    ConversationRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mTvFlowerNum = null;
    target.mRlLayout = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mRlXiding = null;
    target.mAppbarLayout = null;
    target.mRvLayout = null;
    target.mContent = null;
    target.mIvPackup = null;
    target.mViewPackup = null;
    target.mRlShuoming = null;

    // Listeners are removed through the kept views, since the activity's fields were nulled above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewContent.setOnClickListener(null);
    viewContent = null;
    viewIvPackup.setOnClickListener(null);
    viewIvPackup = null;
    viewPackup.setOnClickListener(null);
    viewPackup = null;
  }
}
