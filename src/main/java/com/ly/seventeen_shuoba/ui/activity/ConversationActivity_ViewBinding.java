/*
 * Wires ConversationActivity's fields to views found in source and attaches debounced click
 * listeners, then undoes both in unbind. The constructor must run once, after the layout exists,
 * because each required lookup fails when its id is missing. unbind may run only once, because it
 * nulls target and throws on a second call. Listener views are held in separate fields so unbind
 * can still detach their listeners after it has nulled the activity's own view fields.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.X5WebView;

/**
 * Binds ConversationActivity's views from source and sends clicks on nine of them to
 * target.onViewClicked with the clicked view, so the activity tells them apart by id.
 */
public class ConversationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private ConversationActivity target;

  /**
   * These nine view fields keep each clicked view only so unbind can remove its listener; iv_back
   * has no activity field, so viewIvBack is its only reference here.
   */
  private View viewTvChange;

  private View viewTvCommit;

  private View viewIvRecord;

  private View viewTvCancel;

  private View viewTvSend;

  private View viewTvStartmatch;

  private View viewTvLook;

  private View viewIvBack;

  private View viewRlScore;

  /**
   * source is searched for each id, and target receives the cast views and click callbacks. The
   * quoted description strings go into the error raised when an id is absent or a view has the
   * wrong type.
   */
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", X5WebView.class);
    View view;
    // A view that is both a field and a click source is looked up untyped first, so the same View
    // can be cast for the field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'mTvChange' and method 'onViewClicked'");
    target.mTvChange = Utils.castView(view, R.id.tv_change, "field 'mTvChange'", TextView.class);
    viewTvChange = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // post has run, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    // The view with id 'view' is cast to TextView; any other widget type at this id in the layout
    // makes the typed lookup fail.
    target.mView = Utils.findRequiredViewAsType(source, R.id.view, "field 'mView'", TextView.class);
    target.mRlReady = Utils.findRequiredViewAsType(source, R.id.rl_ready, "field 'mRlReady'", RelativeLayout.class);
    target.mTvRecoderTime = Utils.findRequiredViewAsType(source, R.id.tv_recoder_time, "field 'mTvRecoderTime'", TextView.class);
    target.mIvGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'mIvGif'", ImageView.class);
    target.mRlStarting = Utils.findRequiredViewAsType(source, R.id.rl_starting, "field 'mRlStarting'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'mIvRecord' and method 'onViewClicked'");
    target.mIvRecord = Utils.castView(view, R.id.iv_record, "field 'mIvRecord'", ImageView.class);
    viewIvRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlStarting = Utils.findRequiredViewAsType(source, R.id.ll_starting, "field 'mLlStarting'", LinearLayout.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_startmatch, "field 'mTvStartmatch' and method 'onViewClicked'");
    target.mTvStartmatch = Utils.castView(view, R.id.tv_startmatch, "field 'mTvStartmatch'", TextView.class);
    viewTvStartmatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvMatch = Utils.findRequiredViewAsType(source, R.id.tv_match, "field 'mTvMatch'", TextView.class);
    target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mTvCountdown'", TextView.class);
    target.mRlType = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'mRlType'", RelativeLayout.class);
    target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'mRvLayout'", RecyclerView.class);
    target.mIvStar1 = Utils.findRequiredViewAsType(source, R.id.iv_star1, "field 'mIvStar1'", ImageView.class);
    target.mIvStar2 = Utils.findRequiredViewAsType(source, R.id.iv_star2, "field 'mIvStar2'", ImageView.class);
    target.mIvStar3 = Utils.findRequiredViewAsType(source, R.id.iv_star3, "field 'mIvStar3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'mTvLook' and method 'onViewClicked'");
    target.mTvLook = Utils.castView(view, R.id.tv_look, "field 'mTvLook'", TextView.class);
    viewTvLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_score, "field 'mRlScore' and method 'onViewClicked'");
    target.mRlScore = Utils.castView(view, R.id.rl_score, "field 'mRlScore'", RelativeLayout.class);
    viewRlScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back arrow gets only a click listener; no activity field receives it, so unbind clears
    // just its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local before nulling the field lets the rest of unbind still reach the
    // activity.
    ConversationActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the view tree, so they must not be
    // used after unbind.
    target.mWebView = null;
    target.mTvChange = null;
    target.mTvCommit = null;
    target.mTvTitle = null;
    target.mRlHead = null;
    target.mView = null;
    target.mRlReady = null;
    target.mTvRecoderTime = null;
    target.mIvGif = null;
    target.mRlStarting = null;
    target.mIvRecord = null;
    target.mTvCancel = null;
    target.mTvSend = null;
    target.mLlStarting = null;
    target.mRlBottom = null;
    target.mIvType = null;
    target.mTvStartmatch = null;
    target.mTvMatch = null;
    target.mTvCountdown = null;
    target.mRlType = null;
    target.mRvLayout = null;
    target.mIvStar1 = null;
    target.mIvStar2 = null;
    target.mIvStar3 = null;
    target.mTvLook = null;
    target.mRlScore = null;

    // Listeners are removed through the kept views, so the anonymous listeners, which capture
    // target, no longer hold the activity through the view tree.
    viewTvChange.setOnClickListener(null);
    viewTvChange = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewIvRecord.setOnClickListener(null);
    viewIvRecord = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewTvStartmatch.setOnClickListener(null);
    viewTvStartmatch = null;
    viewTvLook.setOnClickListener(null);
    viewTvLook = null;
    viewRlScore.setOnClickListener(null);
    viewRlScore = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
