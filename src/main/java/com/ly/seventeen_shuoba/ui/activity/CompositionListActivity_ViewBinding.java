/*
 * Binds the header, semester label, list and refresh views of CompositionListActivity from the
 * root view, and wires the back icon and the semester label to onViewClicked. The two clickable
 * views are kept in fields, so unbind can remove their listeners after clearing the activity
 * fields; a second unbind throws IllegalStateException.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class CompositionListActivity_ViewBinding implements Unbinder {
  private CompositionListActivity target;

  private View viewIvBack;

  private View viewTvSemester;

  public CompositionListActivity_ViewBinding(final CompositionListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time when the id is absent, and castView checks the type
    // before the field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener passes the click to the activity, whose switch on view id decides
    // between closing and opening the picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_semester, "field 'mTvSemester' and method 'onViewClicked'");
    target.mTvSemester = Utils.castView(view, R.id.tv_semester, "field 'mTvSemester'", TextView.class);
    viewTvSemester = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'mRvLayout'", RecyclerView.class);
    target.mSrlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'mSrlLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CompositionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mRlHead = null;
    target.mTvSemester = null;
    target.mRvLayout = null;
    target.mSrlLayout = null;

    // Removing the listeners means the views no longer hold the click handlers that point back to
    // the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSemester.setOnClickListener(null);
    viewTvSemester = null;
  }
}
