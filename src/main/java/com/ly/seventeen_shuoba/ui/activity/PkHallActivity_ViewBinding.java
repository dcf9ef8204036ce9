/*
 * Connects PkHallActivity's view fields to the inflated layout by id and routes clicks on the
 * back, trophy and start views to its onViewClicked. The constructor looks up each view with Utils
 * helpers that throw if an id is missing or the view has the wrong type, so a mismatched layout
 * fails as soon as binding runs. unbind reverses this: it clears the target's fields and detaches
 * the three click listeners, and it can run only once.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class PkHallActivity_ViewBinding implements Unbinder {
  /**
   * The target activity; unbind clears it, which is how a second unbind call is detected.
   */
  private PkHallActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * target's fields are already null.
   */
  private View backView;

  private View trophyView;

  private View startView;

  public PkHallActivity_ViewBinding(final PkHallActivity target, View source) {
    this.target = target;

    View view;
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    // Looked up untyped first so the same view can be cast into the field and also given a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; each click that passes is forwarded
    // with its view, and onViewClicked switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_trophy, "field 'mIvTrophy' and method 'onViewClicked'");
    target.mIvTrophy = Utils.castView(view, R.id.iv_trophy, "field 'mIvTrophy'", ImageView.class);
    trophyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
    target.mTvRp = Utils.findRequiredViewAsType(source, R.id.tv_rp, "field 'mTvRp'", TextView.class);
    target.mTvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mTvBookName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'onViewClicked'");
    target.mBtnStart = Utils.castView(view, R.id.btn_start, "field 'mBtnStart'", Button.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mGroupLobby = Utils.findRequiredViewAsType(source, R.id.group_lobby, "field 'mGroupLobby'", Group.class);
    target.mTvMatchBookName = Utils.findRequiredViewAsType(source, R.id.tv_match_book_name, "field 'mTvMatchBookName'", TextView.class);
    target.mIvMatchMine = Utils.findRequiredViewAsType(source, R.id.iv_match_mine, "field 'mIvMatchMine'", ImageView.class);
    target.mTvVs = Utils.findRequiredViewAsType(source, R.id.tv_vs, "field 'mTvVs'", TextView.class);
    target.mIvMatchOpponent = Utils.findRequiredViewAsType(source, R.id.iv_match_opponent, "field 'mIvMatchOpponent'", ImageView.class);
    target.mTvMatchStatus = Utils.findRequiredViewAsType(source, R.id.tv_match_status, "field 'mTvMatchStatus'", TextView.class);
    target.mGroupMatching = Utils.findRequiredViewAsType(source, R.id.group_matching, "field 'mGroupMatching'", Group.class);
    target.mTvSuccessTitle = Utils.findRequiredViewAsType(source, R.id.tv_success_title, "field 'mTvSuccessTitle'", TextView.class);
    target.mTvSuccessSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_success_subtitle, "field 'mTvSuccessSubtitle'", TextView.class);
    // The stripe fields are plain View, so no type check is needed.
    target.mViewStripeLeft = Utils.findRequiredView(source, R.id.view_stripe_left, "field 'mViewStripeLeft'");
    target.mViewStripeRight = Utils.findRequiredView(source, R.id.view_stripe_right, "field 'mViewStripeRight'");
    target.mIvCountdownBg = Utils.findRequiredViewAsType(source, R.id.iv_countdown_bg, "field 'mIvCountdownBg'", ImageView.class);
    target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mTvCountdown'", TextView.class);
    target.mIvSuccessMine = Utils.findRequiredViewAsType(source, R.id.iv_success_mine, "field 'mIvSuccessMine'", ImageView.class);
    target.mTvSuccessMineName = Utils.findRequiredViewAsType(source, R.id.tv_success_mine_name, "field 'mTvSuccessMineName'", TextView.class);
    target.mIvSuccessOpponent = Utils.findRequiredViewAsType(source, R.id.iv_success_opponent, "field 'mIvSuccessOpponent'", ImageView.class);
    target.mTvSuccessOpponentName = Utils.findRequiredViewAsType(source, R.id.tv_success_opponent_name, "field 'mTvSuccessOpponentName'", TextView.class);
    target.mGroupSuccess = Utils.findRequiredViewAsType(source, R.id.group_success, "field 'mGroupSuccess'", Group.class);
  }

  @Override
  public void unbind() {
    PkHallActivity target = this.target;
    // A second call throws IllegalStateException, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to the view hierarchy.
    target.mIvBg = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvTrophy = null;
    target.mIvAvatar = null;
    target.mTvRank = null;
    target.mTvRp = null;
    target.mTvBookName = null;
    target.mBtnStart = null;
    target.mGroupLobby = null;
    target.mTvMatchBookName = null;
    target.mIvMatchMine = null;
    target.mTvVs = null;
    target.mIvMatchOpponent = null;
    target.mTvMatchStatus = null;
    target.mGroupMatching = null;
    target.mTvSuccessTitle = null;
    target.mTvSuccessSubtitle = null;
    target.mViewStripeLeft = null;
    target.mViewStripeRight = null;
    target.mIvCountdownBg = null;
    target.mTvCountdown = null;
    target.mIvSuccessMine = null;
    target.mTvSuccessMineName = null;
    target.mIvSuccessOpponent = null;
    target.mTvSuccessOpponentName = null;
    target.mGroupSuccess = null;

    // Listeners are removed from the saved views rather than the target's fields, which are
    // already null at this point.
    backView.setOnClickListener(null);
    backView = null;
    trophyView.setOnClickListener(null);
    trophyView = null;
    startView.setOnClickListener(null);
    startView = null;
  }
}
