/*
 * Assigns HBigPicActivity's single PhotoView field from the inflated view and clears it on unbind.
 * No click listener is attached here, because the activity sets its own tap-to-close listener.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bluemobi.dylan.photoview.library.PhotoView;

import com.ly.seventeen_shuoba.R;

public class HBigPicActivity_ViewBinding implements Unbinder {
  private HBigPicActivity target;

  public HBigPicActivity_ViewBinding(HBigPicActivity target, View source) {
    this.target = target;

    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", PhotoView.class);
  }

  @Override
  public void unbind() {
    HBigPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPic = null;
  }
}
