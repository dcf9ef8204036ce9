/*
 * Binds 76 views under source to fields of a Type1Fragment by id, wires 14 of them to click
 * handlers that all forward to the target's onViewClicked, and undoes both in unbind. The
 * constructor must succeed against a layout that holds every id with a matching type. unbind runs
 * once: it nulls all 76 target fields and then detaches the 14 listeners through this object's own
 * View references, which are still set at that point. Views bound without a listener, such as
 * mIvLaba here, get no click handler from this class, although the same id is clickable in the
 * Type15 binding.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;
import com.ly.seventeen_shuoba.widget.MyProgressBar;

public class Type1Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already cleared and throws.
   */
  private Type1Fragment target;

  /**
   * There is one such field per clickable view, 14 in all, and each is paired with a
   * setOnClickListener(null) in unbind. Adding a clickable binding needs a new field here and a
   * matching release step, or the view keeps the listener and, through it, the target.
   */
  private View tvNextView;

  private View ivPlayView;

  private View rlLongView;

  private View tvNotesView;

  private View tvNotes1View;

  private View voicLineView;

  private View tvStartView;

  private View tvListenView;

  private View tvLookView;

  private View tvOneView;

  private View tvTwoView;

  private View tvThreeView;

  private View tvOpenView;

  private View tvRestartView;

  /**
   * Every lookup throws IllegalStateException naming the field if its id is missing under source
   * or the view has another type. Binding stops at that point with earlier fields assigned and
   * earlier listeners attached, and no Unbinder is returned to release them.
   */
  public Type1Fragment_ViewBinding(final Type1Fragment target, View source) {
    this.target = target;

    View view;
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    tvNextView = view;
    // Debouncing drops a click that arrives before the previous click's re-enable step has run on
    // the main thread. The flag is shared by every DebouncingOnClickListener, so two quick taps on
    // different bound views count as one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'mTvWait'", TextView.class);
    // Bound without a listener here, unlike tv_next just above, so clicks on iv_laba never reach
    // onViewClicked through this class.
    target.mIvLaba = Utils.findRequiredViewAsType(source, R.id.iv_laba, "field 'mIvLaba'", ImageView.class);
    // The RecyclerView is only looked up; no adapter or layout manager is set here.
    target.mRvQuestionImages = Utils.findRequiredViewAsType(source, R.id.rv_question_images, "field 'mRvQuestionImages'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onViewClicked'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvLongContent = Utils.findRequiredViewAsType(source, R.id.tv_long_content, "field 'mTvLongContent'", TextView.class);
    target.mTvShortContent = Utils.findRequiredViewAsType(source, R.id.tv_short_content, "field 'mTvShortContent'", TextView.class);
    // A RelativeLayout is bound as a click source, so onViewClicked can receive v as this
    // container and must handle rl_long alongside the text ids.
    view = Utils.findRequiredView(source, R.id.rl_long, "field 'mRlLong' and method 'onViewClicked'");
    target.mRlLong = Utils.castView(view, R.id.rl_long, "field 'mRlLong'", RelativeLayout.class);
    rlLongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_notes, "field 'mTvNotes' and method 'onViewClicked'");
    target.mTvNotes = Utils.castView(view, R.id.tv_notes, "field 'mTvNotes'", TextView.class);
    tvNotesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notes1, "field 'mTvNotes1' and method 'onViewClicked'");
    target.mTvNotes1 = Utils.castView(view, R.id.tv_notes1, "field 'mTvNotes1'", TextView.class);
    tvNotes1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // castView requires the view at voic_line to be the library's VoiceLineView; a plain View with
    // that id fails here.
    view = Utils.findRequiredView(source, R.id.voic_line, "field 'mVoicLine' and method 'onViewClicked'");
    target.mVoicLine = Utils.castView(view, R.id.voic_line, "field 'mVoicLine'", VoiceLineView.class);
    voicLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'mIvGif'", ImageView.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    // Lookup order carries no meaning, because each call searches source independently, so binding
    // star 2 before star 1 is harmless; only the pairing of field to id matters.
    target.mIvStar2 = Utils.findRequiredViewAsType(source, R.id.iv_star2, "field 'mIvStar2'", ImageView.class);
    target.mIvStar1 = Utils.findRequiredViewAsType(source, R.id.iv_star1, "field 'mIvStar1'", ImageView.class);
    target.mIvStar3 = Utils.findRequiredViewAsType(source, R.id.iv_star3, "field 'mIvStar3'", ImageView.class);
    target.mRlStar = Utils.findRequiredViewAsType(source, R.id.rl_star, "field 'mRlStar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onViewClicked'");
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'mLlBtn'", LinearLayout.class);
    target.mIvStarBg = Utils.findRequiredViewAsType(source, R.id.iv_star_bg, "field 'mIvStarBg'", ImageView.class);
    target.mIvNovip = Utils.findRequiredViewAsType(source, R.id.iv_novip, "field 'mIvNovip'", ImageView.class);
    target.mIvPerfect = Utils.findRequiredViewAsType(source, R.id.iv_perfect, "field 'mIvPerfect'", ImageView.class);
    // Typed as ConstraintLayout, so the view at rl_perfect must be a ConstraintLayout or castView
    // throws.
    target.mRlPerfect = Utils.findRequiredViewAsType(source, R.id.rl_perfect, "field 'mRlPerfect'", ConstraintLayout.class);
    target.mIvPerfectNum = Utils.findRequiredViewAsType(source, R.id.iv_perfect_num, "field 'mIvPerfectNum'", ImageView.class);
    target.mTvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'mTvComments'", TextView.class);
    target.mTvPhonogram = Utils.findRequiredViewAsType(source, R.id.tv_phonogram, "field 'mTvPhonogram'", TextView.class);
    target.mRlUnfinish = Utils.findRequiredViewAsType(source, R.id.rl_unfinish, "field 'mRlUnfinish'", RelativeLayout.class);
    target.mLlParagraph = Utils.findRequiredViewAsType(source, R.id.ll_paragraph, "field 'mLlParagraph'", LinearLayout.class);
    // Three MyProgressBar and TextView pairs (left, middle, right) follow, and each of the six is
    // a separate required id.
    target.mProgressLeft = Utils.findRequiredViewAsType(source, R.id.progress_left, "field 'mProgressLeft'", MyProgressBar.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    target.mProgressMiddle = Utils.findRequiredViewAsType(source, R.id.progress_middle, "field 'mProgressMiddle'", MyProgressBar.class);
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    target.mProgressRight = Utils.findRequiredViewAsType(source, R.id.progress_right, "field 'mProgressRight'", MyProgressBar.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_listen, "field 'mTvListen' and method 'onViewClicked'");
    target.mTvListen = Utils.castView(view, R.id.tv_listen, "field 'mTvListen'", TextView.class);
    tvListenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'mTvLook' and method 'onViewClicked'");
    target.mTvLook = Utils.castView(view, R.id.tv_look, "field 'mTvLook'", TextView.class);
    tvLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mJzPlayer = Utils.findRequiredViewAsType(source, R.id.jz_player, "field 'mJzPlayer'", MyJZVideoPlayer.class);
    target.mLlTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'mLlTag'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'mTvOne' and method 'onViewClicked'");
    target.mTvOne = Utils.castView(view, R.id.tv_one, "field 'mTvOne'", TextView.class);
    tvOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "field 'mTvTwo' and method 'onViewClicked'");
    target.mTvTwo = Utils.castView(view, R.id.tv_two, "field 'mTvTwo'", TextView.class);
    tvTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "field 'mTvThree' and method 'onViewClicked'");
    target.mTvThree = Utils.castView(view, R.id.tv_three, "field 'mTvThree'", TextView.class);
    tvThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAnalysisAnswer = Utils.findRequiredViewAsType(source, R.id.tv_analysis_answer, "field 'mTvAnalysisAnswer'", TextView.class);
    // mView1 and mView2 are bound as TextView, so the views at view1 and view2 must be TextViews.
    target.mView1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'mView1'", TextView.class);
    target.mTvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'mTvAnalysis'", TextView.class);
    target.mView2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'mView2'", TextView.class);
    target.mTvWrong = Utils.findRequiredViewAsType(source, R.id.tv_wrong, "field 'mTvWrong'", TextView.class);
    target.mLlAnalysisDetail = Utils.findRequiredViewAsType(source, R.id.ll_analysis_detail, "field 'mLlAnalysisDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'mTvOpen' and method 'onViewClicked'");
    target.mTvOpen = Utils.castView(view, R.id.tv_open, "field 'mTvOpen'", TextView.class);
    tvOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_analysis, "field 'mLlAnalysis'", LinearLayout.class);
    // The field is mIv but the id is iv_yayi, so a search by field name will not find the layout
    // id.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_yayi, "field 'mIv'", ImageView.class);
    // tv_restart is the 14th and last clickable view; it pairs with tvRestartView and the final
    // release step in unbind.
    view = Utils.findRequiredView(source, R.id.tv_restart, "field 'mTvRestart' and method 'onViewClicked'");
    target.mTvRestart = Utils.castView(view, R.id.tv_restart, "field 'mTvRestart'", TextView.class);
    tvRestartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSvZy = Utils.findRequiredViewAsType(source, R.id.sv_zy, "field 'mSvZy'", ScrollView.class);
    target.mTvZy = Utils.findRequiredViewAsType(source, R.id.tv_zy, "field 'mTvZy'", TextView.class);
    // No binding from here to the end of the constructor gets a listener, so each one needs only a
    // field-nulling line in unbind.
    target.mTvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'mTvDirection'", TextView.class);
    target.mTvCloseAudio = Utils.findRequiredViewAsType(source, R.id.tv_close_audio, "field 'mTvCloseAudio'", TextView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mLlOfflineIseContainer = Utils.findRequiredViewAsType(source, R.id.ll_offline_ise_container, "field 'mLlOfflineIseContainer'", LinearLayout.class);
    target.mLlOfflineSentenceBox = Utils.findRequiredViewAsType(source, R.id.ll_offline_sentence_box, "field 'mLlOfflineSentenceBox'", LinearLayout.class);
    target.mTvOfflineLongContent = Utils.findRequiredViewAsType(source, R.id.tv_offline_long_content, "field 'mTvOfflineLongContent'", TextView.class);
    target.mLlSyllablesContainer = Utils.findRequiredViewAsType(source, R.id.ll_syllables_container, "field 'mLlSyllablesContainer'", LinearLayout.class);
    target.mTvSyllablesIssueCount = Utils.findRequiredViewAsType(source, R.id.tv_syllables_issue_count, "field 'mTvSyllablesIssueCount'", TextView.class);
    target.mLlSyllablesList = Utils.findRequiredViewAsType(source, R.id.ll_syllables_list, "field 'mLlSyllablesList'", LinearLayout.class);
    target.mLlPhonemesContainer = Utils.findRequiredViewAsType(source, R.id.ll_phonemes_container, "field 'mLlPhonemesContainer'", LinearLayout.class);
    target.mLlPhonemesList = Utils.findRequiredViewAsType(source, R.id.ll_phonemes_list, "field 'mLlPhonemesList'", LinearLayout.class);
    target.mLlAiCorrectionContainer = Utils.findRequiredViewAsType(source, R.id.ll_ai_correction_container, "field 'mLlAiCorrectionContainer'", LinearLayout.class);
    target.mTvAiCorrectionDesc = Utils.findRequiredViewAsType(source, R.id.tv_ai_correction_desc, "field 'mTvAiCorrectionDesc'", TextView.class);
    target.mLlMultiDimensionContainer = Utils.findRequiredViewAsType(source, R.id.ll_multi_dimension_container, "field 'mLlMultiDimensionContainer'", LinearLayout.class);
    target.mLlMultiDimensionList = Utils.findRequiredViewAsType(source, R.id.ll_multi_dimension_list, "field 'mLlMultiDimensionList'", LinearLayout.class);
    target.mLlIntonationContainer = Utils.findRequiredViewAsType(source, R.id.ll_intonation_container, "field 'mLlIntonationContainer'", LinearLayout.class);
    target.mLlIntonationList = Utils.findRequiredViewAsType(source, R.id.ll_intonation_list, "field 'mLlIntonationList'", LinearLayout.class);
    target.mLlWeakWordsContainer = Utils.findRequiredViewAsType(source, R.id.ll_weak_words_container, "field 'mLlWeakWordsContainer'", LinearLayout.class);
    target.mLlWeakWordsList = Utils.findRequiredViewAsType(source, R.id.ll_weak_words_list, "field 'mLlWeakWordsList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying and then nulling this.target first makes a second unbind throw rather than touching
    // views again.
    Type1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in declaration order, which has no effect on the result. Every field the
    // constructor assigns must appear here, or the target keeps a reference to that view.
    target.mTvNum = null;
    target.mTvNext = null;
    target.mTvWait = null;
    target.mIvLaba = null;
    target.mRvQuestionImages = null;
    target.mIvPlay = null;
    target.mTvLongContent = null;
    target.mTvShortContent = null;
    target.mRlLong = null;
    target.mTvTime = null;
    target.mTvNotes = null;
    target.mTvNotes1 = null;
    target.mVoicLine = null;
    target.mIvGif = null;
    target.mRlBottom = null;
    target.mTvComment = null;
    target.mIvStar2 = null;
    target.mIvStar1 = null;
    target.mIvStar3 = null;
    target.mRlStar = null;
    target.mTvStart = null;
    target.mLlBtn = null;
    target.mIvStarBg = null;
    target.mIvNovip = null;
    target.mIvPerfect = null;
    target.mRlPerfect = null;
    target.mIvPerfectNum = null;
    target.mTvComments = null;
    target.mTvPhonogram = null;
    target.mRlUnfinish = null;
    target.mLlParagraph = null;
    target.mProgressLeft = null;
    target.mTvLeft = null;
    target.mProgressMiddle = null;
    target.mTvMiddle = null;
    target.mProgressRight = null;
    target.mTvRight = null;
    target.mTvListen = null;
    target.mTvLook = null;
    target.mTvDesc = null;
    target.mJzPlayer = null;
    target.mLlTag = null;
    target.mTvOne = null;
    target.mTvTwo = null;
    target.mTvThree = null;
    target.mTvAnalysisAnswer = null;
    target.mView1 = null;
    target.mTvAnalysis = null;
    target.mView2 = null;
    target.mTvWrong = null;
    target.mLlAnalysisDetail = null;
    target.mTvOpen = null;
    target.mLlAnalysis = null;
    target.mIv = null;
    target.mTvRestart = null;
    target.mSvZy = null;
    target.mTvZy = null;
    target.mTvDirection = null;
    target.mTvCloseAudio = null;
    target.mLlBottom = null;
    target.mLlOfflineIseContainer = null;
    target.mLlOfflineSentenceBox = null;
    target.mTvOfflineLongContent = null;
    target.mLlSyllablesContainer = null;
    target.mTvSyllablesIssueCount = null;
    target.mLlSyllablesList = null;
    target.mLlPhonemesContainer = null;
    target.mLlPhonemesList = null;
    target.mLlAiCorrectionContainer = null;
    target.mTvAiCorrectionDesc = null;
    target.mLlMultiDimensionContainer = null;
    target.mLlMultiDimensionList = null;
    target.mLlIntonationContainer = null;
    target.mLlIntonationList = null;
    target.mLlWeakWordsContainer = null;
    target.mLlWeakWordsList = null;

    // Each listener captured the constructor's target parameter, not this.target, so nulling
    // fields alone would let clicks keep calling onViewClicked. Clearing the listener drops the
    // view's reference to the target, and nulling the local field then releases the view from this
    // object.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    rlLongView.setOnClickListener(null);
    rlLongView = null;
    tvNotesView.setOnClickListener(null);
    tvNotesView = null;
    tvNotes1View.setOnClickListener(null);
    tvNotes1View = null;
    voicLineView.setOnClickListener(null);
    voicLineView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvListenView.setOnClickListener(null);
    tvListenView = null;
    tvLookView.setOnClickListener(null);
    tvLookView = null;
    tvOneView.setOnClickListener(null);
    tvOneView = null;
    tvTwoView.setOnClickListener(null);
    tvTwoView = null;
    tvThreeView.setOnClickListener(null);
    tvThreeView = null;
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
    tvRestartView.setOnClickListener(null);
    tvRestartView = null;
  }
}
