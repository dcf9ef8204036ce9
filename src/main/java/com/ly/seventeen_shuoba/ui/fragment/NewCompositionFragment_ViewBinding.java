/*
 * Wires NewCompositionFragment to its layout. The constructor looks up each annotated view in the
 * inflated source view, casts it to the field's type and stores it on the fragment. It also hooks
 * the seven clickable views to onViewClicked. Those clickable views are kept in this object's own
 * fields so that unbind can later strip their listeners. unbind may be called at most once; it
 * clears every view field on the fragment and drops the reference to it.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class NewCompositionFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private NewCompositionFragment target;

  /**
   * Kept apart from the fragment's fields because unbind nulls those first and still needs these
   * views to remove their listeners.
   */
  private View viewRlOne;

  private View viewRlTwo;

  private View viewRlThree;

  private View viewRlLeft;

  private View viewRlRight;

  /**
   * rl_personal_center and rl_online_service have no field on the fragment, so these holders are
   * the only references to them.
   */
  private View viewPersonalCenter;

  private View viewOnlineService;

  public NewCompositionFragment_ViewBinding(final NewCompositionFragment target, View source) {
    this.target = target;

    // A required lookup throws with a message naming the field when the view is missing or has
    // another type, so a layout mismatch shows up at bind time instead of as a later null.
    target.mIvPersonalUser = Utils.findRequiredViewAsType(source, R.id.iv_personal_user, "field 'mIvPersonalUser'", ImageView.class);
    target.mIvPersonalVip = Utils.findRequiredViewAsType(source, R.id.iv_personal_vip, "field 'mIvPersonalVip'", ImageView.class);
    target.mTvPersonalStudent = Utils.findRequiredViewAsType(source, R.id.tv_personal_student, "field 'mTvPersonalStudent'", TextView.class);
    target.mTvPersonalSchool = Utils.findRequiredViewAsType(source, R.id.tv_personal_school, "field 'mTvPersonalSchool'", TextView.class);
    target.mTvPersonalVip = Utils.findRequiredViewAsType(source, R.id.tv_personal_vip, "field 'mTvPersonalVip'", TextView.class);
    // rl_vip is bound as a field only; its click listener is set in the fragment's initView.
    target.mRlVip = Utils.findRequiredViewAsType(source, R.id.rl_vip, "field 'mRlVip'", RelativeLayout.class);
    target.mView1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'mView1'", TextView.class);
    target.mView2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'mView2'", TextView.class);
    View view;
    // Lookup and cast are split so the same View can both fill mRlOne and carry the click
    // listener; the description string covers both uses for the error message.
    view = Utils.findRequiredView(source, R.id.rl_one, "field 'mRlOne' and method 'onViewClicked'");
    target.mRlOne = Utils.castView(view, R.id.rl_one, "field 'mRlOne'", RelativeLayout.class);
    viewRlOne = view;
    // DebouncingOnClickListener forwards a click through doClick while dropping rapid repeats.
    // Every handler here calls the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mView4 = Utils.findRequiredViewAsType(source, R.id.view4, "field 'mView4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_two, "field 'mRlTwo' and method 'onViewClicked'");
    target.mRlTwo = Utils.castView(view, R.id.rl_two, "field 'mRlTwo'", RelativeLayout.class);
    viewRlTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mView6 = Utils.findRequiredViewAsType(source, R.id.view6, "field 'mView6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_three, "field 'mRlThree' and method 'onViewClicked'");
    target.mRlThree = Utils.castView(view, R.id.rl_three, "field 'mRlThree'", RelativeLayout.class);
    viewRlThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mView8 = Utils.findRequiredViewAsType(source, R.id.view8, "field 'mView8'", LinearLayout.class);
    target.mView9 = Utils.findRequiredViewAsType(source, R.id.view9, "field 'mView9'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'mRlLeft' and method 'onViewClicked'");
    target.mRlLeft = Utils.castView(view, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
    viewRlLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mView10 = Utils.findRequiredViewAsType(source, R.id.view10, "field 'mView10'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'mRlRight' and method 'onViewClicked'");
    target.mRlRight = Utils.castView(view, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    viewRlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click, with no fragment field.
    view = Utils.findRequiredView(source, R.id.rl_personal_center, "method 'onViewClicked'");
    viewPersonalCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_online_service, "method 'onViewClicked'");
    viewOnlineService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewCompositionFragment target = this.target;
    // A second unbind throws instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the object reads as unbound from this point on.
    this.target = null;

    target.mIvPersonalUser = null;
    target.mIvPersonalVip = null;
    target.mTvPersonalStudent = null;
    target.mTvPersonalSchool = null;
    target.mTvPersonalVip = null;
    target.mRlVip = null;
    target.mView1 = null;
    target.mView2 = null;
    target.mRlOne = null;
    target.mView4 = null;
    target.mRlTwo = null;
    target.mView6 = null;
    target.mRlThree = null;
    target.mView8 = null;
    target.mView9 = null;
    target.mRlLeft = null;
    target.mView10 = null;
    target.mRlRight = null;

    // Removing the listeners stops the views holding handlers that reference the fragment.
    viewRlOne.setOnClickListener(null);
    viewRlOne = null;
    viewRlTwo.setOnClickListener(null);
    viewRlTwo = null;
    viewRlThree.setOnClickListener(null);
    viewRlThree = null;
    viewRlLeft.setOnClickListener(null);
    viewRlLeft = null;
    viewRlRight.setOnClickListener(null);
    viewRlRight = null;
    viewPersonalCenter.setOnClickListener(null);
    viewPersonalCenter = null;
    viewOnlineService.setOnClickListener(null);
    viewOnlineService = null;
  }
}
