/*
 * Wires the album, camera and cancel buttons of PictureFragment to its onViewClicked(View) without
 * storing any view on the fragment, because the fragment has no bound fields. Each button is kept
 * here only so unbind can detach its listener, and unbind throws if it has already run.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class PictureFragment_ViewBinding implements Unbinder {
  private PictureFragment target;

  private View viewBtnAlbum;

  private View viewBtnCamera;

  private View viewBtnCancel;

  public PictureFragment_ViewBinding(final PictureFragment target, View source) {
    this.target = target;

    View view;
    // The message names only the method because no field receives this view; a missing id still
    // throws.
    view = Utils.findRequiredView(source, R.id.btn_album, "method 'onViewClicked'");
    viewBtnAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera, "method 'onViewClicked'");
    viewBtnCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // With no fragment fields to null, target is checked and cleared directly before the listeners
    // are removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnAlbum.setOnClickListener(null);
    viewBtnAlbum = null;
    viewBtnCamera.setOnClickListener(null);
    viewBtnCamera = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
