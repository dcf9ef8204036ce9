/*
 * Attaches the four views of PayHistryActivity's layout to its annotated fields, and clears those
 * fields again on unbind.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ly.seventeen_shuoba.R;

public class PayHistryActivity_ViewBinding implements Unbinder {
  private PayHistryActivity target;

  public PayHistryActivity_ViewBinding(PayHistryActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing from the layout or
    // the view has another type.
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", ImageView.class);
    target.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PayHistryActivity target = this.target;
    // A second call throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvHead = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
