/*
 * Connects BindTeacherActivity's view fields to the views of an inflated layout and sends clicks
 * on its unbind and bind buttons to the activity's onViewClicked. The constructor does every
 * lookup at once and keeps the two clickable views so that unbind can later detach their
 * listeners. Unbind may be called only once, and afterwards the activity's view fields are all
 * null.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class BindTeacherActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here means the bindings are already cleared.
   */
  private BindTeacherActivity target;

  private View btnUnbindView;

  private View btnBindView;

  public BindTeacherActivity_ViewBinding(final BindTeacherActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, so the same object can be
    // cast into the field and also kept for unbind.
    View view;
    // Each required lookup fails at once if source has no view with this id, or if the view is not
    // of the given class.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mTvSchoolname = Utils.findRequiredViewAsType(source, R.id.tv_schoolname, "field 'mTvSchoolname'", TextView.class);
    target.mTvTeachername = Utils.findRequiredViewAsType(source, R.id.tv_teachername, "field 'mTvTeachername'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvGradename = Utils.findRequiredViewAsType(source, R.id.tv_gradename, "field 'mTvGradename'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_unbind, "field 'mBtnUnbind' and method 'onViewClicked'");
    target.mBtnUnbind = Utils.castView(view, R.id.btn_unbind, "field 'mBtnUnbind'", Button.class);
    btnUnbindView = view;
    // Both buttons call the same onViewClicked, so the activity must tell them apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'mBtnBind' and method 'onViewClicked'");
    target.mBtnBind = Utils.castView(view, R.id.btn_bind, "field 'mBtnBind'", Button.class);
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindTeacherActivity target = this.target;
    // Rejects a second unbind, which would otherwise reach listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvHead = null;
    target.mRlHead = null;
    target.mTvSchoolname = null;
    target.mTvTeachername = null;
    target.mTvGrade = null;
    target.mTvGradename = null;
    target.mRecycler = null;
    target.mBtnUnbind = null;
    target.mBtnBind = null;

    // Detaching the listeners releases the anonymous listeners, each of which holds the activity.
    btnUnbindView.setOnClickListener(null);
    btnUnbindView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
  }
}
