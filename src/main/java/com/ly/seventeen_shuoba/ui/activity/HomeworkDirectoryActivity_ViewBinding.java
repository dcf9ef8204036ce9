/*
 * Assigns HomeworkDirectoryActivity's four view fields from the inflated view, and routes clicks
 * on the back icon and the start text to onViewClicked. The two clickable views are kept so unbind
 * can clear their listeners after nulling the fields. unbind throws if called a second time.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class HomeworkDirectoryActivity_ViewBinding implements Unbinder {
  private HomeworkDirectoryActivity target;

  private View view2131296788;

  private View view2131298725;

  public HomeworkDirectoryActivity_ViewBinding(final HomeworkDirectoryActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView finds and type-checks the view while keeping the plain
    // View for the listener and the field below.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in one call; a missing id or wrong
    // type throws here during binding.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'mRvLayout'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onViewClicked'");
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    view2131298725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeworkDirectoryActivity target = this.target;
    // A second unbind fails at once instead of nulling fields on an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are null from here on, so its code must not use them after
    // unbind.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRvLayout = null;
    target.mTvStart = null;

    // Detaching the listeners releases the anonymous classes that captured target, so the views no
    // longer hold the activity.
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131298725.setOnClickListener(null);
    view2131298725 = null;
  }
}
