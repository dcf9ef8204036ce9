/*
 * Connects the views of a WrongHomeActivity layout to its fields and click handler, and later
 * undoes that. The constructor looks each id up under the given root view and fails if one is
 * missing. The three clickable views are also kept here so unbind can detach their listeners.
 * unbind clears the activity's fields and may be called only once.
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
import com.github.mikephil.charting.charts.RadarChart;
import com.ly.seventeen_shuoba.R;

public class WrongHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private WrongHomeActivity target;

  /**
   * Kept only so unbind can remove this view's click listener after the activity's fields are
   * cleared.
   */
  private View backView;

  private View startView;

  private View changeView;

  public WrongHomeActivity_ViewBinding(final WrongHomeActivity target, View source) {
    this.target = target;

    View view;
    // The text argument names the field and method for the error raised when the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // A debouncing listener drops a tap that closely follows another, then forwards the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mTvWrongCount = Utils.findRequiredViewAsType(source, R.id.tv_wrong_count, "field 'mTvWrongCount'", TextView.class);
    target.mTvRightCount = Utils.findRequiredViewAsType(source, R.id.tv_right_count, "field 'mTvRightCount'", TextView.class);
    target.radar = Utils.findRequiredViewAsType(source, R.id.radar, "field 'radar'", RadarChart.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // Same pattern as the back view: bind, keep the reference for unbind, and route taps to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onViewClicked'");
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'mTvChange' and method 'onViewClicked'");
    target.mTvChange = Utils.castView(view, R.id.tv_change, "field 'mTvChange'", TextView.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mView2 = Utils.findRequiredViewAsType(source, R.id.view_2, "field 'mView2'", TextView.class);
    target.mView1 = Utils.findRequiredViewAsType(source, R.id.view_1, "field 'mView1'", TextView.class);
    target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mTvSubject'", TextView.class);
    target.mView3 = Utils.findRequiredViewAsType(source, R.id.view_3, "field 'mView3'", RelativeLayout.class);
    // Bound as a plain View, so no type cast is checked for this id.
    target.mView4 = Utils.findRequiredView(source, R.id.view_4, "field 'mView4'");
  }

  @Override
  public void unbind() {
    WrongHomeActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mRlHead = null;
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

    // Detaching the listeners drops their reference to the activity, which each anonymous listener
    // holds through target.
    backView.setOnClickListener(null);
    backView = null;
    startView.setOnClickListener(null);
    startView = null;
    changeView.setOnClickListener(null);
    changeView = null;
  }
}
