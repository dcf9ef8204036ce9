/*
 * Binds a ListenerDiyDetailActivity's layout to its view fields and click handling, and later
 * undoes that binding. The constructor searches the given source view by resource id for each
 * required view, casts it to the field's declared type and stores it on the target. Ten of those
 * views also get a debouncing click listener that forwards to target.onViewClicked, and each is
 * kept in this object's own fields so unbind can detach it. unbind clears the target's view fields
 * and every listener, and it may run only once per instance.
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

import cn.iwgang.countdownview.CountdownView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;
import com.ly.seventeen_shuoba.widget.MyProgressBar;

public class ListenerDiyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; unbind sets it back to null, and that null is the marker that
   * later unbind calls check for.
   */
  private ListenerDiyDetailActivity target;

  /**
   * This and the other View fields below keep the clickable views only so unbind can remove their
   * listeners, because the matching fields on the target are nulled first.
   */
  private View ivBackView;

  private View btnEnterView;

  private View ivPlayListenerView;

  private View ivPlayListenerLookView;

  private View ivRecoderView;

  private View rlRecodingView;

  private View tvBaogaoView;

  private View llLookView;

  private View tvCompleteView;

  /**
   * Holds the iv_chonglu view, which has a click handler but no field on the target, so this is
   * the only reference unbind can use to detach its listener.
   */
  private View clickView;

  /**
   * The source must contain every id looked up here: Utils.findRequiredView throws when an id is
   * missing, and Utils.castView throws when the view is not of the requested class. The
   * description strings only name the field or method in those error messages. Once this
   * constructor returns, every listed target field is non-null.
   */
  public ListenerDiyDetailActivity_ViewBinding(final ListenerDiyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views use the two-step findRequiredView then castView, so the same uncast View can
    // be kept for unbind while the typed one goes to the target.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten handlers call the same onViewClicked with the clicked view, so the activity has
        // to tell them apart by the view itself, for example by its id.
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are looked up and cast in one call, and nothing is kept here for
    // them because unbind has no listener to remove.
    target.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'mBtnEnter' and method 'onViewClicked'");
    target.mBtnEnter = Utils.castView(view, R.id.btn_enter, "field 'mBtnEnter'", TextView.class);
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRecoderTime = Utils.findRequiredViewAsType(source, R.id.tv_recoder_time, "field 'mTvRecoderTime'", TextView.class);
    target.mTvNaverRecoder = Utils.findRequiredViewAsType(source, R.id.tv_naver_recoder, "field 'mTvNaverRecoder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_play_listener, "field 'mIvPlayListener' and method 'onViewClicked'");
    target.mIvPlayListener = Utils.castView(view, R.id.iv_play_listener, "field 'mIvPlayListener'", ImageView.class);
    ivPlayListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_listener_look, "field 'mIvPlayListenerLook' and method 'onViewClicked'");
    target.mIvPlayListenerLook = Utils.castView(view, R.id.iv_play_listener_look, "field 'mIvPlayListenerLook'", ImageView.class);
    ivPlayListenerLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'mSeekBar'", SeekBar.class);
    target.mSeekBarLook = Utils.findRequiredViewAsType(source, R.id.sb_progress_look, "field 'mSeekBarLook'", SeekBar.class);
    target.mTvCurrentTimeLook = Utils.findRequiredViewAsType(source, R.id.tv_current_time_look, "field 'mTvCurrentTimeLook'", TextView.class);
    target.mTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mTvCurrentTime'", TextView.class);
    target.mTvTotalTimeLook = Utils.findRequiredViewAsType(source, R.id.tv_total_time_look, "field 'mTvTotalTimeLook'", TextView.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    target.mLlHasRecoder = Utils.findRequiredViewAsType(source, R.id.ll_has_recoder, "field 'mLlHasRecoder'", LinearLayout.class);
    target.mLlHasRecoderLook = Utils.findRequiredViewAsType(source, R.id.ll_has_recoder_look, "field 'mLlHasRecoderLook'", LinearLayout.class);
    target.mLlParagraph = Utils.findRequiredViewAsType(source, R.id.ll_paragraph, "field 'mLlParagraph'", LinearLayout.class);
    target.mRlNoRecoder = Utils.findRequiredViewAsType(source, R.id.rl_no_recoder, "field 'mRlNoRecoder'", RelativeLayout.class);
    target.mTvRecoderText = Utils.findRequiredViewAsType(source, R.id.tv_recoder_text, "field 'mTvRecoderText'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_recoder, "field 'mIvRecoder' and method 'onViewClicked'");
    target.mIvRecoder = Utils.castView(view, R.id.iv_recoder, "field 'mIvRecoder'", ImageView.class);
    ivRecoderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cast type is RelativeLayout, so the layout must declare a RelativeLayout, or a subclass
    // of it, under ll_recoder_botom, or binding fails at this line.
    target.mLlRecoderBotom = Utils.findRequiredViewAsType(source, R.id.ll_recoder_botom, "field 'mLlRecoderBotom'", RelativeLayout.class);
    target.mCountTime = Utils.findRequiredViewAsType(source, R.id.count_time, "field 'mCountTime'", CountdownView.class);
    target.mIvRecoding = Utils.findRequiredViewAsType(source, R.id.iv_recoding, "field 'mIvRecoding'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_recoding, "field 'mRlRecoding' and method 'onViewClicked'");
    target.mRlRecoding = Utils.castView(view, R.id.rl_recoding, "field 'mRlRecoding'", RelativeLayout.class);
    rlRecodingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'mRlComment'", RelativeLayout.class);
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
    target.mIvXx3 = Utils.findRequiredViewAsType(source, R.id.iv_xx_3, "field 'mIvXx3'", ImageView.class);
    target.mIvXx2 = Utils.findRequiredViewAsType(source, R.id.iv_xx_2, "field 'mIvXx2'", ImageView.class);
    target.mIvXx1 = Utils.findRequiredViewAsType(source, R.id.iv_xx_1, "field 'mIvXx1'", ImageView.class);
    target.mIvComplete = Utils.findRequiredViewAsType(source, R.id.iv_complete, "field 'mIvComplete'", ImageView.class);
    target.mLlTijiao = Utils.findRequiredViewAsType(source, R.id.ll_tijiao, "field 'mLlTijiao'", LinearLayout.class);
    target.mLlVideoVoice = Utils.findRequiredViewAsType(source, R.id.ll_video_voice, "field 'mLlVideoVoice'", LinearLayout.class);
    target.mLlDaan = Utils.findRequiredViewAsType(source, R.id.ll_daan, "field 'mLlDaan'", LinearLayout.class);
    target.mTvDaan = Utils.findRequiredViewAsType(source, R.id.tv_daan, "field 'mTvDaan'", TextView.class);
    // mIvPic is bound as a RecyclerView, so the iv_pic element in the layout must be a
    // RecyclerView.
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", RecyclerView.class);
    // mJcPlayer and mJzQuestion require the app's own MyJZVideoPlayer class in the layout; a plain
    // player view under these ids would fail the cast.
    target.mJcPlayer = Utils.findRequiredViewAsType(source, R.id.jc_player, "field 'mJcPlayer'", MyJZVideoPlayer.class);
    target.mJzQuestion = Utils.findRequiredViewAsType(source, R.id.jz_question, "field 'mJzQuestion'", MyJZVideoPlayer.class);
    // The three MyProgressBar and TextView pairs (left, middle, right) are bound independently;
    // nothing here links a bar to its label.
    target.mProgressLeft = Utils.findRequiredViewAsType(source, R.id.progress_left, "field 'mProgressLeft'", MyProgressBar.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    target.mProgressMiddle = Utils.findRequiredViewAsType(source, R.id.progress_middle, "field 'mProgressMiddle'", MyProgressBar.class);
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    target.mProgressRight = Utils.findRequiredViewAsType(source, R.id.progress_right, "field 'mProgressRight'", MyProgressBar.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_baogao, "field 'mTvBaogao' and method 'onViewClicked'");
    target.mTvBaogao = Utils.castView(view, R.id.tv_baogao, "field 'mTvBaogao'", TextView.class);
    tvBaogaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'mTvCommentName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_look, "field 'mLlLook' and method 'onViewClicked'");
    target.mLlLook = Utils.castView(view, R.id.ll_look, "field 'mLlLook'", LinearLayout.class);
    llLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onViewClicked'");
    target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    // Only a method is bound for iv_chonglu, so there is no castView step and no target field; the
    // view is stored only in clickView.
    view = Utils.findRequiredView(source, R.id.iv_chonglu, "method 'onViewClicked'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears every reference set up by the constructor so the activity and its views can be
   * garbage-collected separately. After this returns, any activity code that reads a bound field
   * gets null.
   */
  @Override
  public void unbind() {
    // The target is copied to a local so the field can be cleared before the view fields are
    // nulled through the local.
    ListenerDiyDetailActivity target = this.target;
    // A second unbind call, or one after the target was already cleared, throws
    // IllegalStateException here instead of failing with a NullPointerException further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first means that even if a later step throws, a repeat unbind is rejected
    // rather than running twice.
    this.target = null;

    // Nulling the activity's view fields drops its references into the layout; the activity
    // instance itself stays usable for code that does not touch these fields.
    target.mIvBack = null;
    target.mTvHead = null;
    target.mBtnEnter = null;
    target.mRlHead = null;
    target.mTvTitle = null;
    target.mTvRecoderTime = null;
    target.mTvNaverRecoder = null;
    target.mIvPlayListener = null;
    target.mIvPlayListenerLook = null;
    target.mTvCreateTime = null;
    target.mSeekBar = null;
    target.mSeekBarLook = null;
    target.mTvCurrentTimeLook = null;
    target.mTvCurrentTime = null;
    target.mTvTotalTimeLook = null;
    target.mTvTotalTime = null;
    target.mLlHasRecoder = null;
    target.mLlHasRecoderLook = null;
    target.mLlParagraph = null;
    target.mRlNoRecoder = null;
    target.mTvRecoderText = null;
    target.mTvComment = null;
    target.mIvRecoder = null;
    target.mLlRecoderBotom = null;
    target.mCountTime = null;
    target.mIvRecoding = null;
    target.mRlRecoding = null;
    target.mRlComment = null;
    target.mIvType = null;
    target.mIvXx3 = null;
    target.mIvXx2 = null;
    target.mIvXx1 = null;
    target.mIvComplete = null;
    target.mLlTijiao = null;
    target.mLlVideoVoice = null;
    target.mLlDaan = null;
    target.mTvDaan = null;
    target.mIvPic = null;
    target.mJcPlayer = null;
    target.mJzQuestion = null;
    target.mProgressLeft = null;
    target.mTvLeft = null;
    target.mProgressMiddle = null;
    target.mTvMiddle = null;
    target.mProgressRight = null;
    target.mTvRight = null;
    target.mTvBaogao = null;
    target.mTvCommentName = null;
    target.mLlLook = null;
    target.mTvComplete = null;
    target.mRlBottom = null;

    // Each anonymous listener captures the final target parameter, so removing it breaks the
    // view-to-activity reference that would otherwise remain after unbind.
    ivBackView.setOnClickListener(null);
    // The stored view is dropped after its listener is removed; each pair is independent, so the
    // order of the ten pairs does not matter.
    ivBackView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    ivPlayListenerView.setOnClickListener(null);
    ivPlayListenerView = null;
    ivPlayListenerLookView.setOnClickListener(null);
    ivPlayListenerLookView = null;
    ivRecoderView.setOnClickListener(null);
    ivRecoderView = null;
    rlRecodingView.setOnClickListener(null);
    rlRecodingView = null;
    tvBaogaoView.setOnClickListener(null);
    tvBaogaoView = null;
    llLookView.setOnClickListener(null);
    llLookView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    // iv_chonglu is detached last like the others; because it has no target field, this is the
    // only place its listener is removed.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
