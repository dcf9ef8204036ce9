/*
 * Binds the four text views of NewDiyCommitDialogFragment from the inflated layout. Taps on the
 * cancel and sure buttons go to the fragment's onViewClicked(View), which receives the clicked
 * view so it can switch on its id. The fields stay null until this constructor has run. unbind
 * clears them and removes both listeners, and it may run only once.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class NewDiyCommitDialogFragment_ViewBinding implements Unbinder {
  private NewDiyCommitDialogFragment target;

  private View viewTvCancel;

  private View viewTvSure;

  public NewDiyCommitDialogFragment_ViewBinding(final NewDiyCommitDialogFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not a
    // TextView; the quoted string names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, com.qiyukf.unicorn.R.id.content, "field 'mContent'", TextView.class);
    // A single local is reused for both clickable views, and each view is also kept in its own
    // field so unbind can reach it.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v on lets the single shared handler tell cancel from sure by id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewDiyCommitDialogFragment target = this.target;
    // target doubles as the bound flag, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;
    target.mTvCancel = null;
    target.mTvSure = null;

    // Removing the listeners drops the anonymous classes, which capture the fragment, from the
    // retained views.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
