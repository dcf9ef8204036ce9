/*
 * Binds the four views of a WrongNewActivity layout to its fields and routes back-button taps to
 * onViewClicked; unbind reverses this once. A missing id fails in the constructor.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ly.seventeen_shuoba.R;

public class WrongNewActivity_ViewBinding implements Unbinder {
  private WrongNewActivity target;

  /**
   * Kept so unbind can detach its click listener after the activity's fields are cleared.
   */
  private View backView;

  public WrongNewActivity_ViewBinding(final WrongNewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no arguments, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
    target.mTlLayout = Utils.findRequiredViewAsType(source, R.id.tl_layout, "field 'mTlLayout'", SlidingTabLayout.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mVpLayout = Utils.findRequiredViewAsType(source, R.id.vp_layout, "field 'mVpLayout'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WrongNewActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTlLayout = null;
    target.mRlHead = null;
    target.mVpLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
