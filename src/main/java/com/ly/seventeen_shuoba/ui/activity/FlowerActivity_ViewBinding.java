/*
 * Binds the flower-summary screen's header, three count labels and list into FlowerActivity's
 * fields, and clears them on unbind. Construction assigns each field from the source view by id.
 * Unbind can run once, after which the activity holds none of these views.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class FlowerActivity_ViewBinding implements Unbinder {
  private FlowerActivity target;

  public FlowerActivity_ViewBinding(FlowerActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw an exception naming the
    // field, so the layout must define all seven ids.
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", ImageView.class);
    target.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mTvFlowerCount = Utils.findRequiredViewAsType(source, R.id.tv_flowerCount, "field 'mTvFlowerCount'", TextView.class);
    target.mTvGetFlowerCount = Utils.findRequiredViewAsType(source, R.id.tv_getFlowerCount, "field 'mTvGetFlowerCount'", TextView.class);
    target.mTvGiveFlowerCount = Utils.findRequiredViewAsType(source, R.id.tv_giveFlowerCount, "field 'mTvGiveFlowerCount'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FlowerActivity target = this.target;
    // The target is nulled below, so a repeated unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvHead = null;
    target.mRlHead = null;
    target.mTvFlowerCount = null;
    target.mTvGetFlowerCount = null;
    target.mTvGiveFlowerCount = null;
    target.mRecycler = null;
  }
}
