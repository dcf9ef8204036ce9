/*
 * Copies six views found by resource id in a source view into MainActivity fields, and clears
 * those fields on unbind. The constructor must run before unbind, and unbind works only once: a
 * second call finds the target already null and throws.
 */
package com.ly.seventeen_shuoba;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.widget.NoTouchViewPager;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view has the wrong type, so
    // the activity never gets a null or wrongly typed field from here.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoTouchViewPager.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", PageNavigationView.class);
    target.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mTvMs = Utils.findRequiredViewAsType(source, R.id.tv_ms, "field 'mTvMs'", TextView.class);
    // The shadow view is stored as a plain View, so no type check is made.
    target.mViewShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'mViewShadow'");
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind call fails at the null check
    // above.
    this.target = null;

    target.mViewPager = null;
    target.mTab = null;
    target.mTvHead = null;
    target.mRlHead = null;
    target.mTvMs = null;
    target.mViewShadow = null;
  }
}
