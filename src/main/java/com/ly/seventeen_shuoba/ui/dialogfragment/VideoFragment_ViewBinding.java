package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

/**
 * Sends clicks on the gallery, camera and cancel views of VideoFragment's layout to its
 * onViewClicked method, and removes those listeners again in unbind. None of the three views is
 * stored on the fragment; the binding keeps them only so it can detach their listeners later.
 */
public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  /**
   * Held only so unbind can remove the gallery click listener.
   */
  private View galleryView;

  private View cameraView;

  private View cancelView;

  /**
   * Each of the three views must exist in the layout. Each gets a debouncing listener, so a quick
   * double tap does not start the picker twice.
   */
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_gallery, "method 'onViewClicked'");
    galleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera, "method 'onViewClicked'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first marks the binding as used; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    galleryView.setOnClickListener(null);
    galleryView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
