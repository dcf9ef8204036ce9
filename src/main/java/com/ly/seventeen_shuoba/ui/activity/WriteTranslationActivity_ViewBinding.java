/*
 * Binds the activity's six views by id and routes clicks on the back button and the location text
 * to onViewClicked. Those two views are kept in fields so unbind can remove their listeners after
 * it clears the activity's references. The other four views only need their fields nulled.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ly.seventeen_shuoba.R;

public class WriteTranslationActivity_ViewBinding implements Unbinder {
  private WriteTranslationActivity target;

  private View ivBackView;

  private View tvLocationView;

  public WriteTranslationActivity_ViewBinding(final WriteTranslationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView separates the lookup from the type check, so the same
    // view can both fill the field and receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener is ButterKnife's listener that ignores further clicks until the
    // current one has been dispatched, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mTlLayout = Utils.findRequiredViewAsType(source, R.id.tl_layout, "field 'mTlLayout'", SlidingTabLayout.class);
    target.mVpLayout = Utils.findRequiredViewAsType(source, R.id.vp_layout, "field 'mVpLayout'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onViewClicked'");
    target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WriteTranslationActivity target = this.target;
    // target was nulled by the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRlHead = null;
    target.mTlLayout = null;
    target.mVpLayout = null;
    target.mTvLocation = null;

    // Removing the listeners drops their references to the activity, which each one captures as
    // the final target parameter.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
  }
}
