/*
 * Butter Knife binding for TextbookReadActivity. The constructor assigns fourteen view fields by
 * id and attaches debounced listeners to seven clickable views. All seven call the same
 * onViewClicked(View) with the clicked view, so the activity tells them apart by that view.
 * iv_back, tv_switch and tv_clear have no activity field and are bound only for clicks. unbind
 * sets the fields to null, then detaches the seven listeners through the views kept here.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qiyukf.unicorn.R;

public class TextbookReadActivity_ViewBinding implements Unbinder {
  private TextbookReadActivity target;

  /**
   * These private fields keep every clickable view so unbind can detach its listener, including
   * the three that the activity has no field for.
   */
  private View currentUnitView;

  private View prevUnitView;

  private View nextUnitView;

  private View multiPracticeView;

  private View navBackView;

  private View secondaryActionView;

  private View tertiaryActionView;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here with the quoted
   * field or method description instead of leaving a null field.
   */
  public TextbookReadActivity_ViewBinding(final TextbookReadActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.ly.seventeen_shuoba.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.ly.seventeen_shuoba.R.id.tv_current_unit, "field 'mTvCurrentUnit' and method 'onViewClicked'");
    target.mTvCurrentUnit = Utils.castView(view, com.ly.seventeen_shuoba.R.id.tv_current_unit, "field 'mTvCurrentUnit'", TextView.class);
    currentUnitView = view;
    // The debounced listener ignores further clicks on any debounced view until its re-enable post
    // runs on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ly.seventeen_shuoba.R.id.tv_prev_unit, "field 'mTvPrevUnit' and method 'onViewClicked'");
    target.mTvPrevUnit = Utils.castView(view, com.ly.seventeen_shuoba.R.id.tv_prev_unit, "field 'mTvPrevUnit'", TextView.class);
    prevUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ly.seventeen_shuoba.R.id.tv_next_unit, "field 'mTvNextUnit' and method 'onViewClicked'");
    target.mTvNextUnit = Utils.castView(view, com.ly.seventeen_shuoba.R.id.tv_next_unit, "field 'mTvNextUnit'", TextView.class);
    nextUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvTabMain = Utils.findRequiredViewAsType(source, com.ly.seventeen_shuoba.R.id.rv_tab_main, "field 'mRvTabMain'", RecyclerView.class);
    target.mRvTabCategories = Utils.findRequiredViewAsType(source, com.ly.seventeen_shuoba.R.id.rv_tab_categories, "field 'mRvTabCategories'", RecyclerView.class);
    target.mRvTabViewingModules = Utils.findRequiredViewAsType(source, com.ly.seventeen_shuoba.R.id.rv_tab_viewing_modules, "field 'mRvTabViewingModules'", RecyclerView.class);
    // The divider is kept as a plain View, so no cast is made.
    target.mVViewingModulesDivider = Utils.findRequiredView(source, com.ly.seventeen_shuoba.R.id.v_viewing_modules_divider, "field 'mVViewingModulesDivider'");
    target.mRvTabSubcategories = Utils.findRequiredViewAsType(source, com.ly.seventeen_shuoba.R.id.rv_tab_subcategories, "field 'mRvTabSubcategories'", RecyclerView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, com.ly.seventeen_shuoba.R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    // This id is taken from the imported R class, while every other id here is written with the
    // app package's R.
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mTvSelectedCount = Utils.findRequiredViewAsType(source, com.ly.seventeen_shuoba.R.id.tv_selected_count, "field 'mTvSelectedCount'", TextView.class);
    view = Utils.findRequiredView(source, com.ly.seventeen_shuoba.R.id.tv_multi_practice, "field 'mTvMultiPractice' and method 'onViewClicked'");
    target.mTvMultiPractice = Utils.castView(view, com.ly.seventeen_shuoba.R.id.tv_multi_practice, "field 'mTvMultiPractice'", TextView.class);
    multiPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, com.ly.seventeen_shuoba.R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    // Bound only for its click: the description names just the method, and no activity field is
    // assigned.
    view = Utils.findRequiredView(source, com.ly.seventeen_shuoba.R.id.iv_back, "method 'onViewClicked'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ly.seventeen_shuoba.R.id.tv_switch, "method 'onViewClicked'");
    secondaryActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ly.seventeen_shuoba.R.id.tv_clear, "method 'onViewClicked'");
    tertiaryActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TextbookReadActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvCurrentUnit = null;
    target.mTvPrevUnit = null;
    target.mTvNextUnit = null;
    target.mRvTabMain = null;
    target.mRvTabCategories = null;
    target.mRvTabViewingModules = null;
    target.mVViewingModulesDivider = null;
    target.mRvTabSubcategories = null;
    target.mRvContent = null;
    target.mTvEmpty = null;
    target.mTvSelectedCount = null;
    target.mTvMultiPractice = null;
    target.mLlBottom = null;

    // Removing each listener drops its reference to the activity held by the bound views.
    currentUnitView.setOnClickListener(null);
    currentUnitView = null;
    prevUnitView.setOnClickListener(null);
    prevUnitView = null;
    nextUnitView.setOnClickListener(null);
    nextUnitView = null;
    multiPracticeView.setOnClickListener(null);
    multiPracticeView = null;
    navBackView.setOnClickListener(null);
    navBackView = null;
    secondaryActionView.setOnClickListener(null);
    secondaryActionView = null;
    tertiaryActionView.setOnClickListener(null);
    tertiaryActionView = null;
  }
}
