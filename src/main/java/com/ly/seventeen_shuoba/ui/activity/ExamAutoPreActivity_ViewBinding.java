/*
 * Looks up the five views of the pre-exam countdown screen, checks their types and stores them on
 * an ExamAutoPreActivity. unbind() nulls them and rejects a second call.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class ExamAutoPreActivity_ViewBinding implements Unbinder {
  private ExamAutoPreActivity target;

  /**
   * A missing id or mismatched view class throws an IllegalStateException whose message names the
   * field.
   */
  public ExamAutoPreActivity_ViewBinding(ExamAutoPreActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'mTvGo'", TextView.class);
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
    target.mTvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'mTvTwo'", TextView.class);
  }

  /**
   * Nulling target first makes any repeated call throw instead of silently succeeding.
   */
  @Override
  public void unbind() {
    ExamAutoPreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTime = null;
    target.mTvGo = null;
    target.mTvOne = null;
    target.mTvTwo = null;
  }
}
