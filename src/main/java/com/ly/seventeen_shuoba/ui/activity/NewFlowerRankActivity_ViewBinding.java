/*
 * Binds the activity's views by id and routes clicks on five of them to onViewClicked through
 * debouncing listeners. The constructor looks up each id in the source view, failing with a
 * message that names the field or method if the id is absent. It keeps the clickable views so
 * unbind can later detach their listeners. unbind clears every bound field of the target and works
 * once: a second call throws IllegalStateException because target is already null.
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

public class NewFlowerRankActivity_ViewBinding
  implements Unbinder
{
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private NewFlowerRankActivity target;
  /**
   * These view fields are kept only so unbind can remove their click listeners.
   */
  private View backView;
  private View closeShuomingView;
  private View shuomingView;
  private View dismissShuomingView;
  private View contentView;
  
  public NewFlowerRankActivity_ViewBinding(final NewFlowerRankActivity target, View source)
  {
    this.target = target;
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself, so a rapid
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shuoming, "field 'mTvShuoming' and method 'onViewClicked'");
    target.mTvShuoming = Utils.castView(view, R.id.tv_shuoming, "field 'mTvShuoming'", TextView.class);
    shuomingView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    // Views without a click method are found and cast in one typed lookup.
    target.mTvFlowerNum = Utils.findRequiredViewAsType(source, R.id.tv_flower_num, "field 'mTvFlowerNum'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.content, "field 'mTvContent' and method 'onViewClicked'");
    target.mTvContent = Utils.castView(view, R.id.content, "field 'mTvContent'", TextView.class);
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.rvLayout, "field 'mRvLayout'", RecyclerView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
    target.mRlXiding = Utils.findRequiredViewAsType(source, R.id.rl_xiding, "field 'mRlXiding'", RelativeLayout.class);
    target.mRlShuoming = Utils.findRequiredViewAsType(source, R.id.rl_shuoming, "field 'mRlShuoming'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_packup, "method 'onViewClicked'");
    closeShuomingView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    // The source parameter is reused for the mask view; this is the last lookup, so no later
    // binding needs the root view.
    source = Utils.findRequiredView(source, R.id.view_rank_mask, "method 'onViewClicked'");
    dismissShuomingView = source;
    source.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
  }
  
  @Override
  public void unbind()
  {
    // Copying to a local before nulling the field lets the rest of the method still reach the
    // activity.
    NewFlowerRankActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.mIvBack = null;
    target.mTvShuoming = null;
    target.mTvFlowerNum = null;
    target.mTvType = null;
    target.mTvContent = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mRvLayout = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mRlLayout = null;
    target.mRlXiding = null;
    target.mRlShuoming = null;
    // Listeners are cleared before the references are dropped so these views no longer call back
    // into the activity.
    backView.setOnClickListener(null);
    backView = null;
    shuomingView.setOnClickListener(null);
    shuomingView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    closeShuomingView.setOnClickListener(null);
    closeShuomingView = null;
    dismissShuomingView.setOnClickListener(null);
    dismissShuomingView = null;
  }
}
