/*
 * Binds ServiceActivity's three views by id from the given root and routes clicks on the back
 * image to onViewClicked. unbind later nulls those fields and removes the listener, and a second
 * call throws.
 */
package com.ly.seventeen_shuoba.ui.activity;


import com.ly.seventeen_shuoba.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity activity;

  private View tvBackView;

  public ServiceActivity_ViewBinding(ServiceActivity activity, View source) {
    this.activity = activity;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    activity.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", ImageView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument handler, so the clicked view is not passed on.
        activity.onViewClicked();
      }
    });
    activity.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
    activity.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ServiceActivity target = activity;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    target.mTvBack = null;
    target.mTvHead = null;
    target.mRlHead = null;

    // The listener still holds the activity through the captured constructor argument, so it is
    // detached here rather than relying on the nulled field.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
