/*
 * Connects Type41DialogFragment's annotated fields to the views of its inflated layout and routes
 * clicks on the close view and the down arrow to onViewClicked. The constructor must run after the
 * layout is inflated, because each lookup requires its view to exist. unbind reverses this and may
 * be called only once.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class Type41DialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; nulled by unbind, which also marks the binding as cleared.
   */
  private Type41DialogFragment target;

  /**
   * Kept so unbind can detach the click listener from the close view.
   */
  private View mViewClickTarget;

  private View mIvDownClickTarget;

  /**
   * Each view is found by id and cast to the field's type. The required lookups fail with a
   * message naming the field when a view is missing or has the wrong type.
   */
  public Type41DialogFragment_ViewBinding(final Type41DialogFragment target, View source) {
    this.target = target;

    View view;
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mIvStar1 = Utils.findRequiredViewAsType(source, R.id.iv_star1, "field 'mIvStar1'", ImageView.class);
    target.mIvStar2 = Utils.findRequiredViewAsType(source, R.id.iv_star2, "field 'mIvStar2'", ImageView.class);
    target.mIvStar3 = Utils.findRequiredViewAsType(source, R.id.iv_star3, "field 'mIvStar3'", ImageView.class);
    target.mLlStar = Utils.findRequiredViewAsType(source, R.id.ll_star, "field 'mLlStar'", LinearLayout.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    // The close view keeps its plain View type, so it is stored without a cast.
    view = Utils.findRequiredView(source, R.id.view, "field 'mView' and method 'onViewClicked'");
    target.mView = view;
    mViewClickTarget = view;
    // The debouncing listener ignores quick repeat taps, so one tap gives one onViewClicked call
    // and at most one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'mIvDown' and method 'onViewClicked'");
    // The down arrow is both a bound field and a click target, so the same view is cast for the
    // field and kept for unbinding.
    target.mIvDown = Utils.castView(view, R.id.iv_down, "field 'mIvDown'", ImageView.class);
    mIvDownClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAnalysisAnswer = Utils.findRequiredViewAsType(source, R.id.tv_analysis_answer, "field 'mTvAnalysisAnswer'", TextView.class);
    target.mView1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'mView1'", TextView.class);
    target.mTvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'mTvAnalysis'", TextView.class);
    target.mView2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'mView2'", TextView.class);
    target.mTvWrong = Utils.findRequiredViewAsType(source, R.id.tv_wrong, "field 'mTvWrong'", TextView.class);
    target.mLlAnalysisDetail = Utils.findRequiredViewAsType(source, R.id.ll_analysis_detail, "field 'mLlAnalysisDetail'", LinearLayout.class);
    target.mTvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'mTvOpen'", TextView.class);
    target.mLlAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_analysis, "field 'mLlAnalysis'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws, which stops the fields from being
    // cleared twice.
    Type41DialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlHead = null;
    target.mTvContent = null;
    target.mEtContent = null;
    target.mIvStar1 = null;
    target.mIvStar2 = null;
    target.mIvStar3 = null;
    target.mLlStar = null;
    target.mLlRoot = null;
    target.mIvImg = null;
    target.mView = null;
    target.mIvDown = null;
    target.mTvAnalysisAnswer = null;
    target.mView1 = null;
    target.mTvAnalysis = null;
    target.mView2 = null;
    target.mTvWrong = null;
    target.mLlAnalysisDetail = null;
    target.mTvOpen = null;
    target.mLlAnalysis = null;

    // Listeners are removed so the views no longer hold references back to the fragment after
    // unbinding.
    mViewClickTarget.setOnClickListener(null);
    mViewClickTarget = null;
    mIvDownClickTarget.setOnClickListener(null);
    mIvDownClickTarget = null;
  }
}
