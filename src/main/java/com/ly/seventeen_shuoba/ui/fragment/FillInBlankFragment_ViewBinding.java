/*
 * Wires FillInBlankFragment's bound fields to views in the given layout and routes clicks on the
 * scantron icon, video switch row and direction picture to its one onViewClicked; unbind undoes
 * all of it and may run only once.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.EditableTextView;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;

public class FillInBlankFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and used there to detect a second call.
   */
  private FillInBlankFragment target;

  /**
   * Held so unbind can still detach the click listeners after the fragment's own fields have been
   * nulled.
   */
  private View scantronView;

  private View switchView;

  private View picView;

  public FillInBlankFragment_ViewBinding(final FillInBlankFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has a different class, naming the
    // quoted field in the error.
    target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", EditableTextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    // Views that also take a click listener are looked up untyped and then cast, so the same
    // reference can be kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_scantron, "field 'iv_scantron' and method 'onViewClicked'");
    target.iv_scantron = Utils.castView(view, R.id.iv_scantron, "field 'iv_scantron'", ImageView.class);
    scantronView = view;
    // The debouncing listener collapses rapid repeat taps into a single onViewClicked call, which
    // tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'mTvDirection'", TextView.class);
    target.mSvLayout = Utils.findRequiredViewAsType(source, R.id.sv_layout, "field 'mSvLayout'", NestedScrollView.class);
    target.mJzPlayer = Utils.findRequiredViewAsType(source, R.id.jz_player, "field 'mJzPlayer'", MyJZVideoPlayer.class);
    target.mTvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'mTvSwitch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_switch, "field 'mRlSwitch' and method 'onViewClicked'");
    target.mRlSwitch = Utils.castView(view, R.id.rl_switch, "field 'mRlSwitch'", RelativeLayout.class);
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'mIvPic' and method 'onViewClicked'");
    target.mIvPic = Utils.castView(view, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FillInBlankFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment holds no views once its view is torn down.
    target.et_text = null;
    target.recycler = null;
    target.ll_root = null;
    target.iv_scantron = null;
    target.mTvTitle = null;
    target.mTvDirection = null;
    target.mSvLayout = null;
    target.mJzPlayer = null;
    target.mTvSwitch = null;
    target.mRlSwitch = null;
    target.mIvPic = null;

    // Removes the listeners, each of which captures the fragment, through the saved views.
    scantronView.setOnClickListener(null);
    scantronView = null;
    switchView.setOnClickListener(null);
    switchView = null;
    picView.setOnClickListener(null);
    picView = null;
  }
}
