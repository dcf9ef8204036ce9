/*
 * Binds the views of Type34Fragment's layout to its fields and releases them on unbind, following
 * ButterKnife's Unbinder contract. The constructor looks up each id in source and stores it on the
 * target in order. tv_check, tv_commit, tv_one, tv_two and tv_three also get debouncing click
 * listeners that call target.onViewClicked. This object holds those five views so unbind, after
 * nulling every bound field on the fragment, can remove their listeners; unbind works once and
 * throws if called again.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;

public class Type34Fragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private Type34Fragment target;

  /**
   * Kept for unbind only, along with the four view fields that follow.
   */
  private View viewTvCheck;

  private View viewTvCommit;

  private View viewTvOne;

  private View viewTvTwo;

  private View viewTvThree;

  /**
   * The first missing or mismatched view throws an IllegalStateException naming that field, and
   * bindings made before it are left in place.
   */
  public Type34Fragment_ViewBinding(final Type34Fragment target, View source) {
    this.target = target;

    View view;
    target.mRvQuestionImages = Utils.findRequiredViewAsType(source, R.id.rv_question_images, "field 'mRvQuestionImages'", RecyclerView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mRvBottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'mRvBottom'", RecyclerView.class);
    // The uncast view is kept so the same object can be cast for the field, saved for unbind and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'mTvCheck' and method 'onViewClicked'");
    target.mTvCheck = Utils.castView(view, R.id.tv_check, "field 'mTvCheck'", TextView.class);
    viewTvCheck = view;
    // The listener captures target, so until unbind runs the view keeps the fragment reachable. A
    // tap arriving while an earlier one is still being debounced is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // One handler for all five clickable views; onViewClicked receives the tapped view and
        // must branch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mSvLayout = Utils.findRequiredViewAsType(source, R.id.sv_layout, "field 'mSvLayout'", ScrollView.class);
    // Bound with no cast, so any widget type with this id is accepted.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    // rl_unfinish must be a LinearLayout in this layout.
    target.mRlUnfinish = Utils.findRequiredViewAsType(source, R.id.rl_unfinish, "field 'mRlUnfinish'", LinearLayout.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mJzPlayer = Utils.findRequiredViewAsType(source, R.id.jz_player, "field 'mJzPlayer'", MyJZVideoPlayer.class);
    target.mLlTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'mLlTag'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'mTvOne' and method 'onViewClicked'");
    target.mTvOne = Utils.castView(view, R.id.tv_one, "field 'mTvOne'", TextView.class);
    viewTvOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "field 'mTvTwo' and method 'onViewClicked'");
    target.mTvTwo = Utils.castView(view, R.id.tv_two, "field 'mTvTwo'", TextView.class);
    viewTvTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "field 'mTvThree' and method 'onViewClicked'");
    target.mTvThree = Utils.castView(view, R.id.tv_three, "field 'mTvThree'", TextView.class);
    viewTvThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.mSvZy = Utils.findRequiredViewAsType(source, R.id.sv_zy, "field 'mSvZy'", ScrollView.class);
    target.mTvZy = Utils.findRequiredViewAsType(source, R.id.tv_zy, "field 'mTvZy'", TextView.class);
  }

  @Override
  public void unbind() {
    Type34Fragment target = this.target;
    // Rejects a second unbind, because the first one already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so later access from the fragment fails with a
    // NullPointerException instead of touching a stale layout.
    target.mRvQuestionImages = null;
    target.mTvContent = null;
    target.mRvBottom = null;
    target.mTvCheck = null;
    target.mTvCommit = null;
    target.mRlBottom = null;
    target.mSvLayout = null;
    target.mView = null;
    target.mRlUnfinish = null;
    target.mTvNum = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mJzPlayer = null;
    target.mLlTag = null;
    target.mTvOne = null;
    target.mTvTwo = null;
    target.mTvThree = null;
    target.mRlTop = null;
    target.mSvZy = null;
    target.mTvZy = null;

    // Removing the listeners releases the fragment captured by each one; each saved view is then
    // dropped from this object.
    viewTvCheck.setOnClickListener(null);
    viewTvCheck = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewTvOne.setOnClickListener(null);
    viewTvOne = null;
    viewTvTwo.setOnClickListener(null);
    viewTvTwo = null;
    viewTvThree.setOnClickListener(null);
    viewTvThree = null;
  }
}
