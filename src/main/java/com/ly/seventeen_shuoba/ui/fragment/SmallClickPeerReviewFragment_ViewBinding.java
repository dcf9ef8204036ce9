/*
 * Wires a peer-review fragment's layout into its fields: four layer containers (ll_layer1 to
 * ll_layer4) and the lists, texts, tabs, voice controls, message box and scale list inside them.
 * Seven views get a click listener, and every one of them forwards to the same
 * target.onViewClicked, so that method must branch on view id. Lookups run in the constructor
 * against an inflated tree. A missing id or a wrong type throws IllegalStateException, with the
 * field named in the message. unbind then nulls every field and detaches each listener, and it can
 * run only once.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

/**
 * Butterknife生成的ViewBinding类，提供View绑定和解绑功能
 * 管理所有UI组件的引用和点击事件的绑定/解绑
 */
public class SmallClickPeerReviewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which also marks the binding as spent.
   */
  private SmallClickPeerReviewFragment target;

  /**
   * Each of these seven fields holds a clickable view only so unbind can remove its listener. The
   * listeners capture the fragment, so if left attached they would keep it reachable from the view
   * hierarchy.
   */
  private View viewLayer4StudentPhoto;
  private View viewTabDetail;
  private View viewTabEval;
  private View viewVoiceRecordUi;
  private View viewVoicePlayBtn;
  private View viewSubmitSynthesize;
  private View viewPeerScale;

  public SmallClickPeerReviewFragment_ViewBinding(final SmallClickPeerReviewFragment target,
      View source) {
    this.target = target;

    View view;
    // Plain field bindings: findRequiredViewAsType looks the id up under source and casts it to
    // the given class. If that fails it throws IllegalStateException rather than leaving the field
    // null.
    target.mLlLayer1 = Utils.findRequiredViewAsType(source, R.id.ll_layer1, "field 'mLlLayer1'", LinearLayout.class);
    target.mLlSelectedVote = Utils.findRequiredViewAsType(source, R.id.ll_selected_vote, "field 'mLlSelectedVote'", LinearLayout.class);
    target.mTvLayer1Category = Utils.findRequiredViewAsType(source, R.id.tv_layer1_category, "field 'mTvLayer1Category'", TextView.class);
    target.mTvLayer1Option = Utils.findRequiredViewAsType(source, R.id.tv_layer1_option, "field 'mTvLayer1Option'", TextView.class);
    target.mTvStudentCount = Utils.findRequiredViewAsType(source, R.id.tv_student_count, "field 'mTvStudentCount'", TextView.class);
    target.mRvStudents = Utils.findRequiredViewAsType(source, R.id.rv_students, "field 'mRvStudents'", RecyclerView.class);
    
    target.mLlLayer2 = Utils.findRequiredViewAsType(source, R.id.ll_layer2, "field 'mLlLayer2'", LinearLayout.class);
    target.mFlBackLayer2 = Utils.findRequiredViewAsType(source, R.id.fl_back_layer2, "field 'mFlBackLayer2'", FrameLayout.class);
    target.mRvLayer2 = Utils.findRequiredViewAsType(source, R.id.rv_layer2, "field 'mRvLayer2'", RecyclerView.class);
    
    target.mLlLayer3 = Utils.findRequiredViewAsType(source, R.id.ll_layer3, "field 'mLlLayer3'", LinearLayout.class);
    target.mFlBackLayer3 = Utils.findRequiredViewAsType(source, R.id.fl_back_layer3, "field 'mFlBackLayer3'", FrameLayout.class);
    target.mTvLayer3Title = Utils.findRequiredViewAsType(source, R.id.tv_layer3_title, "field 'mTvLayer3Title'", TextView.class);
    target.mRvLayer3 = Utils.findRequiredViewAsType(source, R.id.rv_layer3, "field 'mRvLayer3'", RecyclerView.class);
    
    target.mLlLayer4 = Utils.findRequiredViewAsType(source, R.id.ll_layer4, "field 'mLlLayer4'", LinearLayout.class);
    target.mFlBackLayer4 = Utils.findRequiredViewAsType(source, R.id.fl_back_layer4, "field 'mFlBackLayer4'", FrameLayout.class);
    target.mTvLayer4StudentName = Utils.findRequiredViewAsType(source, R.id.tv_layer4_student_name, "field 'mTvLayer4StudentName'", TextView.class);
    target.mTvLayer4Category = Utils.findRequiredViewAsType(source, R.id.tv_layer4_category, "field 'mTvLayer4Category'", TextView.class);
    target.mTvLayer4Option = Utils.findRequiredViewAsType(source, R.id.tv_layer4_option, "field 'mTvLayer4Option'", TextView.class);
    // For views that are both fields and click targets, findRequiredView looks the view up once
    // and castView then checks its class separately. The description names both the field and the
    // method, so the error for a missing view points to both uses.
    view = Utils.findRequiredView(source, R.id.iv_layer4_student_photo, "field 'mIvLayer4StudentPhoto' and method 'onViewClicked'");
    target.mIvLayer4StudentPhoto = Utils.castView(view, R.id.iv_layer4_student_photo, "field 'mIvLayer4StudentPhoto'", ImageView.class);
    viewLayer4StudentPhoto = view;
    // The debouncing listener ignores a second click that comes before the first one's reset is
    // posted back to the main thread, so fast taps on the photo do not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvLayer4StudentAnswer = Utils.findRequiredViewAsType(source, R.id.tv_layer4_student_answer, "field 'mTvLayer4StudentAnswer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_detail, "field 'mTvTabDetail' and method 'onViewClicked'");
    target.mTvTabDetail = Utils.castView(view, R.id.tv_tab_detail, "field 'mTvTabDetail'", TextView.class);
    viewTabDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_eval, "field 'mTvTabEval' and method 'onViewClicked'");
    target.mTvTabEval = Utils.castView(view, R.id.tv_tab_eval, "field 'mTvTabEval'", TextView.class);
    viewTabEval = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlTabDetailContent = Utils.findRequiredViewAsType(source, R.id.ll_tab_detail_content, "field 'mLlTabDetailContent'", LinearLayout.class);
    target.mLlTabEvalContent = Utils.findRequiredViewAsType(source, R.id.ll_tab_eval_content, "field 'mLlTabEvalContent'", LinearLayout.class);
    // The click target here is the whole LinearLayout container, not a button inside it.
    view = Utils.findRequiredView(source, R.id.ll_voice_record_ui, "field 'mLlVoiceRecordUi' and method 'onViewClicked'");
    target.mLlVoiceRecordUi = Utils.castView(view, R.id.ll_voice_record_ui, "field 'mLlVoiceRecordUi'", LinearLayout.class);
    viewVoiceRecordUi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlVoicePlayUi = Utils.findRequiredViewAsType(source, R.id.ll_voice_play_ui, "field 'mLlVoicePlayUi'", LinearLayout.class);
    target.mIvAddVoice = Utils.findRequiredViewAsType(source, R.id.iv_add_voice, "field 'mIvAddVoice'", ImageView.class);
    target.mTvAddVoice = Utils.findRequiredViewAsType(source, R.id.tv_add_voice, "field 'mTvAddVoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_voice_play_btn, "field 'mIvVoicePlayBtn' and method 'onViewClicked'");
    target.mIvVoicePlayBtn = Utils.castView(view, R.id.iv_voice_play_btn, "field 'mIvVoicePlayBtn'", ImageView.class);
    viewVoicePlayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSeekbarVoice = Utils.findRequiredViewAsType(source, R.id.seekbar_voice, "field 'mSeekbarVoice'", SeekBar.class);
    target.mTvVoicePlayTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_play_time, "field 'mTvVoicePlayTime'", TextView.class);
    target.mTvVoiceTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_total_time, "field 'mTvVoiceTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_synthesize, "field 'mBtnSubmitSynthesize' and method 'onViewClicked'");
    target.mBtnSubmitSynthesize = Utils.castView(view, R.id.btn_submit_synthesize, "field 'mBtnSubmitSynthesize'", TextView.class);
    viewSubmitSynthesize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvScaleStatus = Utils.findRequiredViewAsType(source, R.id.tv_scale_status, "field 'mTvScaleStatus'", TextView.class);
    target.mTvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'mTvMessageCount'", TextView.class);
    target.mEtMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'mEtMessage'", EditText.class);
    target.mTvVoiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_voice_status, "field 'mTvVoiceStatus'", TextView.class);
    target.mRvPeerScale = Utils.findRequiredViewAsType(source, R.id.rv_peer_scale, "field 'mRvPeerScale'", RecyclerView.class);
    // tv_peer_scale is bound only for its click and has no field on the fragment. viewPeerScale is
    // the only reference to it, and unbind uses it to detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_peer_scale, "method 'onViewClicked'");
    viewPeerScale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmallClickPeerReviewFragment target = this.target;
    // A second unbind throws here because the first call nulled target. Without this check, the
    // listener fields below would already be null and the calls on them would fail with
    // NullPointerException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the views. Any code that reads them
    // after unbind gets null.
    target.mLlLayer1 = null;
    target.mLlSelectedVote = null;
    target.mTvLayer1Category = null;
    target.mTvLayer1Option = null;
    target.mTvStudentCount = null;
    target.mRvStudents = null;
    
    target.mLlLayer2 = null;
    target.mFlBackLayer2 = null;
    target.mRvLayer2 = null;
    
    target.mLlLayer3 = null;
    target.mFlBackLayer3 = null;
    target.mTvLayer3Title = null;
    target.mRvLayer3 = null;
    
    target.mLlLayer4 = null;
    target.mFlBackLayer4 = null;
    target.mTvLayer4StudentName = null;
    target.mTvLayer4Category = null;
    target.mTvLayer4Option = null;
    target.mIvLayer4StudentPhoto = null;
    target.mTvLayer4StudentAnswer = null;
    target.mTvTabDetail = null;
    target.mTvTabEval = null;
    target.mLlTabDetailContent = null;
    target.mLlTabEvalContent = null;
    target.mLlVoiceRecordUi = null;
    target.mLlVoicePlayUi = null;
    target.mIvAddVoice = null;
    target.mTvAddVoice = null;
    target.mIvVoicePlayBtn = null;
    target.mSeekbarVoice = null;
    target.mTvVoicePlayTime = null;
    target.mTvVoiceTotalTime = null;
    target.mBtnSubmitSynthesize = null;
    target.mTvScaleStatus = null;
    target.mTvMessageCount = null;
    target.mEtMessage = null;
    target.mTvVoiceStatus = null;
    target.mRvPeerScale = null;

    // Listeners are removed after the fields are cleared. The order of the two groups does not
    // matter, since neither reads the other.
    viewLayer4StudentPhoto.setOnClickListener(null);
    viewLayer4StudentPhoto = null;
    viewTabDetail.setOnClickListener(null);
    viewTabDetail = null;
    viewTabEval.setOnClickListener(null);
    viewTabEval = null;
    viewVoiceRecordUi.setOnClickListener(null);
    viewVoiceRecordUi = null;
    viewVoicePlayBtn.setOnClickListener(null);
    viewVoicePlayBtn = null;
    viewSubmitSynthesize.setOnClickListener(null);
    viewSubmitSynthesize = null;
    viewPeerScale.setOnClickListener(null);
    viewPeerScale = null;
  }
}
