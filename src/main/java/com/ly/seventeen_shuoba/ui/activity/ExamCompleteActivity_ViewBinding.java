/*
 * Looks up the four views of the exam result screen, checks their types and stores them on an
 * ExamCompleteActivity. unbind() nulls those fields and throws if bindings were already cleared.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.NoPreloadViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ExamCompleteActivity_ViewBinding implements Unbinder {
  private ExamCompleteActivity target;

  /**
   * Each lookup throws an IllegalStateException naming the field if the id is missing from source
   * or the view has another class.
   */
  public ExamCompleteActivity_ViewBinding(ExamCompleteActivity target, View source) {
    this.target = target;

    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", ImageView.class);
    target.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", MagicIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", NoPreloadViewPager.class);
  }

  /**
   * target is nulled before the fields, so a second call fails at the null check.
   */
  @Override
  public void unbind() {
    ExamCompleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvHead = null;
    target.mTab = null;
    target.mViewpager = null;
  }
}
