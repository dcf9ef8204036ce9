/*
 * Looks up five views of the automatic exam screen, checks their types and stores them on an
 * ExamAutoActivity. unbind() clears those fields again and throws if it is called a second time.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.NoTouchViewPager;

public class ExamAutoActivity_ViewBinding implements Unbinder {
  private ExamAutoActivity target;

  /**
   * A missing id or a view of the wrong class fails here with an IllegalStateException naming the
   * field.
   */
  public ExamAutoActivity_ViewBinding(ExamAutoActivity target, View source) {
    this.target = target;

    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", NoTouchViewPager.class);
    target.mllBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mllBottom'", LinearLayout.class);
    target.mIvPing = Utils.findRequiredViewAsType(source, R.id.iv_ping, "field 'mIvPing'", ImageView.class);
    target.mTvMs = Utils.findRequiredViewAsType(source, R.id.tv_ms, "field 'mTvMs'", TextView.class);
    target.mTvNonet = Utils.findRequiredViewAsType(source, R.id.tv_nonet, "field 'mTvNonet'", TextView.class);
  }

  /**
   * this.target is nulled first, so a repeated call hits the null check and throws.
   */
  @Override
  public void unbind() {
    ExamAutoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.mllBottom = null;
    target.mIvPing = null;
    target.mTvMs = null;
    target.mTvNonet = null;
  }
}
