/*
 * Binds the landscape drawing screen's views into the fields of a DrawHorizontalActivity and, for
 * twelve of them, routes clicks to that activity's single onViewClicked method. The constructor
 * does all lookups and listener wiring at once against a root view. unbind reverses it: it clears
 * every bound field, then detaches the twelve listeners through the View references kept for that
 * purpose. The object holds state from construction until the first unbind call, and a second call
 * throws.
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

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.DecalView;
import com.ly.seventeen_shuoba.widget.DrawingView;
import com.ly.seventeen_shuoba.widget.NonScrollableScrollView;

/**
 * One instance serves one activity instance. Its only mutable state is the target reference and
 * the twelve listener-bearing views, all set in the constructor and cleared in unbind.
 */
public class DrawHorizontalActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its "already cleared"
   * marker.
   */
  private DrawHorizontalActivity target;

  /**
   * Kept as plain View because unbind needs only setOnClickListener on it. It is independent of
   * target.mIvPlay, which unbind nulls before it detaches the listener.
   */
  private View viewIvPlay;

  private View viewIvRePlay;

  private View viewTvCanvasClear;

  private View viewTvCanvasBack;

  private View viewTvCanvasPaint;

  private View viewTvCanvasSymbol;

  private View viewIvRecord;

  private View viewTvRecordAgain;

  private View viewVoicLine;

  private View viewTvCommit;

  private View viewTvCanvasPan;

  private View viewTvDrag;

  /**
   * Every lookup is "required": a missing id or a view of the wrong class throws part-way through.
   * The activity is then left with only the fields bound before the failing line.
   */
  public DrawHorizontalActivity_ViewBinding(final DrawHorizontalActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so the same reference can be cast into the activity field,
    // saved for unbind and given a listener.
    View view;
    // The quoted description appears only in the exception message when the id is absent or the
    // view cannot be cast to the given class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvCanvasImg = Utils.findRequiredViewAsType(source, R.id.iv_canvas_img, "field 'mIvCanvasImg'", ImageView.class);
    target.mPalette = Utils.findRequiredViewAsType(source, R.id.palette, "field 'mPalette'", DrawingView.class);
    target.mDvLayout = Utils.findRequiredViewAsType(source, R.id.dv_layout, "field 'mDvLayout'", DecalView.class);
    target.mRlPaint = Utils.findRequiredViewAsType(source, R.id.rl_paint, "field 'mRlPaint'", RelativeLayout.class);
    target.mRlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
    // Lookup and cast are split here, unlike plain fields, because the untyped view is also needed
    // for the listener. The description names both the field and the handler for the error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onViewClicked'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    // Saved so unbind can clear the listener after target.mIvPlay has been nulled.
    viewIvPlay = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
    // debounced click has been released, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls this same method, so the passed view is the only thing that
        // tells the twelve sources apart.
        target.onViewClicked(v);
      }
    });
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekbar'", SeekBar.class);
    target.mTvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'mTvPlayTime'", TextView.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_re_play, "field 'mIvRePlay' and method 'onViewClicked'");
    target.mIvRePlay = Utils.castView(view, R.id.iv_re_play, "field 'mIvRePlay'", ImageView.class);
    viewIvRePlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlPlay = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'mLlPlay'", LinearLayout.class);
    // Bound as a TextView; if the layout gives this id another view class, the cast fails and the
    // constructor throws.
    target.mView7 = Utils.findRequiredViewAsType(source, R.id.view7, "field 'mView7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_canvas_clear, "field 'mTvCanvasClear' and method 'onViewClicked'");
    target.mTvCanvasClear = Utils.castView(view, R.id.tv_canvas_clear, "field 'mTvCanvasClear'", TextView.class);
    viewTvCanvasClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_canvas_back, "field 'mTvCanvasBack' and method 'onViewClicked'");
    target.mTvCanvasBack = Utils.castView(view, R.id.tv_canvas_back, "field 'mTvCanvasBack'", TextView.class);
    viewTvCanvasBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_canvas_paint, "field 'mTvCanvasPaint' and method 'onViewClicked'");
    target.mTvCanvasPaint = Utils.castView(view, R.id.tv_canvas_paint, "field 'mTvCanvasPaint'", TextView.class);
    viewTvCanvasPaint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_canvas_symbol, "field 'mTvCanvasSymbol' and method 'onViewClicked'");
    target.mTvCanvasSymbol = Utils.castView(view, R.id.tv_canvas_symbol, "field 'mTvCanvasSymbol'", TextView.class);
    viewTvCanvasSymbol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlPaintHead = Utils.findRequiredViewAsType(source, R.id.rl_paint_head, "field 'mRlPaintHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'mIvRecord' and method 'onViewClicked'");
    target.mIvRecord = Utils.castView(view, R.id.iv_record, "field 'mIvRecord'", ImageView.class);
    viewIvRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record_again, "field 'mTvRecordAgain' and method 'onViewClicked'");
    target.mTvRecordAgain = Utils.castView(view, R.id.tv_record_again, "field 'mTvRecordAgain'", TextView.class);
    viewTvRecordAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // A VoiceLineView from an external library, yet wired to the same click handler as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.voic_line, "field 'mVoicLine' and method 'onViewClicked'");
    target.mVoicLine = Utils.castView(view, R.id.voic_line, "field 'mVoicLine'", VoiceLineView.class);
    viewVoicLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mLlAudio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'mLlAudio'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_canvas_pan, "field 'mTvCanvasPan' and method 'onViewClicked'");
    target.mTvCanvasPan = Utils.castView(view, R.id.tv_canvas_pan, "field 'mTvCanvasPan'", TextView.class);
    viewTvCanvasPan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drag, "field 'mTvDrag' and method 'onViewClicked'");
    target.mTvDrag = Utils.castView(view, R.id.tv_drag, "field 'mTvDrag'", TextView.class);
    viewTvDrag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Lookups run in layout order, not grouped by kind. Adding a binding anywhere only needs a
    // matching null in unbind and, if clickable, a saved View field.
    target.mSvLayout = Utils.findRequiredViewAsType(source, R.id.sv_layout, "field 'mSvLayout'", NonScrollableScrollView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  /**
   * Releases the activity's views and listeners so they do not keep each other reachable after the
   * screen is gone.
   */
  @Override
  public void unbind() {
    DrawHorizontalActivity target = this.target;
    // A second call finds null here and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that, if a later step throws, the object is still marked as
    // unbound.
    this.target = null;

    // From here on, activity code that reads any of these fields gets null, so unbind must run
    // only after the activity stops using its views.
    target.mTvTitle = null;
    target.mIvCanvasImg = null;
    target.mPalette = null;
    target.mDvLayout = null;
    target.mRlPaint = null;
    target.mRlLeft = null;
    target.mIvPlay = null;
    target.mSeekbar = null;
    target.mTvPlayTime = null;
    target.mTvTotalTime = null;
    target.mIvRePlay = null;
    target.mLlPlay = null;
    target.mView7 = null;
    target.mTvCanvasClear = null;
    target.mTvCanvasBack = null;
    target.mTvCanvasPaint = null;
    target.mTvCanvasSymbol = null;
    target.mRlPaintHead = null;
    target.mIvRecord = null;
    target.mTvRecordAgain = null;
    target.mTvTime = null;
    target.mVoicLine = null;
    target.mRlBottom = null;
    target.mLlAudio = null;
    target.mTvCommit = null;
    target.mRlRight = null;
    target.mTvDesc = null;
    target.mTvCanvasPan = null;
    target.mTvDrag = null;
    target.mSvLayout = null;
    target.mTvContent = null;

    // Each anonymous listener captured the constructor's final target, so removing it is what
    // drops the view's reference to the activity. Nulling this.target alone would not.
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewIvRePlay.setOnClickListener(null);
    viewIvRePlay = null;
    viewTvCanvasClear.setOnClickListener(null);
    viewTvCanvasClear = null;
    viewTvCanvasBack.setOnClickListener(null);
    viewTvCanvasBack = null;
    viewTvCanvasPaint.setOnClickListener(null);
    viewTvCanvasPaint = null;
    viewTvCanvasSymbol.setOnClickListener(null);
    viewTvCanvasSymbol = null;
    viewIvRecord.setOnClickListener(null);
    viewIvRecord = null;
    viewTvRecordAgain.setOnClickListener(null);
    viewTvRecordAgain = null;
    viewVoicLine.setOnClickListener(null);
    viewVoicLine = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewTvCanvasPan.setOnClickListener(null);
    viewTvCanvasPan = null;
    viewTvDrag.setOnClickListener(null);
    viewTvDrag = null;
  }
}
