/*
 * Binds PkSetDialogFragment's fields to views in its layout and routes close-icon clicks to
 * onViewClicked. unbind clears every field and the listener. Construct one binding per inflated
 * view. unbind is single-use and throws if called again.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class PkSetDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it also serves as the bound or unbound flag.
   */
  private PkSetDialogFragment target;

  /**
   * Kept only so unbind can remove the close listener after the fields are cleared.
   */
  private View closeView;

  public PkSetDialogFragment_ViewBinding(final PkSetDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mIvTitleIcon = Utils.findRequiredViewAsType(source, R.id.iv_title_icon, "field 'mIvTitleIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The description names both the field and the method. A missing close icon therefore reports
    // that both depend on it.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    closeView = view;
    // Debounced, so rapid repeat taps call onViewClicked once before the listener re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mIvAudioIcon = Utils.findRequiredViewAsType(source, R.id.iv_audio_icon, "field 'mIvAudioIcon'", ImageView.class);
    // Both switches are checked as SwitchCompat. A layout that puts another widget type at these
    // ids fails the type check here, when binding.
    target.mSwitchAudio = Utils.findRequiredViewAsType(source, R.id.switch_audio, "field 'mSwitchAudio'", SwitchCompat.class);
    target.mClAudio = Utils.findRequiredViewAsType(source, R.id.cl_audio, "field 'mClAudio'", ConstraintLayout.class);
    target.mIvVibrateIcon = Utils.findRequiredViewAsType(source, R.id.iv_vibrate_icon, "field 'mIvVibrateIcon'", ImageView.class);
    target.mSwitchVibrate = Utils.findRequiredViewAsType(source, R.id.switch_vibrate, "field 'mSwitchVibrate'", SwitchCompat.class);
    target.mClVibrate = Utils.findRequiredViewAsType(source, R.id.cl_vibrate, "field 'mClVibrate'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PkSetDialogFragment target = this.target;
    // Guards against a double unbind, since the target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleIcon = null;
    target.mTvTitle = null;
    target.mIvClose = null;
    target.mIvAudioIcon = null;
    target.mSwitchAudio = null;
    target.mClAudio = null;
    target.mIvVibrateIcon = null;
    target.mSwitchVibrate = null;
    target.mClVibrate = null;

    // Removing the listener releases the handler that captured the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
