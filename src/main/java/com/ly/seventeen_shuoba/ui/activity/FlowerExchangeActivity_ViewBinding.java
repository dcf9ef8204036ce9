/*
 * Wires FlowerExchangeActivity to its layout. It assigns the list, back button, content label and
 * title bar, and routes clicks on the back button and content label to the activity's
 * onViewClicked. The two clicked views are also kept here, so unbind can remove their listeners as
 * well as null the activity's fields.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class FlowerExchangeActivity_ViewBinding implements Unbinder {
  private FlowerExchangeActivity target;

  private View viewFlowerTvBack;

  private View viewFlowerTvContent;

  public FlowerExchangeActivity_ViewBinding(final FlowerExchangeActivity target, View source) {
    this.target = target;

    View view;
    target.mFlowerRvLayout = Utils.findRequiredViewAsType(source, R.id.flower_rv_layout, "field 'mFlowerRvLayout'", RecyclerView.class);
    // findRequiredView followed by castView lets the same view both fill the field and receive the
    // listener. The description string names both uses in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.flower_tv_back, "field 'mFlowerTvBack' and method 'onViewClicked'");
    target.mFlowerTvBack = Utils.castView(view, R.id.flower_tv_back, "field 'mFlowerTvBack'", ImageView.class);
    viewFlowerTvBack = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.flower_tv_content, "field 'mFlowerTvContent' and method 'onViewClicked'");
    target.mFlowerTvContent = Utils.castView(view, R.id.flower_tv_content, "field 'mFlowerTvContent'", TextView.class);
    viewFlowerTvContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFlowerRlLayout = Utils.findRequiredViewAsType(source, R.id.flower_rl_layout, "field 'mFlowerRlLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FlowerExchangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowerRvLayout = null;
    target.mFlowerTvBack = null;
    target.mFlowerTvContent = null;
    target.mFlowerRlLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the unbound activity.
    viewFlowerTvBack.setOnClickListener(null);
    viewFlowerTvBack = null;
    viewFlowerTvContent.setOnClickListener(null);
    viewFlowerTvContent = null;
  }
}
