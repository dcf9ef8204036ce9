/*
 * Connects a WrongLeftFragment to its inflated layout. The constructor looks up each bound view by
 * id, throwing if a required view is missing or of the wrong type, and wires tv_start and
 * tv_change to onViewClicked through debouncing click listeners. unbind reverses this by nulling
 * the fragment's view fields and detaching the two click listeners, and it works only once.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.mikephil.charting.charts.RadarChart;
import com.ly.seventeen_shuoba.R;

public class WrongLeftFragment_ViewBinding implements Unbinder {
  private WrongLeftFragment target;

  /**
   * Keeps the tv_start view so unbind can remove its click listener.
   */
  private View view2131298725;

  /**
   * Keeps the tv_change view so unbind can remove its click listener.
   */
  private View view2131298229;

  public WrongLeftFragment_ViewBinding(final WrongLeftFragment target, View source) {
    this.target = target;

    View view;
    target.mTvWrongCount = Utils.findRequiredViewAsType(source, R.id.tv_wrong_count, "field 'mTvWrongCount'", TextView.class);
    target.mTvRightCount = Utils.findRequiredViewAsType(source, R.id.tv_right_count, "field 'mTvRightCount'", TextView.class);
    target.radar = Utils.findRequiredViewAsType(source, R.id.radar, "field 'radar'", RadarChart.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onViewClicked'");
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    view2131298725 = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not start
    // NewWrongListActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'mTvChange' and method 'onViewClicked'");
    target.mTvChange = Utils.castView(view, R.id.tv_change, "field 'mTvChange'", TextView.class);
    view2131298229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mView2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'mView2'", TextView.class);
    target.mView1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'mView1'", TextView.class);
    target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mTvSubject'", TextView.class);
    target.mView3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'mView3'", RelativeLayout.class);
    // mView4 is a plain View, so it is looked up without a type cast.
    target.mView4 = Utils.findRequiredView(source, R.id.view4, "field 'mView4'");
  }

  @Override
  public void unbind() {
    WrongLeftFragment target = this.target;
    // A second unbind call throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWrongCount = null;
    target.mTvRightCount = null;
    target.radar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvStart = null;
    target.mTvTitle = null;
    target.mTvChange = null;
    target.mView2 = null;
    target.mView1 = null;
    target.mTvSubject = null;
    target.mView3 = null;
    target.mView4 = null;

    view2131298725.setOnClickListener(null);
    view2131298725 = null;
    view2131298229.setOnClickListener(null);
    view2131298229 = null;
  }
}
