/*
 * Binds the views of a Type32DialogFragment's layout onto its fields and wires nine clickable
 * views to its onViewClicked(View). The constructor looks up every id in the given root view and
 * stores the result in a target field. For clickable views it also keeps the raw view here, so
 * unbind can later detach that view's listener. unbind must run at most once, after binding: it
 * clears the target's fields and every listener, then forgets the target so a second call throws.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.ly.seventeen_shuoba.R;

public class Type32DialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private Type32DialogFragment target;

  /**
   * Each of these nine fields holds a view that got a click listener and is kept only so unbind
   * can remove that listener; three of them, the choice views, have no matching field on the
   * target at all.
   */
  private View viewIvImage;

  private View viewIvPlay;

  private View viewVoiceLine;

  private View viewTvStart;

  private View viewIvLaba;

  private View viewTvOpen;

  private View viewChoiceA;

  private View viewChoiceB;

  private View viewChoiceC;

  /**
   * Every lookup is required: ButterKnife's Utils throws an IllegalStateException naming the
   * quoted field or method if an id is missing from source or, for typed lookups, the view is of
   * another class. A layout change that drops or retypes one of these ids therefore fails here
   * instead of leaving a null field.
   */
  public Type32DialogFragment_ViewBinding(final Type32DialogFragment target, View source) {
    this.target = target;

    View view;
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mRvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'mRvProgress'", RecyclerView.class);
    // Clickable views are found untyped first so the same view can be both cast into its field and
    // given a listener; the quoted description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onViewClicked'");
    target.mIvImage = Utils.castView(view, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    viewIvImage = view;
    // The debouncing listener ignores a click that arrives while an earlier click from any such
    // listener is still being handled, so a fast double tap calls onViewClicked once; the target
    // has to tell the nine sources apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onViewClicked'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    viewIvPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voice_line, "field 'mVoiceLine' and method 'onViewClicked'");
    target.mVoiceLine = Utils.castView(view, R.id.voice_line, "field 'mVoiceLine'", VoiceLineView.class);
    viewVoiceLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'mIvGif'", ImageView.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onViewClicked'");
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    viewTvStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlStar = Utils.findRequiredViewAsType(source, R.id.rl_star, "field 'mRlStar'", RelativeLayout.class);
    target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'mLlBtn'", LinearLayout.class);
    target.mIvNovip = Utils.findRequiredViewAsType(source, R.id.iv_to_novip, "field 'mIvNovip'", ImageView.class);
    target.mIvStar2 = Utils.findRequiredViewAsType(source, R.id.iv_star_2, "field 'mIvStar2'", ImageView.class);
    target.mIvStar1 = Utils.findRequiredViewAsType(source, R.id.iv_star_1, "field 'mIvStar1'", ImageView.class);
    target.mIvStar3 = Utils.findRequiredViewAsType(source, R.id.iv_star_3, "field 'mIvStar3'", ImageView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mIvStarBg = Utils.findRequiredViewAsType(source, R.id.iv_star_bg, "field 'mIvStarBg'", ImageView.class);
    target.mIvPerfect = Utils.findRequiredViewAsType(source, R.id.iv_perfect, "field 'mIvPerfect'", ImageView.class);
    target.mRlPerfect = Utils.findRequiredViewAsType(source, R.id.rl_perfect, "field 'mRlPerfect'", ConstraintLayout.class);
    target.mTvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'mTvComments'", TextView.class);
    target.mIvPerfectNum = Utils.findRequiredViewAsType(source, R.id.iv_perfect_num, "field 'mIvPerfectNum'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_laba, "field 'mIvLaba' and method 'onViewClicked'");
    target.mIvLaba = Utils.castView(view, R.id.iv_laba, "field 'mIvLaba'", ImageView.class);
    viewIvLaba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlUnfinish = Utils.findRequiredViewAsType(source, R.id.rl_unfinish, "field 'mRlUnfinish'", RelativeLayout.class);
    target.mTvUnReply = Utils.findRequiredViewAsType(source, R.id.tv_unReply, "field 'mTvUnReply'", TextView.class);
    target.mTvAnalysisAnswer = Utils.findRequiredViewAsType(source, R.id.tv_analysis_answer, "field 'mTvAnalysisAnswer'", TextView.class);
    target.mView1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'mView1'", TextView.class);
    target.mTvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'mTvAnalysis'", TextView.class);
    target.mView2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'mView2'", TextView.class);
    target.mTvWrong = Utils.findRequiredViewAsType(source, R.id.tv_wrong, "field 'mTvWrong'", TextView.class);
    target.mLlAnalysisDetail = Utils.findRequiredViewAsType(source, R.id.ll_analysis_detail, "field 'mLlAnalysisDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'mTvOpen' and method 'onViewClicked'");
    target.mTvOpen = Utils.castView(view, R.id.tv_open, "field 'mTvOpen'", TextView.class);
    viewTvOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_analysis, "field 'mLlAnalysis'", LinearLayout.class);
    // The three choice views are bound for clicks only; with no field on the target, the reference
    // kept here is the only one unbind can use to unhook them.
    view = Utils.findRequiredView(source, R.id.tv_choice_a, "method 'onViewClicked'");
    viewChoiceA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choice_b, "method 'onViewClicked'");
    viewChoiceB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up by R.id.view_choice_c, so the layout must carry exactly that id or binding fails.
    view = Utils.findRequiredView(source, R.id.view_choice_c, "method 'onViewClicked'");
    viewChoiceC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes everything the constructor set, so the fragment and the bound views stop referring to
   * each other.
   */
  @Override
  public void unbind() {
    Type32DialogFragment target = this.target;
    // A second call finds target already null and throws instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree; any code that reads
    // these fields afterwards sees null.
    target.mRlHead = null;
    target.mTvContent = null;
    target.mRvProgress = null;
    target.mIvImage = null;
    target.mIvPlay = null;
    target.mTvTime = null;
    target.mVoiceLine = null;
    target.mIvGif = null;
    target.mRlBottom = null;
    target.mTvStart = null;
    target.mRlStar = null;
    target.mLlBtn = null;
    target.mIvNovip = null;
    target.mIvStar2 = null;
    target.mIvStar1 = null;
    target.mIvStar3 = null;
    target.mTvComment = null;
    target.mIvStarBg = null;
    target.mIvPerfect = null;
    target.mRlPerfect = null;
    target.mTvComments = null;
    target.mIvPerfectNum = null;
    target.mIvLaba = null;
    target.mRlUnfinish = null;
    target.mTvUnReply = null;
    target.mTvAnalysisAnswer = null;
    target.mView1 = null;
    target.mTvAnalysis = null;
    target.mView2 = null;
    target.mTvWrong = null;
    target.mLlAnalysisDetail = null;
    target.mTvOpen = null;
    target.mLlAnalysis = null;

    // Each listener is an anonymous class holding target, so removing it stops the views from
    // keeping the fragment reachable; the listener fields are then nulled too.
    viewIvImage.setOnClickListener(null);
    viewIvImage = null;
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewVoiceLine.setOnClickListener(null);
    viewVoiceLine = null;
    viewTvStart.setOnClickListener(null);
    viewTvStart = null;
    viewIvLaba.setOnClickListener(null);
    viewIvLaba = null;
    viewTvOpen.setOnClickListener(null);
    viewTvOpen = null;
    viewChoiceA.setOnClickListener(null);
    viewChoiceA = null;
    viewChoiceB.setOnClickListener(null);
    viewChoiceB = null;
    viewChoiceC.setOnClickListener(null);
    viewChoiceC = null;
  }
}
