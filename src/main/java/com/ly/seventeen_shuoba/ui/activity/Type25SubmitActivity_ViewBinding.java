/*
 * Binds Type25SubmitActivity's views by id and routes clicks on the back and submit views to its
 * onViewClicked, then undoes all of it in unbind. The constructor looks up each required view,
 * which fails if the view is absent, and assigns it to the activity field. It also keeps the two
 * clickable views so that unbind can detach their listeners. unbind may run only once; a second
 * call throws because target is already null.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class Type25SubmitActivity_ViewBinding implements Unbinder {
  private Type25SubmitActivity target;

  /**
   * The clickable views are held here so that unbind can clear their listeners after the
   * activity's fields are nulled.
   */
  private View ivBackView;

  private View submitView;

  public Type25SubmitActivity_ViewBinding(final Type25SubmitActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores rapid repeated clicks and forwards the view itself, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'mRvTopic'", RecyclerView.class);
    target.mRvAnswer = Utils.findRequiredViewAsType(source, R.id.rv_answer, "field 'mRvAnswer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'mLlSubmit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Type25SubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mRvTopic = null;
    target.mRvAnswer = null;
    target.mTvSubmit = null;
    target.mLlSubmit = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
