/*
 * Binds PreviewAvatarDialogFragment's avatar, text and button views. The cancel and confirm clicks
 * both go to one onViewClicked(View), which switches on the view id. unbind sets every field to
 * null, detaches both listeners, and throws if called again.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class PreviewAvatarDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses it as its guard.
   */
  private PreviewAvatarDialogFragment target;

  /**
   * Kept so unbind can still reach the cancel button's listener after the fragment's fields are
   * cleared.
   */
  private View cancelView;

  /**
   * Same role as cancelView, for the confirm button.
   */
  private View sureView;

  public PreviewAvatarDialogFragment_ViewBinding(final PreviewAvatarDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mPreviewIvAvatar = Utils.findRequiredViewAsType(source, R.id.preview_iv_avatar, "field 'mPreviewIvAvatar'", ImageView.class);
    target.mPreviewTvName = Utils.findRequiredViewAsType(source, R.id.preview_tv_name, "field 'mPreviewTvName'", TextView.class);
    target.mPreviewTvNum = Utils.findRequiredViewAsType(source, R.id.preview_tv_num, "field 'mPreviewTvNum'", TextView.class);
    target.mPreviewTvDesc = Utils.findRequiredViewAsType(source, R.id.preview_tv_desc, "field 'mPreviewTvDesc'", TextView.class);
    // Looked up as a plain View, so one reference serves both the cast field and the listener. The
    // message names both, so a missing view points at both users.
    view = Utils.findRequiredView(source, R.id.preview_tv_cancel, "field 'mPreviewTvCancel' and method 'onViewClicked'");
    target.mPreviewTvCancel = Utils.castView(view, R.id.preview_tv_cancel, "field 'mPreviewTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v through lets the fragment's switch on getId choose between cancel and confirm.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.preview_tv_sure, "field 'mPreviewTvSure' and method 'onViewClicked'");
    target.mPreviewTvSure = Utils.castView(view, R.id.preview_tv_sure, "field 'mPreviewTvSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound after the buttons. The order is harmless because every lookup reads from the same
    // source view.
    target.mPreviewTvHave = Utils.findRequiredViewAsType(source, R.id.preview_tv_have, "field 'mPreviewTvHave'", TextView.class);
  }

  @Override
  public void unbind() {
    PreviewAvatarDialogFragment target = this.target;
    // A second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviewIvAvatar = null;
    target.mPreviewTvName = null;
    target.mPreviewTvNum = null;
    target.mPreviewTvDesc = null;
    target.mPreviewTvCancel = null;
    target.mPreviewTvSure = null;
    target.mPreviewTvHave = null;

    // Clearing the listeners releases the handlers' references to the fragment.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
