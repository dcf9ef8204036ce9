/*
 * Connects the activity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each id in the source view and assigns it to the matching field, and a
 * missing view makes the lookup fail with the quoted field or method name. Four views get
 * debounced click listeners that all forward to onViewClicked, which then switches on the view id.
 * unbind clears every field and detaches those listeners, and a second call throws because target
 * is already null.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.DecalView;

public class DragHorizontalActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind sets it to null and checks it first.
   */
  private DragHorizontalActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener even after the activity's fields
   * are cleared.
   */
  private View viewIvPlay;

  private View viewIvRePlay;

  private View viewTvCommit;

  private View viewTvReset;

  public DragHorizontalActivity_ViewBinding(final DragHorizontalActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvNewDrag = Utils.findRequiredViewAsType(source, R.id.iv_new_drag, "field 'mIvNewDrag'", ImageView.class);
    target.mDvDragLayout = Utils.findRequiredViewAsType(source, R.id.dv_drag_layout, "field 'mDvDragLayout'", DecalView.class);
    target.mRlPaint = Utils.findRequiredViewAsType(source, R.id.rl_paint, "field 'mRlPaint'", RelativeLayout.class);
    target.mRlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
    // One lookup serves both the field and the click binding, so the message names both for a
    // missing view.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onViewClicked'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    viewIvPlay = view;
    // The debouncing listener drops clicks arriving in quick succession, so a double tap on commit
    // or play calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekbar'", SeekBar.class);
    target.mTvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'mTvPlayTime'", TextView.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_rePlay, "field 'mIvRePlay' and method 'onViewClicked'");
    target.mIvRePlay = Utils.castView(view, R.id.iv_rePlay, "field 'mIvRePlay'", ImageView.class);
    viewIvRePlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlPlay = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'mLlPlay'", LinearLayout.class);
    target.mView7 = Utils.findRequiredViewAsType(source, R.id.view7, "field 'mView7'", TextView.class);
    target.mRvNewDragOption = Utils.findRequiredViewAsType(source, R.id.rv_new_drag_option, "field 'mRvNewDragOption'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    // The reset view has no field on the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    viewTvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DragHorizontalActivity target = this.target;
    // Calling unbind twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvNewDrag = null;
    target.mDvDragLayout = null;
    target.mRlPaint = null;
    target.mRlLeft = null;
    target.mIvPlay = null;
    target.mSeekbar = null;
    target.mTvPlayTime = null;
    target.mTvTotalTime = null;
    target.mIvRePlay = null;
    target.mLlPlay = null;
    target.mView7 = null;
    target.mRvNewDragOption = null;
    target.mTvCommit = null;
    target.mRlRight = null;

    // Listeners are removed before the references are dropped, so no later click reaches the
    // detached activity.
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewIvRePlay.setOnClickListener(null);
    viewIvRePlay = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
  }
}
