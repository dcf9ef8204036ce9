/*
 * Binds ExamTagFragment's views. The constructor looks up the cancel button, the confirm button
 * and the TagFlowLayout in the inflated layout and stores them on the fragment. Both buttons send
 * clicks to the fragment's one onViewClicked(View), which has to tell them apart by view id.
 * unbind undoes this and works only once.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ExamTagFragment_ViewBinding implements Unbinder {
  private ExamTagFragment target;

  private View tvCancelView;

  private View tvSureView;

  public ExamTagFragment_ViewBinding(final ExamTagFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id, so the layout must contain tv_cancel,
    // tv_sure and fl_layout or construction fails.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    // The raw view is kept so that unbind can still detach its listener after the fragment's field
    // has been cleared.
    tvCancelView = view;
    // The debouncing listener passes a tap on to doClick only when no earlier tap is still being
    // debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFlLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'mFlLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    ExamTagFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvSure = null;
    target.mFlLayout = null;

    // The listeners capture target, so removing them stops the views from keeping the fragment
    // reachable.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
