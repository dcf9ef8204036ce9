/*
 * Connects SmallCompositionActivity to its inflated layout through ButterKnife. The constructor
 * looks up each view under the given source root and casts it to the declared widget type, then
 * stores it in the activity's matching field. Clickable views get debounced listeners, and all of
 * them forward to the activity's one onViewClicked(View) handler. This object keeps its own
 * reference to each clickable view so that unbind can detach it later. The constructor has to run
 * after the layout is inflated and before the activity reads any bound field, and unbind can
 * succeed only once.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.ly.seventeen_shuoba.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SmallCompositionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind. A null here is how unbind
   * recognises that it has already run.
   */
  private SmallCompositionActivity target;

  /**
   * Each of these View fields holds a clickable view, assigned right after its listener is
   * attached. Keeping them lets unbind remove every listener without another lookup.
   */
  private View ivBackView;

  private View tvTabAnswerView;

  private View tvTabQuestionView;

  private View tvTabReportView;

  private View llAddPhotoView;

  private View ivAddVoiceView;

  private View ivVoicePlayBtnView;

  private View btnPhotoRetakeView;

  private View btnPhotoSubmitView;

  private View btnVoiceRetakeView;

  private View btnVoiceSubmitView;

  // Bound only for its click handler, no field on the activity
  private View clickOnlyView;

  /**
   * Views are bound one after another in this order. If an id is absent from source,
   * findRequiredView throws IllegalStateException and the message names the field and method. A
   * layout that drops one of these ids therefore fails at bind time instead of later with a null
   * field.
   */
  public SmallCompositionActivity_ViewBinding(final SmallCompositionActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView. If the layout uses a different widget for
    // this id, binding fails here and the message carries the field name.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the re-enable
    // step it posts. A rapid double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls this same handler, so onViewClicked must tell
        // views apart by the id of v.
        target.onViewClicked(v);
      }
    });
    // Display-only views use findRequiredViewAsType, which does the lookup and the cast in one
    // step. No listener and no local reference are kept for them, so unbind only nulls their
    // activity fields.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mRlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'mRlHeader'", RelativeLayout.class);
    // Three of the four tab views are clickable and go through the same lookup, cast, store and
    // listener sequence as the back button.
    view = Utils.findRequiredView(source, R.id.tv_tab_answer, "field 'mTvTabAnswer' and method 'onViewClicked'");
    target.mTvTabAnswer = Utils.castView(view, R.id.tv_tab_answer, "field 'mTvTabAnswer'", TextView.class);
    tvTabAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_question, "field 'mTvTabQuestion' and method 'onViewClicked'");
    target.mTvTabQuestion = Utils.castView(view, R.id.tv_tab_question, "field 'mTvTabQuestion'", TextView.class);
    tvTabQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The AI tab is bound as a field only, and this binding attaches no click listener to it.
    target.mTvTabAi = Utils.findRequiredViewAsType(source, R.id.tv_tab_ai, "field 'mTvTabAi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_report, "field 'mTvTabReport' and method 'onViewClicked'");
    target.mTvTabReport = Utils.castView(view, R.id.tv_tab_report, "field 'mTvTabReport'", TextView.class);
    tvTabReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlTabs = Utils.findRequiredViewAsType(source, R.id.ll_tabs, "field 'mLlTabs'", LinearLayout.class);
    target.mCvAnswerContent = Utils.findRequiredViewAsType(source, R.id.cv_answer_content, "field 'mCvAnswerContent'", CardView.class);
    target.mTvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'mTvQuestionTitle'", TextView.class);
    target.mTvQuestionDesc = Utils.findRequiredViewAsType(source, R.id.tv_question_desc, "field 'mTvQuestionDesc'", TextView.class);
    target.mCvQuestionContent = Utils.findRequiredViewAsType(source, R.id.cv_question_content, "field 'mCvQuestionContent'", CardView.class);
    // mCvAiContent is cast to ConstraintLayout while the other content panes are CardViews. The
    // widget in the layout must be a ConstraintLayout or a subclass, or the cast check throws.
    target.mCvAiContent = Utils.findRequiredViewAsType(source, R.id.cv_ai_content, "field 'mCvAiContent'", ConstraintLayout.class);
    target.mCvReportContent = Utils.findRequiredViewAsType(source, R.id.cv_report_content, "field 'mCvReportContent'", CardView.class);
    target.mNsvReportContent = Utils.findRequiredViewAsType(source, R.id.nsv_report_content, "field 'mNsvReportContent'", NestedScrollView.class);
    target.mTvReportScore = Utils.findRequiredViewAsType(source, R.id.tv_report_score, "field 'mTvReportScore'", TextView.class);
    target.mLlReportScoreContainer = Utils.findRequiredViewAsType(source, R.id.ll_report_score_container, "field 'mLlReportScoreContainer'", LinearLayout.class);
    target.mWebRadarChart = Utils.findRequiredViewAsType(source, R.id.web_radar_chart, "field 'mWebRadarChart'", WebView.class);
    target.mTvReportComment = Utils.findRequiredViewAsType(source, R.id.tv_report_comment, "field 'mTvReportComment'", TextView.class);
    target.mLlScoringLoading = Utils.findRequiredViewAsType(source, R.id.ll_scoring_loading, "field 'mLlScoringLoading'", LinearLayout.class);
    // The three AI action buttons and their container are bound without listeners, and this
    // binding gives them no click handling.
    target.mBtnAnalyzeTopic = Utils.findRequiredViewAsType(source, R.id.btn_analyze_topic, "field 'mBtnAnalyzeTopic'", TextView.class);
    target.mBtnAnalyzeKeywords = Utils.findRequiredViewAsType(source, R.id.btn_analyze_keywords, "field 'mBtnAnalyzeKeywords'", TextView.class);
    target.mBtnGoodWords = Utils.findRequiredViewAsType(source, R.id.btn_good_words, "field 'mBtnGoodWords'", TextView.class);
    target.mLlAiBottomBtns = Utils.findRequiredViewAsType(source, R.id.ll_ai_bottom_btns, "field 'mLlAiBottomBtns'", LinearLayout.class);
    target.mLlAiChatContainer = Utils.findRequiredViewAsType(source, R.id.ll_ai_chat_container, "field 'mLlAiChatContainer'", LinearLayout.class);
    target.mTvCompositionType = Utils.findRequiredViewAsType(source, R.id.tv_composition_type, "field 'mTvCompositionType'", TextView.class);
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
    target.mFlPhotoContainer = Utils.findRequiredViewAsType(source, R.id.fl_photo_container, "field 'mFlPhotoContainer'", FrameLayout.class);
    // The whole add-photo LinearLayout is the click target, so a tap anywhere inside the row
    // reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_add_photo, "field 'mLlAddPhoto' and method 'onViewClicked'");
    target.mLlAddPhoto = Utils.castView(view, R.id.ll_add_photo, "field 'mLlAddPhoto'", LinearLayout.class);
    llAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlPhotoResult = Utils.findRequiredViewAsType(source, R.id.rl_photo_result, "field 'mRlPhotoResult'", RelativeLayout.class);
    target.mIvPhotoResult = Utils.findRequiredViewAsType(source, R.id.iv_photo_result, "field 'mIvPhotoResult'", ImageView.class);
    target.mFlVoiceContainer = Utils.findRequiredViewAsType(source, R.id.fl_voice_container, "field 'mFlVoiceContainer'", FrameLayout.class);
    target.mLlVoiceRecordUi = Utils.findRequiredViewAsType(source, R.id.ll_voice_record_ui, "field 'mLlVoiceRecordUi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_voice, "field 'mIvAddVoice' and method 'onViewClicked'");
    target.mIvAddVoice = Utils.castView(view, R.id.iv_add_voice, "field 'mIvAddVoice'", ImageView.class);
    ivAddVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAddVoice = Utils.findRequiredViewAsType(source, R.id.tv_add_voice, "field 'mTvAddVoice'", TextView.class);
    target.mLlVoicePlayUi = Utils.findRequiredViewAsType(source, R.id.ll_voice_play_ui, "field 'mLlVoicePlayUi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_voice_play_btn, "field 'mIvVoicePlayBtn' and method 'onViewClicked'");
    target.mIvVoicePlayBtn = Utils.castView(view, R.id.iv_voice_play_btn, "field 'mIvVoicePlayBtn'", ImageView.class);
    ivVoicePlayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The seek bar and the two time labels are bound for display only. This binding attaches no
    // seek-change listener to the seek bar.
    target.mSeekbarVoice = Utils.findRequiredViewAsType(source, R.id.seekbar_voice, "field 'mSeekbarVoice'", SeekBar.class);
    target.mTvVoicePlayTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_play_time, "field 'mTvVoicePlayTime'", TextView.class);
    target.mTvVoiceTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_total_time, "field 'mTvVoiceTotalTime'", TextView.class);
    // The retake and submit buttons for photo and voice are TextViews that share the one click
    // handler, so the handler separates them by id.
    view = Utils.findRequiredView(source, R.id.btn_photo_retake, "field 'mBtnPhotoRetake' and method 'onViewClicked'");
    target.mBtnPhotoRetake = Utils.castView(view, R.id.btn_photo_retake, "field 'mBtnPhotoRetake'", TextView.class);
    btnPhotoRetakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_photo_submit, "field 'mBtnPhotoSubmit' and method 'onViewClicked'");
    target.mBtnPhotoSubmit = Utils.castView(view, R.id.btn_photo_submit, "field 'mBtnPhotoSubmit'", TextView.class);
    btnPhotoSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_voice_retake, "field 'mBtnVoiceRetake' and method 'onViewClicked'");
    target.mBtnVoiceRetake = Utils.castView(view, R.id.btn_voice_retake, "field 'mBtnVoiceRetake'", TextView.class);
    btnVoiceRetakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_voice_submit, "field 'mBtnVoiceSubmit' and method 'onViewClicked'");
    target.mBtnVoiceSubmit = Utils.castView(view, R.id.btn_voice_submit, "field 'mBtnVoiceSubmit'", TextView.class);
    btnVoiceSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description mentions only the method because no activity field is cast. Only the
    // presence of the id is checked, not its widget type.
    view = Utils.findRequiredView(source, R.id.btn_view_fullscreen, "method 'onViewClicked'");
    clickOnlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes the constructor. It clears the activity's view fields, then detaches every listener
   * this object set and drops its own view references, so none of them keep the views or the
   * activity reachable.
   */
  @Override
  public void unbind() {
    SmallCompositionActivity target = this.target;
    // target is set to null right after this check, so any second call to unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, activity code that reads these fields gets null, so it must not
    // touch bound views once unbind has run.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvStatus = null;
    target.mRlHeader = null;
    target.mTvTabAnswer = null;
    target.mTvTabQuestion = null;
    target.mTvTabAi = null;
    target.mTvTabReport = null;
    target.mLlTabs = null;
    target.mCvAnswerContent = null;
    target.mTvQuestionTitle = null;
    target.mTvQuestionDesc = null;
    target.mCvQuestionContent = null;
    target.mCvAiContent = null;
    target.mCvReportContent = null;
    target.mNsvReportContent = null;
    target.mTvReportScore = null;
    target.mLlReportScoreContainer = null;
    target.mWebRadarChart = null;
    target.mTvReportComment = null;
    target.mLlScoringLoading = null;
    target.mBtnAnalyzeTopic = null;
    target.mBtnAnalyzeKeywords = null;
    target.mBtnGoodWords = null;
    target.mLlAiBottomBtns = null;
    target.mLlAiChatContainer = null;
    target.mTvCompositionType = null;
    target.mTvClass = null;
    target.mFlPhotoContainer = null;
    target.mLlAddPhoto = null;
    target.mRlPhotoResult = null;
    target.mIvPhotoResult = null;
    target.mFlVoiceContainer = null;
    target.mLlVoiceRecordUi = null;
    target.mIvAddVoice = null;
    target.mTvAddVoice = null;
    target.mLlVoicePlayUi = null;
    target.mIvVoicePlayBtn = null;
    target.mSeekbarVoice = null;
    target.mTvVoicePlayTime = null;
    target.mTvVoiceTotalTime = null;
    target.mBtnPhotoRetake = null;
    target.mBtnPhotoSubmit = null;
    target.mBtnVoiceRetake = null;
    target.mBtnVoiceSubmit = null;

    // Setting each listener to null makes the view release its anonymous listener, which holds the
    // activity. Each reference is then cleared, and the order matches the constructor.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTabAnswerView.setOnClickListener(null);
    tvTabAnswerView = null;
    tvTabQuestionView.setOnClickListener(null);
    tvTabQuestionView = null;
    tvTabReportView.setOnClickListener(null);
    tvTabReportView = null;
    llAddPhotoView.setOnClickListener(null);
    llAddPhotoView = null;
    ivAddVoiceView.setOnClickListener(null);
    ivAddVoiceView = null;
    ivVoicePlayBtnView.setOnClickListener(null);
    ivVoicePlayBtnView = null;
    btnPhotoRetakeView.setOnClickListener(null);
    btnPhotoRetakeView = null;
    btnPhotoSubmitView.setOnClickListener(null);
    btnPhotoSubmitView = null;
    btnVoiceRetakeView.setOnClickListener(null);
    btnVoiceRetakeView = null;
    btnVoiceSubmitView.setOnClickListener(null);
    btnVoiceSubmitView = null;
    clickOnlyView.setOnClickListener(null);
    clickOnlyView = null;
  }
}
