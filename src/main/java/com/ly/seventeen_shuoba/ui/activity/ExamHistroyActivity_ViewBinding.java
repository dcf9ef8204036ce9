/*
 * Binds the back icon, title, list and empty view of an ExamHistroyActivity by id, and clears them
 * on unbind.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class ExamHistroyActivity_ViewBinding implements Unbinder {
  private ExamHistroyActivity target;

  @UiThread
  public ExamHistroyActivity_ViewBinding(ExamHistroyActivity target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the id is absent or the view is of another type.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamHistroyActivity target = this.target;
    // target is nulled before the fields are cleared, so unbinding twice throws here; overriding
    // subclasses must call this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvHead = null;
    target.mRecycler = null;
    target.mLlEmpty = null;
  }
}
