/*
 * Wires each view of SmallClickEvaluateFragment's layout into the fragment's fields, and sends
 * clicks on five of them (add photo, add voice, voice play button, re-record, submit) to the
 * fragment's single onViewClicked(View) method, which must tell them apart by view id. The
 * constructor does every lookup against the given root view. unbind must then be called once to
 * drop those references and listeners, and a second call throws.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class SmallClickEvaluateFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SmallClickEvaluateFragment target;

  /**
   * Views that got a click listener are kept here, apart from the fragment's fields, so unbind can
   * still remove each listener after it has nulled the fragment's fields.
   */
  private View viewAddPhoto;

  private View viewSubmitEvaluate;

  private View viewAddVoice;

  private View viewVoicePlayBtn;

  private View viewReRecord;

  public SmallClickEvaluateFragment_ViewBinding(final SmallClickEvaluateFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is absent from source, and the
    // quoted text names the field in that error. A layout missing any of these ids therefore fails
    // at bind time, not later with a null field.
    target.mRvEvaluate = Utils.findRequiredViewAsType(source, R.id.mRv_evaluate, "field 'mRvEvaluate'", RecyclerView.class);
    // Views that need both a field and a click handler are found once as a plain View and then
    // cast, so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.mLl_add_photo, "field 'mLlAddPhoto' and method 'onViewClicked'");
    target.mLlAddPhoto = Utils.castView(view, R.id.mLl_add_photo, "field 'mLlAddPhoto'", LinearLayout.class);
    viewAddPhoto = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLl_add_voice, "field 'mLlAddVoice' and method 'onViewClicked'");
    target.mLlAddVoice = Utils.castView(view, R.id.mLl_add_voice, "field 'mLlAddVoice'", LinearLayout.class);
    viewAddVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are only stored; they get no listener.
    target.mIvAddPhoto = Utils.findRequiredViewAsType(source, R.id.mIv_add_photo, "field 'mIvAddPhoto'", ImageView.class);
    target.mIvAddVoice = Utils.findRequiredViewAsType(source, R.id.mIv_add_voice, "field 'mIvAddVoice'", ImageView.class);
    target.mLlVoiceRecordUi = Utils.findRequiredViewAsType(source, R.id.mLl_voice_record_ui, "field 'mLlVoiceRecordUi'", LinearLayout.class);
    target.mLlVoicePlayUi = Utils.findRequiredViewAsType(source, R.id.mLl_voice_play_ui, "field 'mLlVoicePlayUi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mIv_voice_play_btn, "field 'mIvVoicePlayBtn' and method 'onViewClicked'");
    target.mIvVoicePlayBtn = Utils.castView(view, R.id.mIv_voice_play_btn, "field 'mIvVoicePlayBtn'", ImageView.class);
    viewVoicePlayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTv_re_record, "field 'mTvReRecord' and method 'onViewClicked'");
    target.mTvReRecord = Utils.castView(view, R.id.mTv_re_record, "field 'mTvReRecord'", TextView.class);
    viewReRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAddVoice = Utils.findRequiredViewAsType(source, R.id.mTv_add_voice, "field 'mTvAddVoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBtn_submit_evaluate, "field 'mBtnSubmitEvaluate' and method 'onViewClicked'");
    target.mBtnSubmitEvaluate = Utils.castView(view, R.id.mBtn_submit_evaluate, "field 'mBtnSubmitEvaluate'", LinearLayout.class);
    viewSubmitEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSeekbarVoice = Utils.findRequiredViewAsType(source, R.id.mSeekbar_voice, "field 'mSeekbarVoice'", SeekBar.class);
    target.mTvVoicePlayTime = Utils.findRequiredViewAsType(source, R.id.mTv_voice_play_time, "field 'mTvVoicePlayTime'", TextView.class);
    target.mTvVoiceTotalTime = Utils.findRequiredViewAsType(source, R.id.mTv_voice_total_time, "field 'mTvVoiceTotalTime'", TextView.class);
    target.mLlHead = Utils.findRequiredViewAsType(source, R.id.mLl_head, "field 'mLlHead'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SmallClickEvaluateFragment target = this.target;
    // A null target means the first unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the fragment.
    this.target = null;

    target.mRvEvaluate = null;
    target.mLlAddPhoto = null;
    target.mLlAddVoice = null;
    target.mIvAddPhoto = null;
    target.mIvAddVoice = null;
    target.mLlVoiceRecordUi = null;
    target.mLlVoicePlayUi = null;
    target.mIvVoicePlayBtn = null;
    target.mTvReRecord = null;
    target.mTvAddVoice = null;
    target.mBtnSubmitEvaluate = null;
    target.mSeekbarVoice = null;
    target.mTvVoicePlayTime = null;
    target.mTvVoiceTotalTime = null;
    target.mLlHead = null;

    // Each anonymous listener captures target, so it is removed here; otherwise the fragment would
    // stay reachable through these views.
    viewAddPhoto.setOnClickListener(null);
    viewAddPhoto = null;
    viewAddVoice.setOnClickListener(null);
    viewAddVoice = null;
    viewVoicePlayBtn.setOnClickListener(null);
    viewVoicePlayBtn = null;
    viewReRecord.setOnClickListener(null);
    viewReRecord = null;
    viewSubmitEvaluate.setOnClickListener(null);
    viewSubmitEvaluate = null;
  }
}
