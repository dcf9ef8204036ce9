/*
 * Connects a PdfDiyDetailActivity instance to the views of an already inflated layout using
 * ButterKnife helpers. The constructor finds each required view by id under a root view, casts it
 * to the declared widget type and stores it in a field of the activity. Seven of those views also
 * get click listeners, and all of them forward to the activity's onViewClicked. unbind reverses
 * this by clearing the activity's view fields and detaching the listeners. The constructor runs
 * first, and unbind may run only once per instance.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;
import com.ly.seventeen_shuoba.widget.MyProgressBar;

/**
 * Implements Unbinder so the owner can release every view reference with a single unbind call.
 */
public class PdfDiyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is also how a second
   * unbind call is detected.
   */
  private PdfDiyDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the other six
   * View fields below.
   */
  private View backView;

  private View enterView;

  private View playListenerView;

  private View recoderView;

  private View recodingView;

  private View picView;

  /**
   * Holds the iv_chonglu view, which has a click handler but no matching field on the activity, so
   * this is its only reference.
   */
  private View clickOnlyView;

  /**
   * source is the root the ids are searched under, and the activity's fields are assigned
   * directly, so they must be reachable from this class in the same package.
   */
  public PdfDiyDetailActivity_ViewBinding(final PdfDiyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as a plain View first so the same reference can be cast for the
    // field and also kept for listener removal. The quoted text is only used in the error message:
    // if the id is absent, the lookup throws instead of returning null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops a click that arrives before handling of the previous one has
    // been re-enabled, so a fast double tap reaches onViewClicked once. That one handler receives
    // every bound click and must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are found and cast in one step. A view of a different type than
    // the one requested throws, so a wrong cast cannot slip through.
    target.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'mBtnEnter' and method 'onViewClicked'");
    target.mBtnEnter = Utils.castView(view, R.id.btn_enter, "field 'mBtnEnter'", TextView.class);
    enterView = view;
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
    playListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
    target.mTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mTvCurrentTime'", TextView.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    target.mLlHasRecoder = Utils.findRequiredViewAsType(source, R.id.ll_has_recoder, "field 'mLlHasRecoder'", LinearLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLinearLayout'", LinearLayout.class);
    target.mRlNoRecoder = Utils.findRequiredViewAsType(source, R.id.rl_no_recoder, "field 'mRlNoRecoder'", RelativeLayout.class);
    target.mTvRecoderText = Utils.findRequiredViewAsType(source, R.id.tv_recoder_text, "field 'mTvRecoderText'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_recoder, "field 'mIvRecoder' and method 'onViewClicked'");
    target.mIvRecoder = Utils.castView(view, R.id.iv_recoder, "field 'mIvRecoder'", ImageView.class);
    recoderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlRecoderBotom = Utils.findRequiredViewAsType(source, R.id.ll_recoder_botom, "field 'mLlRecoderBotom'", RelativeLayout.class);
    target.mCountTime = Utils.findRequiredViewAsType(source, R.id.countTime, "field 'mCountTime'", CountdownView.class);
    target.mIvRecoding = Utils.findRequiredViewAsType(source, R.id.iv_recoding, "field 'mIvRecoding'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_recoding, "field 'mRlRecoding' and method 'onViewClicked'");
    target.mRlRecoding = Utils.castView(view, R.id.rl_recoding, "field 'mRlRecoding'", RelativeLayout.class);
    recodingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'mRlComment'", RelativeLayout.class);
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
    target.mIvXx3 = Utils.findRequiredViewAsType(source, R.id.iv_xx3, "field 'mIvXx3'", ImageView.class);
    target.mIvXx2 = Utils.findRequiredViewAsType(source, R.id.iv_xx2, "field 'mIvXx2'", ImageView.class);
    target.mIvXx1 = Utils.findRequiredViewAsType(source, R.id.iv_xx1, "field 'mIvXx1'", ImageView.class);
    target.mIvComplete = Utils.findRequiredViewAsType(source, R.id.iv_complete, "field 'mIvComplete'", ImageView.class);
    target.mLlTijiao = Utils.findRequiredViewAsType(source, R.id.ll_tijiao, "field 'mLlTijiao'", LinearLayout.class);
    target.mLlVideoVoice = Utils.findRequiredViewAsType(source, R.id.ll_video_voice, "field 'mLlVideoVoice'", LinearLayout.class);
    target.mLlDaan = Utils.findRequiredViewAsType(source, R.id.ll_daan, "field 'mLlDaan'", LinearLayout.class);
    target.mTvDaan = Utils.findRequiredViewAsType(source, R.id.tv_daan, "field 'mTvDaan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'mIvPic' and method 'onViewClicked'");
    target.mIvPic = Utils.castView(view, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Custom widget classes from the app's widget package; the layout must place these classes or
    // subclasses under these ids, or the cast check throws.
    target.mJcPlayer = Utils.findRequiredViewAsType(source, R.id.jc_player, "field 'mJcPlayer'", MyJZVideoPlayer.class);
    target.mProgressLeft = Utils.findRequiredViewAsType(source, R.id.progress_left, "field 'mProgressLeft'", MyProgressBar.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    target.mProgressMiddle = Utils.findRequiredViewAsType(source, R.id.progress_middle, "field 'mProgressMiddle'", MyProgressBar.class);
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    target.mProgressRight = Utils.findRequiredViewAsType(source, R.id.progress_right, "field 'mProgressRight'", MyProgressBar.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    // Only the listener is bound here; no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_chonglu, "method 'onViewClicked'");
    clickOnlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the rest of the method can still
    // reach the activity.
    PdfDiyDetailActivity target = this.target;
    // A second call finds target already null and fails at once rather than touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field stops the activity from holding views after teardown, and any
    // later use fails as a null reference instead of acting on a detached view.
    target.mIvBack = null;
    target.mTvHead = null;
    target.mBtnEnter = null;
    target.mRlHead = null;
    target.mTvTitle = null;
    target.mTvRecoderTime = null;
    target.mTvNaverRecoder = null;
    target.mIvPlayListener = null;
    target.mTvCreateTime = null;
    target.mSeekBar = null;
    target.mTvCurrentTime = null;
    target.mTvTotalTime = null;
    target.mLlHasRecoder = null;
    target.mLinearLayout = null;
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
    target.mProgressLeft = null;
    target.mTvLeft = null;
    target.mProgressMiddle = null;
    target.mTvMiddle = null;
    target.mProgressRight = null;
    target.mTvRight = null;

    // Each anonymous listener captures the activity, so removing it breaks the link from the view
    // back to the activity; the stored View reference is then dropped too.
    backView.setOnClickListener(null);
    backView = null;
    enterView.setOnClickListener(null);
    enterView = null;
    playListenerView.setOnClickListener(null);
    playListenerView = null;
    recoderView.setOnClickListener(null);
    recoderView = null;
    recodingView.setOnClickListener(null);
    recodingView = null;
    picView.setOnClickListener(null);
    picView = null;
    // The iv_chonglu listener is removed like the others, even though the activity never held a
    // field for that view.
    clickOnlyView.setOnClickListener(null);
    clickOnlyView = null;
  }
}
