/*
 * Connects the @BindView fields of FlowerRankActivity to views found by id under the given root,
 * and clears them again on unbind. Fields that initView fills through findViewById are not touched
 * here.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class FlowerRankActivity_ViewBinding implements Unbinder {
  private FlowerRankActivity target;

  /**
   * Each lookup throws if the id is missing or has another view type, so the layout must contain
   * all nine ids.
   */
  public FlowerRankActivity_ViewBinding(FlowerRankActivity target, View source) {
    this.target = target;

    target.mLlStudentList = Utils.findRequiredViewAsType(source, R.id.ll_student_list, "field 'mLlStudentList'", LinearLayout.class);
    target.mLlUnbindTeacher = Utils.findRequiredViewAsType(source, R.id.ll_unbind_teacher, "field 'mLlUnbindTeacher'", LinearLayout.class);
    target.mLlEnter = Utils.findRequiredViewAsType(source, R.id.ll_enter, "field 'mLlEnter'", LinearLayout.class);
    target.mIvFirstFrame = Utils.findRequiredViewAsType(source, R.id.iv_first_frame, "field 'mIvFirstFrame'", ImageView.class);
    target.mIvSecondFrame = Utils.findRequiredViewAsType(source, R.id.iv_second_frame, "field 'mIvSecondFrame'", ImageView.class);
    target.mIvThirdFrame = Utils.findRequiredViewAsType(source, R.id.iv_third_frame, "field 'mIvThirdFrame'", ImageView.class);
    target.mSvLayout = Utils.findRequiredViewAsType(source, R.id.sv_layout, "field 'mSvLayout'", NestedScrollView.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    // mViews only has to be a View, so no type check is made for it.
    target.mViews = Utils.findRequiredView(source, R.id.views, "field 'mViews'");
  }

  @Override
  public void unbind() {
    FlowerRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStudentList = null;
    target.mLlUnbindTeacher = null;
    target.mLlEnter = null;
    target.mIvFirstFrame = null;
    target.mIvSecondFrame = null;
    target.mIvThirdFrame = null;
    target.mSvLayout = null;
    target.mRlHead = null;
    target.mViews = null;
  }
}
