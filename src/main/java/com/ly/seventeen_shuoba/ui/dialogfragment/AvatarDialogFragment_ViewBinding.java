/*
 * Connects an AvatarDialogFragment to its layout. The constructor finds each required view by id,
 * assigns it to the fragment's fields, and sends clicks on the two option rows and the confirm
 * button to the fragment's single onViewClicked. The three click views are also kept here, because
 * unbind nulls the fragment's fields before it detaches their listeners.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;


import com.ly.seventeen_shuoba.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AvatarDialogFragment_ViewBinding implements Unbinder {
  private AvatarDialogFragment target;

  private View viewLlBoy;

  private View viewLlGirl;

  private View viewTvSure;

  /**
   * Any id missing from source, or bound to a view of another type, throws an exception that names
   * the field, so the layout and the fields must change together.
   */
  public AvatarDialogFragment_ViewBinding(final AvatarDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mIvBoy = Utils.findRequiredViewAsType(source, R.id.iv_boy, "field 'mIvBoy'", ImageView.class);
    target.mTvBoy = Utils.findRequiredViewAsType(source, R.id.tv_boy, "field 'mTvBoy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_boy, "field 'mLlBoy' and method 'onViewClicked'");
    target.mLlBoy = Utils.castView(view, R.id.ll_boy, "field 'mLlBoy'", LinearLayout.class);
    viewLlBoy = view;
    // The debouncing wrapper ignores a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvGirl = Utils.findRequiredViewAsType(source, R.id.iv_girl, "field 'mIvGirl'", ImageView.class);
    target.mTvGirl = Utils.findRequiredViewAsType(source, R.id.tv_girl, "field 'mTvGirl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_girl, "field 'mLlGirl' and method 'onViewClicked'");
    target.mLlGirl = Utils.castView(view, R.id.ll_girl, "field 'mLlGirl'", LinearLayout.class);
    viewLlGirl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    AvatarDialogFragment target = this.target;
    // A binding can be unbound once; a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIvBoy = null;
    target.mTvBoy = null;
    target.mLlBoy = null;
    target.mIvGirl = null;
    target.mTvGirl = null;
    target.mLlGirl = null;
    target.mTvSure = null;

    // Listeners are cleared through the saved views, since the fragment's fields are already null.
    viewLlBoy.setOnClickListener(null);
    viewLlBoy = null;
    viewLlGirl.setOnClickListener(null);
    viewLlGirl = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
