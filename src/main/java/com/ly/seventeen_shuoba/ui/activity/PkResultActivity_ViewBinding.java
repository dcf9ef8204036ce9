/*
 * Attaches PkResultActivity's annotated fields to views found in the inflated layout and wires its
 * two buttons to onViewClicked. The constructor looks up every view by id and casts it to the
 * field's type. It keeps the two clickable views so unbind can detach their listeners and clear
 * every field again.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class PkResultActivity_ViewBinding implements Unbinder {
  private PkResultActivity target;

  /**
   * Kept only so unbind can remove the listener from the play-again button.
   */
  private View view2131296421;

  /**
   * Kept only so unbind can remove the listener from the return-home button.
   */
  private View view2131296432;

  /**
   * Every lookup is required: a missing id or a view of the wrong type makes the binding throw
   * here rather than leaving a null field.
   */
  public PkResultActivity_ViewBinding(final PkResultActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCalculatingLabel = Utils.findRequiredViewAsType(source, R.id.tv_calculating_label, "field 'mTvCalculatingLabel'", ImageView.class);
    target.mTvCalculatingTitle = Utils.findRequiredViewAsType(source, R.id.tv_calculating_title, "field 'mTvCalculatingTitle'", TextView.class);
    target.mIvLoadingCircle = Utils.findRequiredViewAsType(source, R.id.iv_loading_circle, "field 'mIvLoadingCircle'", RelativeLayout.class);
    target.mGroupCalculating = Utils.findRequiredViewAsType(source, R.id.group_calculating, "field 'mGroupCalculating'", Group.class);
    target.mIvResultIcon = Utils.findRequiredViewAsType(source, R.id.iv_result_icon, "field 'mIvResultIcon'", ImageView.class);
    target.mTvResultStatus = Utils.findRequiredViewAsType(source, R.id.tv_result_status, "field 'mTvResultStatus'", ImageView.class);
    target.mTvExamTitle = Utils.findRequiredViewAsType(source, R.id.tv_exam_title, "field 'mTvExamTitle'", TextView.class);
    target.mLlLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'mLlLevel'", LinearLayout.class);
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    target.mTvRpValue = Utils.findRequiredViewAsType(source, R.id.tv_rp_value, "field 'mTvRpValue'", TextView.class);
    target.mTvRpLabel = Utils.findRequiredViewAsType(source, R.id.tv_rp_label, "field 'mTvRpLabel'", TextView.class);
    target.mTvChangeValue = Utils.findRequiredViewAsType(source, R.id.tv_change_value, "field 'mTvChangeValue'", TextView.class);
    target.mTvChangeLabel = Utils.findRequiredViewAsType(source, R.id.tv_change_label, "field 'mTvChangeLabel'", TextView.class);
    target.mClResultCard = Utils.findRequiredViewAsType(source, R.id.cl_result_card, "field 'mClResultCard'", ConstraintLayout.class);
    // The button is fetched once as a plain View so the same instance can be cast for the field,
    // stored, and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_play_again, "field 'mBtnPlayAgain' and method 'onViewClicked'");
    target.mBtnPlayAgain = Utils.castView(view, R.id.btn_play_again, "field 'mBtnPlayAgain'", AppCompatButton.class);
    view2131296421 = view;
    // The debouncing listener ignores a further click until the main thread has handled the
    // previous one. Both buttons route to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return_home, "field 'mBtnReturnHome' and method 'onViewClicked'");
    target.mBtnReturnHome = Utils.castView(view, R.id.btn_return_home, "field 'mBtnReturnHome'", AppCompatButton.class);
    view2131296432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGroupResult = Utils.findRequiredViewAsType(source, R.id.group_result, "field 'mGroupResult'", Group.class);
    target.mIvRankIcon = Utils.findRequiredViewAsType(source, R.id.iv_rank_icon, "field 'mIvRankIcon'", ImageView.class);
    target.mTvRankName = Utils.findRequiredViewAsType(source, R.id.tv_rank_name, "field 'mTvRankName'", TextView.class);
  }

  /**
   * Must be called at most once. After it, the activity's bound fields are null and the buttons no
   * longer call back.
   */
  @Override
  public void unbind() {
    PkResultActivity target = this.target;
    // A second unbind fails fast because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCalculatingLabel = null;
    target.mTvCalculatingTitle = null;
    target.mIvLoadingCircle = null;
    target.mGroupCalculating = null;
    target.mIvResultIcon = null;
    target.mTvResultStatus = null;
    target.mTvExamTitle = null;
    target.mLlLevel = null;
    target.mViewDivider = null;
    target.mTvRpValue = null;
    target.mTvRpLabel = null;
    target.mTvChangeValue = null;
    target.mTvChangeLabel = null;
    target.mClResultCard = null;
    target.mBtnPlayAgain = null;
    target.mBtnReturnHome = null;
    target.mGroupResult = null;
    target.mIvRankIcon = null;
    target.mTvRankName = null;

    // Detaching listeners stops the anonymous listeners, which reference the activity, from
    // keeping it reachable through the views.
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
  }
}
