/*
 * Binds SmallClickChoiceFragment's option RecyclerView and submit LinearLayout from the inflated
 * view, throwing if either is missing or of the wrong type, and sends debounced submit clicks to
 * the fragment's onViewClicked. unbind clears both fields and removes the submit listener.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class SmallClickChoiceFragment_ViewBinding implements Unbinder {
  private SmallClickChoiceFragment target;

  private View submitView;

  public SmallClickChoiceFragment_ViewBinding(final SmallClickChoiceFragment target, View source) {
    this.target = target;

    View view;
    target.mRvOptions = Utils.findRequiredViewAsType(source, R.id.rv_options, "field 'mRvOptions'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", LinearLayout.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmallClickChoiceFragment target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvOptions = null;
    target.mBtnSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
