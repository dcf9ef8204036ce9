/*
 * Binds the six TextViews of CompositionFragment's layout to its fields and sends clicks on the
 * semester label and the detail link to its onViewClicked. It is built with the fragment and its
 * root view. unbind nulls the fields, detaches both listeners and throws if called again.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class CompositionFragment_ViewBinding implements Unbinder {
  private CompositionFragment target;

  private View semesterView;

  private View detailView;

  public CompositionFragment_ViewBinding(final CompositionFragment target, View source) {
    this.target = target;

    View view;
    // If tv_semester is missing from the layout this lookup throws, with the description naming
    // both the field and the handler.
    view = Utils.findRequiredView(source, R.id.tv_semester, "field 'mTvSemester' and method 'onViewClicked'");
    target.mTvSemester = Utils.castView(view, R.id.tv_semester, "field 'mTvSemester'", TextView.class);
    semesterView = view;
    // Clicks are debounced and forwarded with the tapped view, so onViewClicked can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'mTvQuestionCount'", TextView.class);
    target.mTvQuestionPercent = Utils.findRequiredViewAsType(source, R.id.tv_question_percent, "field 'mTvQuestionPercent'", TextView.class);
    target.mTvCompositionCount = Utils.findRequiredViewAsType(source, R.id.tv_composition_count, "field 'mTvCompositionCount'", TextView.class);
    target.mTvCompositionNum = Utils.findRequiredViewAsType(source, R.id.tv_composition_num, "field 'mTvCompositionNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail' and method 'onViewClicked'");
    target.mTvDetail = Utils.castView(view, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CompositionFragment target = this.target;
    // this.target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSemester = null;
    target.mTvQuestionCount = null;
    target.mTvQuestionPercent = null;
    target.mTvCompositionCount = null;
    target.mTvCompositionNum = null;
    target.mTvDetail = null;

    // semesterView and detailView are kept only so their listeners can be removed here.
    semesterView.setOnClickListener(null);
    semesterView = null;
    detailView.setOnClickListener(null);
    detailView = null;
  }
}
