/*
 * Binds thirteen views of a Type34DialogFragment's layout to its fields and connects tv_open to
 * its no-argument onViewClicked(). Each lookup throws if the id is missing or the view has another
 * type. unbind clears the fields and the one listener, and throws if called again.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class Type34DialogFragment_ViewBinding implements Unbinder {
  private Type34DialogFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view that is stored in
   * target.mTvOpen.
   */
  private View viewTvOpen;

  public Type34DialogFragment_ViewBinding(final Type34DialogFragment target, View source) {
    this.target = target;

    View view;
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'mRvLayout'", RecyclerView.class);
    target.mRvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'mRvProgress'", RecyclerView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImg'", ImageView.class);
    target.mTvAnalysisAnswer = Utils.findRequiredViewAsType(source, R.id.tv_analysis_answer, "field 'mTvAnalysisAnswer'", TextView.class);
    target.mView1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'mView1'", TextView.class);
    target.mTvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'mTvAnalysis'", TextView.class);
    target.mView2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'mView2'", TextView.class);
    target.mTvWrong = Utils.findRequiredViewAsType(source, R.id.tv_wrong, "field 'mTvWrong'", TextView.class);
    target.mLlAnalysisDetail = Utils.findRequiredViewAsType(source, R.id.ll_analysis_detail, "field 'mLlAnalysisDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'mTvOpen' and method 'onViewClicked'");
    target.mTvOpen = Utils.castView(view, R.id.tv_open, "field 'mTvOpen'", TextView.class);
    viewTvOpen = view;
    // The clicked view is not passed on because the target's handler takes no argument; debouncing
    // drops a repeat tap that arrives before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mLlAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_analysis, "field 'mLlAnalysis'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Type34DialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind hits the check above and throws.
    this.target = null;

    target.mRlHead = null;
    target.mTvContent = null;
    target.mRvLayout = null;
    target.mRvProgress = null;
    target.mIvImg = null;
    target.mTvAnalysisAnswer = null;
    target.mView1 = null;
    target.mTvAnalysis = null;
    target.mView2 = null;
    target.mTvWrong = null;
    target.mLlAnalysisDetail = null;
    target.mTvOpen = null;
    target.mLlAnalysis = null;

    // The listener captures target, so it is removed before the view reference is dropped.
    viewTvOpen.setOnClickListener(null);
    viewTvOpen = null;
  }
}
