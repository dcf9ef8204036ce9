/*
 * Connects a Type95Fragment to its inflated layout. The constructor looks up each required child
 * view of a given root and stores it in the matching field of the fragment. It also routes clicks
 * on seven of those views to the fragment's onViewClicked. unbind reverses this: it nulls the
 * fragment's view fields and detaches the seven listeners, so the fragment stops referencing the
 * view tree. The constructor runs first, and unbind may run only once per binding, because a
 * second call finds the target already cleared and throws.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;

public class Type95Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; unbind treats a null value here as
   * proof that the bindings were already cleared.
   */
  private Type95Fragment target;

  /**
   * Each of these seven fields keeps a view that was given a click listener. unbind needs them to
   * detach those listeners after the fragment's own fields have been nulled.
   */
  private View rlLongView;

  private View tvNotesView;

  private View tvNextView;

  private View tvOneView;

  private View tvTwoView;

  private View tvThreeView;

  private View tvOpenView;

  /**
   * Every lookup here is required. ButterKnife throws an IllegalStateException naming the field if
   * source lacks the id, or if the view found cannot be cast to the requested type. So the layout
   * must hold all these ids, each with a compatible widget type.
   */
  public Type95Fragment_ViewBinding(final Type95Fragment target, View source) {
    this.target = target;

    View view;
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mIvLaba = Utils.findRequiredViewAsType(source, R.id.iv_laba, "field 'mIvLaba'", ImageView.class);
    target.mRvQuestionImages = Utils.findRequiredViewAsType(source, R.id.rv_question_images, "field 'mRvQuestionImages'", RecyclerView.class);
    target.mTvLongContent = Utils.findRequiredViewAsType(source, R.id.tv_long_content, "field 'mTvLongContent'", TextView.class);
    // Clickable views are first found as plain Views, so the same reference can be cast into the
    // fragment field, saved for unbind and given a listener. The description string names both the
    // field and the method, for use in the error message if the id is absent.
    view = Utils.findRequiredView(source, R.id.rl_long, "field 'mRlLong' and method 'onViewClicked'");
    target.mRlLong = Utils.castView(view, R.id.rl_long, "field 'mRlLong'", RelativeLayout.class);
    rlLongView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the main thread has
    // finished handling the first, so a fast double tap reaches onViewClicked once. All seven
    // views share that one handler, which tells them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notes, "field 'mTvNotes' and method 'onViewClicked'");
    target.mTvNotes = Utils.castView(view, R.id.tv_notes, "field 'mTvNotes'", TextView.class);
    tvNotesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'mLlBtn'", LinearLayout.class);
    target.mRlUnfinish = Utils.findRequiredViewAsType(source, R.id.rl_unfinish, "field 'mRlUnfinish'", RelativeLayout.class);
    // The player is bound as the custom MyJZVideoPlayer type, so the layout must declare that
    // widget or a subclass of it at jz_player.
    target.mJzPlayer = Utils.findRequiredViewAsType(source, R.id.jz_player, "field 'mJzPlayer'", MyJZVideoPlayer.class);
    target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'mRvLayout'", RecyclerView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", LinearLayout.class);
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
    target.mSvZy = Utils.findRequiredViewAsType(source, R.id.sv_zy, "field 'mSvZy'", ScrollView.class);
    target.mTvZy = Utils.findRequiredViewAsType(source, R.id.tv_zy, "field 'mTvZy'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any clearing, so a second call throws at
    // once instead of touching views that were already released.
    Type95Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the fragment's references into the inflated view tree.
    target.mTvNum = null;
    target.mTvDesc = null;
    target.mIvLaba = null;
    target.mRvQuestionImages = null;
    target.mTvLongContent = null;
    target.mRlLong = null;
    target.mTvNotes = null;
    target.mTvNext = null;
    target.mLlBtn = null;
    target.mRlUnfinish = null;
    target.mJzPlayer = null;
    target.mRvLayout = null;
    target.mRootLayout = null;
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
    target.mSvZy = null;
    target.mTvZy = null;

    // Each listener is removed before its saved reference is dropped, because the anonymous
    // listeners capture the fragment and would otherwise keep it reachable from the views.
    rlLongView.setOnClickListener(null);
    rlLongView = null;
    tvNotesView.setOnClickListener(null);
    tvNotesView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvOneView.setOnClickListener(null);
    tvOneView = null;
    tvTwoView.setOnClickListener(null);
    tvTwoView = null;
    tvThreeView.setOnClickListener(null);
    tvThreeView = null;
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
  }
}
