/*
 * Binds the six AbstractDialogFragment view fields from an inflated view by id, throwing an
 * exception that names the field if an id is absent or the view has the wrong type; unbind nulls
 * them again and may be called only once. No click listeners are attached here, so the two buttons
 * get no handlers from this binding.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AbstractDialogFragment_ViewBinding implements Unbinder {
  private AbstractDialogFragment target;

  public AbstractDialogFragment_ViewBinding(AbstractDialogFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // Taken as a plain View, so no type check is made for this field.
    target.mView = Utils.findRequiredView(source, com.ly.seventeen_shuoba.R.id.view, "field 'mView'");
    target.mContent = Utils.findRequiredViewAsType(source, com.qiyukf.unicorn.R.id.content, "field 'mContent'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, com.ly.seventeen_shuoba.R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvSure = Utils.findRequiredViewAsType(source, com.ly.seventeen_shuoba.R.id.tv_sure, "field 'mTvSure'", TextView.class);
    target.mCl = Utils.findRequiredViewAsType(source, com.ly.seventeen_shuoba.R.id.cl, "field 'mCl'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    AbstractDialogFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitle = null;
    target.mView = null;
    target.mContent = null;
    target.mTvCancel = null;
    target.mTvSure = null;
    target.mCl = null;
  }
}
