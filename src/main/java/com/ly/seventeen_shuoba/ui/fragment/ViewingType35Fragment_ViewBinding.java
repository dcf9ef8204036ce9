/*
 * Looks up each view of ViewingType35Fragment by id, assigns it to its field, routes clicks on the
 * scantron icon and the video switch to onViewClicked, and undoes all of this on unbind.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;

public class ViewingType35Fragment_ViewBinding implements Unbinder {
  private ViewingType35Fragment target;

  /**
   * Kept separately from the fragment's fields so unbind can still remove the click listener after
   * those fields are nulled.
   */
  private View scantronClickView;

  private View switchClickView;

  public ViewingType35Fragment_ViewBinding(final ViewingType35Fragment target, View source) {
    this.target = target;

    target.mView1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'mView1'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'mTvDirection'", TextView.class);
    target.mView3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'mView3'", ImageView.class);
    target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'mRvLayout'", RecyclerView.class);
    View view;
    // The view is found as a plain View first, because the same instance needs both the typed
    // field and a click listener.
    view = Utils.findRequiredView(source, R.id.iv_scantron, "field 'mIvScantron' and method 'onViewClicked'");
    target.mIvScantron = Utils.castView(view, R.id.iv_scantron, "field 'mIvScantron'", ImageView.class);
    scantronClickView = view;
    // ButterKnife's debouncing listener ignores repeated clicks that arrive in quick succession
    // before the first click is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on, so onViewClicked tells the two sources apart by view id.
        target.onViewClicked(v);
      }
    });
    target.mCanvas = Utils.findRequiredViewAsType(source, R.id.canvas, "field 'mCanvas'", TextView.class);
    target.mSvLayout = Utils.findRequiredViewAsType(source, R.id.sv_layout, "field 'mSvLayout'", NestedScrollView.class);
    target.mJzPlayer = Utils.findRequiredViewAsType(source, R.id.jz_player, "field 'mJzPlayer'", MyJZVideoPlayer.class);
    target.mTvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'mTvSwitch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_switch, "field 'mRlSwitch' and method 'onViewClicked'");
    target.mRlSwitch = Utils.castView(view, R.id.rl_switch, "field 'mRlSwitch'", RelativeLayout.class);
    switchClickView = view;
    // Same debounced routing as the scantron icon, so both clicks reach the single onViewClicked
    // switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvDirectionImages = Utils.findRequiredViewAsType(source, R.id.rv_direction_images, "field 'mRvDirectionImages'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ViewingType35Fragment target = this.target;
    // A second call to unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView1 = null;
    target.mTvTitle = null;
    target.mTvDirection = null;
    target.mView3 = null;
    target.mRvLayout = null;
    target.mIvScantron = null;
    target.mCanvas = null;
    target.mSvLayout = null;
    target.mJzPlayer = null;
    target.mTvSwitch = null;
    target.mRlSwitch = null;
    target.mRvDirectionImages = null;

    // Removing the listeners stops the views from holding listeners that call back into the
    // fragment after unbinding.
    scantronClickView.setOnClickListener(null);
    scantronClickView = null;
    switchClickView.setOnClickListener(null);
    switchClickView = null;
  }
}
