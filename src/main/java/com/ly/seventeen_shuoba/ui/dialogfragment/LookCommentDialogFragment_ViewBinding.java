/*
 * Connects a LookCommentDialogFragment to its views. The constructor looks up five views in the
 * inflated source view, casts each one to its field type and stores it on the fragment. It also
 * routes taps on the close icon to the fragment's onViewClicked. unbind reverses this a single
 * time: it clears the fields and detaches the listener, and a null target marks the binding as
 * already released.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class LookCommentDialogFragment_ViewBinding implements Unbinder {
  private LookCommentDialogFragment target;

  /**
   * Kept here so unbind can still detach the click listener after the fragment's own mIvClose
   * field has been nulled.
   */
  private View viewIvClose;

  public LookCommentDialogFragment_ViewBinding(final LookCommentDialogFragment target, View source) {
    this.target = target;

    target.mView = Utils.findRequiredViewAsType(source, R.id.view, "field 'mView'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewIvClose = view;
    // The debouncing listener ignores further clicks until the main thread has run its re-enable
    // step, so a double tap on the close icon reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mView1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'mView1'", TextView.class);
    target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'mRvLayout'", RecyclerView.class);
    target.mIvNull = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'mIvNull'", TextView.class);
  }

  @Override
  public void unbind() {
    LookCommentDialogFragment target = this.target;
    // A second unbind call fails at once here instead of working through fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mIvClose = null;
    target.mView1 = null;
    target.mRvLayout = null;
    target.mIvNull = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
