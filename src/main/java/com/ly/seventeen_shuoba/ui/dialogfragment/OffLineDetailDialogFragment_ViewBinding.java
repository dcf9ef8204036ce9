/*
 * Binds the four views of OffLineDetailDialogFragment and sends taps on the cancel button to the
 * fragment's no-argument onViewClicked. unbind clears the fields, removes the one listener and
 * throws on a repeat call.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class OffLineDetailDialogFragment_ViewBinding implements Unbinder {
  private OffLineDetailDialogFragment target;

  private View viewTvCancel;

  public OffLineDetailDialogFragment_ViewBinding(final OffLineDetailDialogFragment target,
      View source) {
    this.target = target;

    // mView1 is a plain View, so only the presence of the id is checked, with no type cast.
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mContent = Utils.findRequiredViewAsType(source, com.qiyukf.unicorn.R.id.content, "field 'mContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view v is dropped because the target handler takes no argument.
        target.onViewClicked();
      }
    });
    target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    OffLineDetailDialogFragment target = this.target;
    // A null target means unbind has already run, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView1 = null;
    target.mContent = null;
    target.mTvCancel = null;
    target.mCl = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
