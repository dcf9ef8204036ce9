/*
 * Binds the count text and the next button of the Zan layout to ZanDialogFragment's fields and
 * forwards debounced next-button clicks to onViewClicked. Both views are required, so binding
 * fails if the layout lacks either id. unbind clears the fields, removes the click listener and
 * throws on a second call.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class ZanDialogFragment_ViewBinding implements Unbinder {
  private ZanDialogFragment target;

  private View viewNext;

  public ZanDialogFragment_ViewBinding(ZanDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    // viewNext is kept only so that unbind can remove the listener set here.
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ZanDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNum = null;
    target.mTvNext = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
