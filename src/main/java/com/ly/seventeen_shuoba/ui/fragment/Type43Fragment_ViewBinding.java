/*
 * Binds the Type43Fragment layout to the fragment's fields and sends clicks on six views to
 * onViewClicked. These are tv_next, iv_laba, the three option views tv_one, tv_two and tv_three,
 * and tv_open. Unlike Type36, the layout also needs an X5WebView, an analysis block and a
 * ScrollView. Unlike Type42, it has tv_next in place of tv_start and rl_long. The constructor
 * binds everything eagerly. unbind clears the fragment fields, then uses the six View fields held
 * here to detach every listener.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.X5WebView;

public class Type43Fragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks bindings that are already
   * cleared.
   */
  private Type43Fragment target;

  /**
   * Saved click views. unbind needs them to remove listeners after the fragment's own fields are
   * nulled.
   */
  private View viewTvNext;

  private View viewIvLaba;

  private View viewTvOne;

  private View viewTvTwo;

  private View viewTvThree;

  private View viewTvOpen;

  /**
   * Every lookup is required. The first missing or mistyped view throws and stops binding part
   * way, so the source layout must contain all twenty ids.
   */
  public Type43Fragment_ViewBinding(final Type43Fragment target, View source) {
    this.target = target;

    View view;
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    // Plain View first so it can be saved and given a listener, then a typed cast for the fragment
    // field.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    viewTvNext = view;
    // Debounced: a click that lands before the main thread has run again is ignored, so a quick
    // double tap on next calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlUnfinish = Utils.findRequiredViewAsType(source, R.id.rl_unfinish, "field 'mRlUnfinish'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_laba, "field 'mIvLaba' and method 'onViewClicked'");
    target.mIvLaba = Utils.castView(view, R.id.iv_laba, "field 'mIvLaba'", ImageView.class);
    viewIvLaba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // cloze_webview must be an X5WebView in the layout or the cast fails.
    target.mClozeWebview = Utils.findRequiredViewAsType(source, R.id.cloze_webview, "field 'mClozeWebview'", X5WebView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mLlTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'mLlTag'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'mTvOne' and method 'onViewClicked'");
    target.mTvOne = Utils.castView(view, R.id.tv_one, "field 'mTvOne'", TextView.class);
    viewTvOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "field 'mTvTwo' and method 'onViewClicked'");
    target.mTvTwo = Utils.castView(view, R.id.tv_two, "field 'mTvTwo'", TextView.class);
    viewTvTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "field 'mTvThree' and method 'onViewClicked'");
    target.mTvThree = Utils.castView(view, R.id.tv_three, "field 'mTvThree'", TextView.class);
    viewTvThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAnalysisAnswer = Utils.findRequiredViewAsType(source, R.id.tv_analysis_answer, "field 'mTvAnalysisAnswer'", TextView.class);
    // view1 and view2 are read as TextView, so the layout has to declare them with that class or a
    // subclass.
    target.mView1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'mView1'", TextView.class);
    target.mTvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'mTvAnalysis'", TextView.class);
    target.mView2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'mView2'", TextView.class);
    target.mTvWrong = Utils.findRequiredViewAsType(source, R.id.tv_wrong, "field 'mTvWrong'", TextView.class);
    target.mLlAnalysisDetail = Utils.findRequiredViewAsType(source, R.id.ll_analysis_detail, "field 'mLlAnalysisDetail'", LinearLayout.class);
    // tv_open is clickable like the option views and routes to the same handler, which gets this
    // view as its argument.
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
    // ScrollView and its text view are looked up without listeners.
    target.mSvZy = Utils.findRequiredViewAsType(source, R.id.sv_zy, "field 'mSvZy'", ScrollView.class);
    target.mTvZy = Utils.findRequiredViewAsType(source, R.id.tv_zy, "field 'mTvZy'", TextView.class);
  }

  /**
   * Single use: calling it again throws IllegalStateException, because target has already been
   * cleared.
   */
  @Override
  public void unbind() {
    Type43Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling, which works on the local copy.
    this.target = null;

    // Drops the fragment's references so the views can be collected while the fragment lives on.
    target.mTvNum = null;
    target.mTvNext = null;
    target.mRlUnfinish = null;
    target.mIvLaba = null;
    target.mClozeWebview = null;
    target.mTvDesc = null;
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

    // Each listener holds the fragment through the captured target. Unsetting the listeners and
    // dropping the saved views removes that path from the views to the fragment.
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewIvLaba.setOnClickListener(null);
    viewIvLaba = null;
    viewTvOne.setOnClickListener(null);
    viewTvOne = null;
    viewTvTwo.setOnClickListener(null);
    viewTvTwo = null;
    viewTvThree.setOnClickListener(null);
    viewTvThree = null;
    viewTvOpen.setOnClickListener(null);
    viewTvOpen = null;
  }
}
