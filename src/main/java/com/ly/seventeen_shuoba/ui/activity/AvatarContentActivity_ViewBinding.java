/*
 * Binds the back icon and the avatar list of AvatarContentActivity, and sends back-icon clicks to
 * onViewClicked(), which takes no arguments.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class AvatarContentActivity_ViewBinding implements Unbinder {
  private AvatarContentActivity target;

  private View avatarTvBackView;

  public AvatarContentActivity_ViewBinding(final AvatarContentActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing avatar_tv_back, or one that is not an ImageView, throws at bind
    // time.
    view = Utils.findRequiredView(source, R.id.avatar_tv_back, "field 'mAvatarTvBack' and method 'onViewClicked'");
    target.mAvatarTvBack = Utils.castView(view, R.id.avatar_tv_back, "field 'mAvatarTvBack'", ImageView.class);
    avatarTvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mAvatarRvLayout = Utils.findRequiredViewAsType(source, R.id.avatar_rv_layout, "field 'mAvatarRvLayout'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AvatarContentActivity target = this.target;
    // A second unbind throws. The stored back view is needed because its listener is removed after
    // the target field has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarTvBack = null;
    target.mAvatarRvLayout = null;

    avatarTvBackView.setOnClickListener(null);
    avatarTvBackView = null;
  }
}
