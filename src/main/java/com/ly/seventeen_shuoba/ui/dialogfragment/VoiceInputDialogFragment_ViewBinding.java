/*
 * Binds the stop button of the voice input layout to the mBtnStop field and sends its clicks,
 * debounced, to onViewClicked. unbind clears the field and the listener, and throws if called a
 * second time.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class VoiceInputDialogFragment_ViewBinding implements Unbinder {
  private VoiceInputDialogFragment target;

  private View viewStop;

  public VoiceInputDialogFragment_ViewBinding(VoiceInputDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws when btn_stop is missing or is not a TextView; the message names both the field and
    // the method that depend on it.
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'mBtnStop' and method 'onViewClicked'");
    target.mBtnStop = Utils.castView(view, R.id.btn_stop, "field 'mBtnStop'", TextView.class);
    viewStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VoiceInputDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnStop = null;

    viewStop.setOnClickListener(null);
    viewStop = null;
  }
}
