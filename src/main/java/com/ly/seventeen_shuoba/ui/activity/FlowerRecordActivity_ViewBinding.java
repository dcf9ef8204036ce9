/*
 * Binds the three view fields of FlowerRecordActivity by id and sends clicks on the back image to
 * onViewClicked through a debouncing listener; unbind clears the fields and removes that listener.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class FlowerRecordActivity_ViewBinding implements Unbinder {
  private FlowerRecordActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View backView;

  public FlowerRecordActivity_ViewBinding(final FlowerRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mRecordRvLayout = Utils.findRequiredViewAsType(source, R.id.record_rv_layout, "field 'mRecordRvLayout'", RecyclerView.class);
    // The same view serves as the mRecordTvBack field and as the click source for onViewClicked.
    view = Utils.findRequiredView(source, R.id.record_tv_back, "field 'mRecordTvBack' and method 'onViewClicked'");
    target.mRecordTvBack = Utils.castView(view, R.id.record_tv_back, "field 'mRecordTvBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops a second click that comes right after the first, so finish is
    // not called twice in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mRecordRllayout = Utils.findRequiredViewAsType(source, R.id.record_rllayout, "field 'mRecordRllayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FlowerRecordActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecordRvLayout = null;
    target.mRecordTvBack = null;
    target.mRecordRllayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
