/*
 * Binds DragFillBlankFragment's fill-in view and scantron icon to its fields and sends debounced
 * scantron clicks to its onViewClicked. unbind clears both fields and the listener, and a second
 * call throws IllegalStateException.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.ViewingDragFillBlankView2;

public class DragFillBlankFragment_ViewBinding implements Unbinder {
  private DragFillBlankFragment target;

  /**
   * Kept only so unbind can remove the scantron click listener.
   */
  private View scantronView;

  public DragFillBlankFragment_ViewBinding(final DragFillBlankFragment target, View source) {
    this.target = target;

    View view;
    // Cast to ViewingDragFillBlankView2. The lookup throws if dfbv_content is not found in source.
    target.dfbv_content = Utils.findRequiredViewAsType(source, R.id.dfbv_content, "field 'dfbv_content'", ViewingDragFillBlankView2.class);
    view = Utils.findRequiredView(source, R.id.iv_scantron, "field 'iv_scantron' and method 'onViewClicked'");
    target.iv_scantron = Utils.castView(view, R.id.iv_scantron, "field 'iv_scantron'", ImageView.class);
    scantronView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DragFillBlankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dfbv_content = null;
    target.iv_scantron = null;

    scantronView.setOnClickListener(null);
    scantronView = null;
  }
}
