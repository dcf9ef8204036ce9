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
  private BindTeacherActivity target;

  private View btnUnbindView;

  private View btnBindView;

  public BindTeacherActivity_ViewBinding(final BindTeacherActivity target, View source) {
    this.target = target;

    View view;
    target.mIvBack = Utils.c(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvHead = Utils.c(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
    target.mRlHead = Utils.c(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mTvSchoolname = Utils.c(source, R.id.tv_schoolname, "field 'mTvSchoolname'", TextView.class);
    target.mTvTeachername = Utils.c(source, R.id.tv_teachername, "field 'mTvTeachername'", TextView.class);
    target.mTvGrade = Utils.c(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvGradename = Utils.c(source, R.id.tv_gradename, "field 'mTvGradename'", TextView.class);
    target.mRecycler = Utils.c(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_unbind, "field 'mBtnUnbind' and method 'onViewClicked'");
    target.mBtnUnbind = Utils.a(view, R.id.btn_unbind, "field 'mBtnUnbind'", Button.class);
    btnUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'mBtnBind' and method 'onViewClicked'");
    target.mBtnBind = Utils.a(view, R.id.btn_bind, "field 'mBtnBind'", Button.class);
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

    btnUnbindView.setOnClickListener(null);
    btnUnbindView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
  }
}
