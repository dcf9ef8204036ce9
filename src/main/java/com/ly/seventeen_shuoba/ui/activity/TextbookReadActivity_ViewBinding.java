package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qiyukf.unicorn.R;

/**
 * Seven click targets all route to onViewClicked(View), which receives the clicked view. The
 * handler must tell them apart by view id.
 */
public class TextbookReadActivity_ViewBinding implements Unbinder {
  private TextbookReadActivity target;

  private View currentUnitView;

  private View prevUnitView;

  private View nextUnitView;

  private View multiPracticeView;

  private View navBackView;

  private View secondaryActionView;

  private View tertiaryActionView;

  public TextbookReadActivity_ViewBinding(final TextbookReadActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, 2131298803, "field 'mTvTitle'", TextView.class);
    // Each clickable field keeps its raw view in a separate member, so unbind can still remove the
    // listener after nulling the typed field.
    view = Utils.findRequiredView(source, 2131298289, "field 'mTvCurrentUnit' and method 'onViewClicked'");
    target.mTvCurrentUnit = Utils.castView(view, 2131298289, "field 'mTvCurrentUnit'", TextView.class);
    currentUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131298611, "field 'mTvPrevUnit' and method 'onViewClicked'");
    target.mTvPrevUnit = Utils.castView(view, 2131298611, "field 'mTvPrevUnit'", TextView.class);
    prevUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131298533, "field 'mTvNextUnit' and method 'onViewClicked'");
    target.mTvNextUnit = Utils.castView(view, 2131298533, "field 'mTvNextUnit'", TextView.class);
    nextUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvTabMain = Utils.findRequiredViewAsType(source, 2131297948, "field 'mRvTabMain'", RecyclerView.class);
    target.mRvTabCategories = Utils.findRequiredViewAsType(source, 2131297947, "field 'mRvTabCategories'", RecyclerView.class);
    target.mRvTabViewingModules = Utils.findRequiredViewAsType(source, 2131297950, "field 'mRvTabViewingModules'", RecyclerView.class);
    // The divider is bound as a plain View with no type cast.
    target.mVViewingModulesDivider = Utils.findRequiredView(source, 2131298935, "field 'mVViewingModulesDivider'");
    target.mRvTabSubcategories = Utils.findRequiredViewAsType(source, 2131297949, "field 'mRvTabSubcategories'", RecyclerView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, 2131297871, "field 'mRvContent'", RecyclerView.class);
    // This id comes from com.qiyukf.unicorn.R, not from a numeric literal like the other ids.
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mTvSelectedCount = Utils.findRequiredViewAsType(source, 2131298695, "field 'mTvSelectedCount'", TextView.class);
    view = Utils.findRequiredView(source, 2131298508, "field 'mTvMultiPractice' and method 'onViewClicked'");
    target.mTvMultiPractice = Utils.castView(view, 2131298508, "field 'mTvMultiPractice'", TextView.class);
    multiPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, 2131297135, "field 'mLlBottom'", LinearLayout.class);
    // The last three views have no fields; only their listeners are bound. The saved references
    // are the only way unbind can reach them.
    view = Utils.findRequiredView(source, 2131296788, "method 'onViewClicked'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131298763, "method 'onViewClicked'");
    secondaryActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131298248, "method 'onViewClicked'");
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
    // unbind works once; a second call throws because target has already been cleared.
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

    // Each of the seven saved views has its listener cleared and is then nulled.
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
