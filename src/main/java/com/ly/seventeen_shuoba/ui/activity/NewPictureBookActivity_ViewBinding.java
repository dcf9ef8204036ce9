/*
 * Connects NewPictureBookActivity's back button, header, list and unbound-teacher panel to its
 * fields by id. Only the back button gets a listener, which calls the no-argument onViewClicked().
 * unbind() clears the four fields and removes that listener, and throws if it is called twice.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class NewPictureBookActivity_ViewBinding implements Unbinder {
  private NewPictureBookActivity target;

  /**
   * Kept only so unbind() can remove the back button's listener.
   */
  private View viewPictureTvBack;

  public NewPictureBookActivity_ViewBinding(final NewPictureBookActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.picture_tv_back, "field 'mPictureTvBack' and method 'onViewClicked'");
    target.mPictureTvBack = Utils.castView(view, R.id.picture_tv_back, "field 'mPictureTvBack'", ImageView.class);
    viewPictureTvBack = view;
    // The activity's onViewClicked takes no View, so the clicked view is not forwarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mPictureRlHead = Utils.findRequiredViewAsType(source, R.id.picture_rl_head, "field 'mPictureRlHead'", RelativeLayout.class);
    target.mPictureRvLayout = Utils.findRequiredViewAsType(source, R.id.picture_rv_layout, "field 'mPictureRvLayout'", RecyclerView.class);
    // The unbound panel is found as a required LinearLayout, so the activity can set its
    // visibility and its click listener in every state.
    target.mLlUnbindTeacher = Utils.findRequiredViewAsType(source, R.id.ll_unbind_teacher, "field 'mLlUnbindTeacher'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewPictureBookActivity target = this.target;
    // The target is cleared before the fields, so a repeat call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPictureTvBack = null;
    target.mPictureRlHead = null;
    target.mPictureRvLayout = null;
    target.mLlUnbindTeacher = null;

    viewPictureTvBack.setOnClickListener(null);
    viewPictureTvBack = null;
  }
}
