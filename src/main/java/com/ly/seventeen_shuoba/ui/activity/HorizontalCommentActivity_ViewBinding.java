/*
 * Connects the activity's view fields to the views with matching ids in source. Clicks on the
 * play, replay and commit views are sent to the activity's onViewClicked through debouncing
 * listeners. The three clickable views are kept in fields so that unbind can detach their
 * listeners and clear every bound field; unbind can run only once.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class HorizontalCommentActivity_ViewBinding implements Unbinder {
  private HorizontalCommentActivity target;

  /**
   * Held only so that unbind can remove this view's click listener, as are the two view fields
   * below.
   */
  private View playView;

  private View rePlayView;

  private View commitView;

  public HorizontalCommentActivity_ViewBinding(final HorizontalCommentActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout and castView checks the type,
    // so the layout and the field types must stay in step.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onViewClicked'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    playView = view;
    // The listener forwards the clicked view, and onViewClicked switches on its id, so all three
    // clickable views share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekbar'", SeekBar.class);
    target.mTvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'mTvPlayTime'", TextView.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_rePlay, "field 'mIvRePlay' and method 'onViewClicked'");
    target.mIvRePlay = Utils.castView(view, R.id.iv_rePlay, "field 'mIvRePlay'", ImageView.class);
    rePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlPlay = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'mLlPlay'", LinearLayout.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mSvLayout = Utils.findRequiredViewAsType(source, R.id.sv_layout, "field 'mSvLayout'", NestedScrollView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    HorizontalCommentActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPlay = null;
    target.mSeekbar = null;
    target.mTvPlayTime = null;
    target.mTvTotalTime = null;
    target.mIvRePlay = null;
    target.mLlPlay = null;
    target.mIvImg = null;
    target.mTvCommit = null;
    target.mTvDesc = null;
    target.mSvLayout = null;
    target.mTvContent = null;

    // Removing the listeners drops the inner classes that still reference the activity.
    playView.setOnClickListener(null);
    playView = null;
    rePlayView.setOnClickListener(null);
    rePlayView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
