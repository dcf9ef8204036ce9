/*
 * Looks up six required views and stores them in an EasyPracticeExamActivity's fields, wiring no
 * listeners. unbind nulls them again and may run once; a second call throws.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class EasyPracticeExamActivity_ViewBinding implements Unbinder {
  private EasyPracticeExamActivity target;

  /**
   * A missing id or wrong view class throws immediately, leaving earlier fields bound and later
   * ones null.
   */
  public EasyPracticeExamActivity_ViewBinding(EasyPracticeExamActivity target, View source) {
    this.target = target;

    target.mRecyclerLeft = Utils.findRequiredViewAsType(source, R.id.recycler_left, "field 'mRecyclerLeft'", RecyclerView.class);
    target.mRecyclerRight = Utils.findRequiredViewAsType(source, R.id.recycler_right, "field 'mRecyclerRight'", RecyclerView.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", ScrollView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'mTvTishi'", TextView.class);
    target.mTvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'mTvJoin'", TextView.class);
  }

  @Override
  public void unbind() {
    EasyPracticeExamActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerLeft = null;
    target.mRecyclerRight = null;
    target.mScrollview = null;
    target.mIvBack = null;
    target.mTvTishi = null;
    target.mTvJoin = null;
  }
}
